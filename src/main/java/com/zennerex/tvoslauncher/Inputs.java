/*
 * Builds the launcher's input entries from TvInputManager. It keeps only visible, top-level,
 * hardware-backed passthrough or tuner inputs, sorts them by connector kind, and appends mounted
 * removable storage volumes. list applies the per-input hide and rename preferences stored in the
 * "inputs" SharedPreferences, while listAllForSettings applies only renames and supplies fixed
 * placeholder rows when nothing is found. getInputKey produces the key that ties stored
 * preferences to an entry, glyph maps an entry to an icon name, and open launches either a file
 * app from USB_APPS or the input's channel URI.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the box's hardware TV inputs (plus mounted removable USB volumes),
 * with per-input hide and rename preferences, and opens them.
 */
final class Inputs {

    /**
     * Mutable holder; list and listAllForSettings overwrite label in place with the user's rename,
     * so origLabel is the only copy of the unrenamed name.
     */
    static final class Input {
        String id;        // TV input id, or "usb:<volume-uuid>" for a USB volume entry
        String label;     // cleaned user-visible name
        String origLabel; // factory label, for Settings renames
        int    type;      // TvInputInfo.TYPE_*
        boolean passthrough;
        boolean usb;      // true when this entry represents a USB volume, not a TV input
        boolean disconnected; // true when the input port has no source connected
    }

    private Inputs() {}

    /**
     * Prefers id, then origLabel, then label, so a rename, which only changes label, does not move
     * the key while an id or origLabel exists; a null input gives "", which every hide and label
     * accessor treats as having no preferences.
     */
    static String getInputKey(Input input) {
        if (input == null) return "";
        if (input.id != null && !input.id.isEmpty()) return input.id;
        if (input.origLabel != null && !input.origLabel.isEmpty()) return input.origLabel;
        return input.label != null ? input.label : "";
    }

    static boolean isInputHidden(Context ctx, String id) {
        if (id == null || id.isEmpty()) return false;
        return prefs(ctx).getBoolean("hide_" + id, false);
    }

    static void setInputHidden(Context ctx, String id, boolean hidden) {
        if (id == null || id.isEmpty()) return;
        prefs(ctx).edit().putBoolean("hide_" + id, hidden).apply();
    }

    static String getCustomInputLabel(Context ctx, String id) {
        if (id == null || id.isEmpty()) return "";
        // An empty result means no rename is stored.
        return prefs(ctx).getString("label_" + id, "").trim();
    }

    static void setCustomInputLabel(Context ctx, String id, String label) {
        if (id == null || id.isEmpty()) return;
        String clean = label == null ? "" : label.trim();
        // Removing the key for a blank label lets getCustomInputLabel return "" again, so the
        // factory label reappears.
        if (clean.isEmpty()) prefs(ctx).edit().remove("label_" + id).apply();
        else prefs(ctx).edit().putString("label_" + id, clean).apply();
    }


    static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("inputs", Context.MODE_PRIVATE);
    }

    static boolean showCard(Context ctx) {
        // Defaults to true, so the card and the button both show until turned off.
        return prefs(ctx).getBoolean(K_CARD, true);
    }

    static boolean showButton(Context ctx) {
        return prefs(ctx).getBoolean(K_BUTTON, true);
    }

    /**
     * The key is computed before label is overwritten, so hide and rename lookups use the same key
     * that Settings used to store them.
     */
    static List<Input> list(Context ctx) {
        List<Input> out = listAllRaw(ctx);
        List<Input> filtered = new ArrayList<>();
        for (Input input : out) {
            String key = getInputKey(input);
            if (isInputHidden(ctx, key)) continue;
            String custom = getCustomInputLabel(ctx, key);
            if (!custom.isEmpty()) input.label = custom;
            filtered.add(input);
        }
        return filtered;
    }

    static List<Input> listAllForSettings(Context ctx) {
        List<Input> out = listAllRaw(ctx);
        // Placeholders appear only when no real entry was found, so Settings still has rows; their
        // "fallback:" ids give them their own preference keys.
        if (out.isEmpty()) {
            String[][] placeholders = {
                {"fallback:hdmi1", "HDMI 1", String.valueOf(TvInputInfo.TYPE_HDMI)},
                {"fallback:hdmi2", "HDMI 2", String.valueOf(TvInputInfo.TYPE_HDMI)},
                {"fallback:hdmi3", "HDMI 3", String.valueOf(TvInputInfo.TYPE_HDMI)},
                {"fallback:hdmi4", "HDMI 4", String.valueOf(TvInputInfo.TYPE_HDMI)},
                {"fallback:tv", "TV", String.valueOf(TvInputInfo.TYPE_TUNER)},
                {"fallback:av", "AV", String.valueOf(TvInputInfo.TYPE_COMPOSITE)}
            };
            for (String[] p : placeholders) {
                Input input = new Input();
                input.id = p[0];
                input.origLabel = p[1];
                input.label = p[1];
                // The table stores the type as a string, so it is parsed back to the TvInputInfo
                // constant here.
                input.type = Integer.parseInt(p[2]);
                // The TV placeholder is non-passthrough, so open would build a channel-list URI
                // for it instead of a single passthrough channel.
                input.passthrough = input.type != TvInputInfo.TYPE_TUNER;
                out.add(input);
            }
        }
        for (Input input : out) {
            // Fills origLabel for entries that lack one before the rename replaces label.
            if (input.origLabel == null || input.origLabel.isEmpty()) input.origLabel = input.label;
            String custom = getCustomInputLabel(ctx, getInputKey(input));
            if (!custom.isEmpty()) input.label = custom;
        }
        return out;
    }

    private static List<Input> listAllRaw(Context ctx) {
        List<Input> out = new ArrayList<>();
        // A failure in getSystemService or getTvInputList returns whatever was collected, unsorted
        // and without USB entries.
        try {
            TvInputManager tim = (TvInputManager) ctx.getSystemService(Context.TV_INPUT_SERVICE);
            if (tim == null) return out;
            for (TvInputInfo info : tim.getTvInputList()) {
                // The per-input try skips only the input that throws, keeping the rest of the
                // list.
                try {
                    if (info.isHidden(ctx)) continue;
                    if (info.getParentId() != null) continue; // only top-level inputs
                    // Keeps passthrough inputs and tuners; other non-passthrough inputs are
                    // dropped.
                    if (!info.isPassthroughInput() && info.getType() != TvInputInfo.TYPE_TUNER) continue;
                    // Only hardware-backed inputs (ids with an "/HW" segment).
                    if (!info.getId().contains("/HW")) continue;
                    Input inp = new Input();
                    inp.id = info.getId();
                    inp.type = info.getType();
                    inp.passthrough = info.isPassthroughInput();
                    CharSequence cl = info.loadCustomLabel(ctx);
                    CharSequence pl = info.loadLabel(ctx);
                    // Label priority is the system custom label as-is, then the tidied factory
                    // label, then the localized word "Input".
                    String raw = cl != null && cl.length() > 0 ? cl.toString()
                            : (pl != null ? tidy(pl.toString(), inp.type) : I18n.t(ctx, "Input"));
                    inp.origLabel = raw;
                    inp.label = raw;
                    inp.disconnected = tim.getInputState(inp.id) == TvInputManager.INPUT_STATE_DISCONNECTED;
                    out.add(inp);
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {
            return out;
        }
        // Sorts by connector rank, then by label ignoring case; for example, HDMI 2 (rank 0) comes
        // before Component (2), which comes before TV (9).
        Collections.sort(out, (a, b) -> {
            int ra = rank(a); int rb = rank(b);
            if (ra != rb) return Integer.compare(ra, rb);
            return a.label.compareToIgnoreCase(b.label);
        });

        // USB volumes are appended only when at least one TV input was found.
        if (!out.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StorageManager sm = (StorageManager)
                    ctx.getSystemService(Context.STORAGE_SERVICE);
                if (sm != null) {
                    for (StorageVolume v : sm.getStorageVolumes()) {
                        if (!v.isRemovable()) continue;
                        if (!android.os.Environment.MEDIA_MOUNTED.equals(v.getState())) continue;
                        Input usb = new Input();
                        usb.id = "usb:" + v.getUuid();
                        usb.passthrough = false;
                        usb.usb = true;
                        String desc = v.getDescription(ctx);
                        // A volume described as "SanDisk" becomes "USB · SanDisk"; with no
                        // description the label is just "USB".
                        usb.origLabel = (desc != null && !desc.isEmpty()) ? "USB · " + desc : "USB";
                        usb.label = usb.origLabel;
                        out.add(usb);
                    }
                }
            } catch (Exception ignored) {}
        }
        return out;
    }

    /**
     * Lower ranks sort first; types without a case get 5, which places them after composite and
     * before the tuner.
     */
    private static int rank(Input x) {
        switch (x.type) {
            case TvInputInfo.TYPE_HDMI:         return 0;
            case TvInputInfo.TYPE_DISPLAY_PORT: return 1;
            case TvInputInfo.TYPE_COMPONENT:    return 2;
            case TvInputInfo.TYPE_COMPOSITE:    return 3;
            case TvInputInfo.TYPE_TUNER:        return 9;
            default: return 5;
        }
    }

    private static String tidy(String label, int type) {
        // A tuner whose label contains "TV" in any case, such as "ATV", or whose label is empty,
        // becomes plain "TV".
        if (type == TvInputInfo.TYPE_TUNER && (label.toUpperCase().contains("TV") || label.isEmpty()))
            return "TV";
        // Insert space between letter prefix and digit: "HDMI2" -> "HDMI 2"
        return label.replaceAll("^([A-Za-z]+)(\\d+)$", "$1 $2");
    }

    static String glyph(Input x) {
        if (x.usb) return "usb";
        switch (x.type) {
            case TvInputInfo.TYPE_HDMI:         return "hdmi";
            case TvInputInfo.TYPE_COMPOSITE:    return "av";
            case TvInputInfo.TYPE_COMPONENT:    return "component";
            case TvInputInfo.TYPE_VGA:
            case TvInputInfo.TYPE_DVI:          return "vga";
            case TvInputInfo.TYPE_SVIDEO:       return "svideo";
            case TvInputInfo.TYPE_SCART:        return "scart";
            case TvInputInfo.TYPE_DISPLAY_PORT: return "displayport";
            case TvInputInfo.TYPE_TUNER:        return "antenna";
            // For types without a case, the icon is guessed from the label; check order matters,
            // so "HDMI TV" gives "hdmi" before the TV check runs.
            default:
                String lab = x.label.toUpperCase(Locale.ROOT);
                if (lab.contains("USB") || lab.contains("MEDIA")) return "usb";
                if (lab.contains("HDMI")) return "hdmi";
                if (lab.startsWith("AV") || lab.contains("COMPOSITE")) return "av";
                if (lab.contains("YPBPR") || lab.contains("COMPONENT")) return "component";
                if (lab.contains("VGA") || lab.contains("PC")) return "vga";
                if (lab.contains("SCART")) return "scart";
                if (lab.contains("TV") || lab.contains("DTV") || lab.contains("ATV")) return "antenna";
                return "input";
        }
    }

    /** Open the input: a file app for USB entries, otherwise the input's channel URI. */
    static boolean open(Context ctx, Input x) {
        if (x.usb) {
            // USB_APPS is tried in order, first with a leanback launch intent and then with a
            // regular one, and the first installed app wins; false means none is installed.
            for (String target : USB_APPS) {
                Intent app = ctx.getPackageManager().getLeanbackLaunchIntentForPackage(target);
                if (app == null) app = ctx.getPackageManager().getLaunchIntentForPackage(target);
                if (app != null) {
                    ctx.startActivity(app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
            }
            return false;
        }
        // A passthrough input opens its single channel as an item URI; a tuner opens its input's
        // channel list as a directory URI.
        Uri chan = x.passthrough
                ? TvContract.buildChannelUriForPassthroughInput(x.id)
                : TvContract.buildChannelsUriForInput(x.id);
        Intent viewChan = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(chan, x.passthrough
                        ? "vnd.android.cursor.item/channel"
                        : "vnd.android.cursor.dir/channel")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try { ctx.startActivity(viewChan); return true; }
        catch (Exception firstTry) {
            // If no activity accepts the typed intent, the URI is retried without a MIME type
            // before giving up.
            try { ctx.startActivity(new Intent(Intent.ACTION_VIEW, chan)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); return true; }
            catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Array order is launch priority for open.
     */
    static final String[] USB_APPS = {
        "com.droidlogic.mediacenter",
        "com.droidlogic.FileBrower",
        "com.yunfang.files",
        "nextapp.fx",
        "com.android.documentsui"
    };

    /**
     * Preference keys read by showCard and showButton.
     */
    static final String K_CARD = "inputs_card";
    static final String K_BUTTON = "inputs_button";
}
