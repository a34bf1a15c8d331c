/*
 * Turns remote-button presses into launcher actions and holds the settings for the home-button and
 * volume-hold fixes, all in one private SharedPreferences file. handleKeyEvent filters each
 * KeyEvent, packs its key and scan codes into a keyId, and looks up the single, double and
 * triple-tap specs stored under "key_<id>_<taps>". Taps are counted per key on the main-thread
 * handler with a 300 ms window, and the resolved spec is passed to executeTarget, which toggles
 * overlays, launches apps or calls sendKeyCode. The capture dialog sets a static listener that the
 * dispatch path reads, then chains into the per-tap configure and picker dialogs that write specs
 * back through setTarget.
 */
package com.zennerex.tvoslauncher;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps remote buttons to actions, with separate targets for single, double and triple taps.
 *
 * Storage:
 *   key_<keyId>_<taps> (PREF_STRING) = action string for that tap count
 *   key_<keyId>        (PREF_STRING) = single-tap action (legacy, kept in sync)
 *   mapped_keys        (PREF_STRING) = comma-separated list of mapped key-ids
 *
 * keyId layout:
 *   [scanCode(15 bit, 0-32767) << 16] | [keyCode(16 bit, 0x0000–0xFFFF)]
 *   scanCode = 0  → match any scan code for this keyCode
 *   scanCode > 0  → match only this exact keyCode+scanCode pair
 *
 * Supported action targets:
 *   "control_panel"        – toggle the Control Panel overlay
 *   "recent_apps"          – toggle the Recent Apps overlay
 *   "inputs_overlay"       – toggle the inputs overlay
 *   "ambient"              – trigger Ambient Mode
 *   "standby"              – trigger Ambient Mode (StandBy mode)
 *   "lock_screen"          – lock screen
 *   "power_off"            – screen off (power off)
 *   "keycode:<code>"       – simulate a key press
 *   "app:<package>"        – launch an app
 *   ""                     – no action for this tap count
 */
public final class ButtonMapper {

    /**
     * Mappings, the mapping order and the fix settings all share this one file, which is why
     * clearAll has to write the fix settings back after it calls clear().
     */
    private static final String PREFS         = "button_mapper";
    /**
     * Written by saveOrder as ids joined by commas with no spaces; getMappedKeys skips any listed
     * id that no longer has a non-empty spec.
     */
    private static final String KEY_ORDER     = "mapped_keys";       // comma-sep list of active ints
    /**
     * Read with a default of true; isVolumeHoldFixEnabled also forces it to true once, the first
     * time it runs.
     */
    private static final String KEY_VOLUME_HOLD_FIX = "volume_hold_fix";
    /**
     * Stored as an int; getVolumeHoldFixMode reads any value other than 2 or 3 as mode 1, so a bad
     * stored value cannot select an unknown mode.
     */
    private static final String KEY_VOLUME_HOLD_FIX_MODE = "volume_hold_fix_mode";
    /**
     * Read with a default of true, so the home fix is on until the user turns it off.
     */
    private static final String KEY_HOME_FIX = "home_button_fix";

    /** Volume-hold fix modes. */
    public static final int VOLUME_FIX_MODE_1 = 1;
    public static final int VOLUME_FIX_MODE_2 = 2;
    public static final int VOLUME_FIX_MODE_3 = 3;
    /**
     * Tap counts are also the suffix of the per-tap preference key, so TAP_DOUBLE for keyId 85 is
     * stored under "key_85_2".
     */
    public static final int TAP_SINGLE = 1;
    public static final int TAP_DOUBLE = 2;
    public static final int TAP_TRIPLE = 3;
    /**
     * How long a counted tap waits for another press before its action runs; each new first
     * key-down on the same key restarts the wait from zero.
     */
    private static final long MULTI_TAP_WINDOW_MS = 300L;
    /**
     * Taps counted so far for each effective key id that is still inside its window; the entry is
     * removed when the action fires or when the delayed runnable runs.
     */
    private static final Map<Integer, Integer> pendingTapCounts = new HashMap<>();
    /**
     * The delayed runnable scheduled for each waiting key id, kept so a later press can remove it
     * from MAIN before rescheduling, and so cancelPendingTaps can remove every one of them.
     */
    private static final Map<Integer, Runnable> pendingTapRunnables = new HashMap<>();

    /** Target spec prefixes */
    public static final String TARGET_CONTROL_PANEL  = "control_panel";
    public static final String TARGET_RECENT_APPS    = "recent_apps";
    public static final String TARGET_INPUTS_OVERLAY = "inputs_overlay";
    public static final String TARGET_AMBIENT        = "ambient";
    public static final String TARGET_STANDBY        = "standby";
    public static final String TARGET_LOCK_SCREEN    = "lock_screen";
    public static final String TARGET_POWER_OFF      = "power_off";
    public static final String TARGET_KEYCODE_PREFIX = "keycode:";
    public static final String TARGET_APP_PREFIX     = "app:";
    /** Sentinel spec shown in picker lists to trigger keycode dialog */
    public static final String TARGET_PICK_KEYCODE   = "__pick_keycode__";

    /** Common target Android key-codes for send-keycode action */
    public static final int[][] COMMON_SEND_KEYCODES = {
        { KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,    0 },
        { KeyEvent.KEYCODE_MEDIA_PLAY,          0 },
        { KeyEvent.KEYCODE_MEDIA_PAUSE,         0 },
        { KeyEvent.KEYCODE_MEDIA_STOP,          0 },
        { KeyEvent.KEYCODE_MEDIA_NEXT,          0 },
        { KeyEvent.KEYCODE_MEDIA_PREVIOUS,      0 },
        { KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,  0 },
        { KeyEvent.KEYCODE_MEDIA_REWIND,        0 },
        { KeyEvent.KEYCODE_VOLUME_MUTE,         0 },
        { KeyEvent.KEYCODE_VOLUME_UP,           0 },
        { KeyEvent.KEYCODE_VOLUME_DOWN,         0 },
        { KeyEvent.KEYCODE_TV_INPUT,            0 },
        { KeyEvent.KEYCODE_GUIDE,               0 },
        { KeyEvent.KEYCODE_INFO,                0 },
        { KeyEvent.KEYCODE_CAPTIONS,            0 },
        { KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK,   0 },
        { KeyEvent.KEYCODE_CHANNEL_UP,          0 },
        { KeyEvent.KEYCODE_CHANNEL_DOWN,        0 },
        { KeyEvent.KEYCODE_LAST_CHANNEL,        0 },
        { KeyEvent.KEYCODE_MENU,                0 },
        { KeyEvent.KEYCODE_SETTINGS,            0 },
        { KeyEvent.KEYCODE_SEARCH,              0 },
        { KeyEvent.KEYCODE_BACK,                0 },
        { KeyEvent.KEYCODE_HOME,                0 },
        { KeyEvent.KEYCODE_APP_SWITCH,          0 },
        { KeyEvent.KEYCODE_NOTIFICATION,        0 },
        { KeyEvent.KEYCODE_SLEEP,               0 },
        { KeyEvent.KEYCODE_PROG_RED,            0 },
        { KeyEvent.KEYCODE_PROG_GREEN,          0 },
        { KeyEvent.KEYCODE_PROG_YELLOW,         0 },
        { KeyEvent.KEYCODE_PROG_BLUE,           0 },
    };

    /**
     * Main-looper handler used to run actions, to hold the multi-tap delays, to call the capture
     * listener and to run the last-resort screen openers of sendKeyCode.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Set by sendKeyCode before it dispatches anything, so handleKeyEventInner lets an event with
     * this key code pass untouched for 600 ms instead of mapping it again; the starting -1 matches
     * no key code an event reports.
     */
    private static volatile int injectedKeyCode = -1;
    private static volatile long injectedKeyTimeMs = 0L;

    /**
     * Returns true to consume the event. The order of checks matters: injection echo, ambient and
     * screen-off guards, fixed pass-through keys, the home fix, the capture dialog, and only then
     * the mapping lookup and tap counting.
     */
    private static boolean handleKeyEventInner(Context ctx, KeyEvent event) {
        if (event == null || ctx == null) return false;

        int rawKeyCode = event.getKeyCode();
        int action = event.getAction();

        // Ignore the echo of a key this class just injected itself
        if (rawKeyCode == injectedKeyCode && (android.os.SystemClock.uptimeMillis() - injectedKeyTimeMs) < 600) {
            return false;
        }

        // While the main activity is resumed with its ambient showcase up, no mapping runs; only
        // keys arriving within 600 ms of ambientEnterTime are consumed, and later keys pass
        // through.
        if (MainActivity.activeInstance != null && MainActivity.activeInstance.resumed && MainActivity.activeInstance.ambientShowcase) {
            return (android.os.SystemClock.uptimeMillis() - MainActivity.activeInstance.ambientEnterTime) <= 600;
        }

        // The same guard for the screen-off overlay: a key arriving within 600 ms of its start is
        // consumed, later ones pass through, and mappings never run while it is up.
        if (ControlPanelOverlay.isScreenOffShowing()) {
            return (android.os.SystemClock.uptimeMillis() - ControlPanelOverlay.getScreenOffEnterTime()) <= 600;
        }

        // Gamepad buttons are never remapped
        if (rawKeyCode >= KeyEvent.KEYCODE_BUTTON_A && rawKeyCode <= KeyEvent.KEYCODE_BUTTON_MODE) {
            // The range check works because KEYCODE_BUTTON_A to KEYCODE_BUTTON_MODE are
            // consecutive Android key codes.
            return false;
        }

        // Navigation, confirm, back and volume keys always pass through, even when a mapping is
        // stored for them. This runs before the capture check, so these keys are never captured
        // through this path either.
        if (rawKeyCode == KeyEvent.KEYCODE_DPAD_CENTER || rawKeyCode == KeyEvent.KEYCODE_ENTER ||
            rawKeyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || rawKeyCode == KeyEvent.KEYCODE_VOLUME_MUTE ||
            rawKeyCode == KeyEvent.KEYCODE_BACK || rawKeyCode == KeyEvent.KEYCODE_ESCAPE ||
            rawKeyCode == KeyEvent.KEYCODE_DPAD_UP || rawKeyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
            rawKeyCode == KeyEvent.KEYCODE_DPAD_LEFT || rawKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
            rawKeyCode == KeyEvent.KEYCODE_VOLUME_UP || rawKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }

        // Home never reaches the mapping lookup. With the fix off it passes through; with it on,
        // both down and up events are consumed, but only the first down posts launchHome, so
        // holding the button does not launch again.
        if (rawKeyCode == KeyEvent.KEYCODE_HOME) {
            if (!isHomeFixEnabled(ctx)) return false;
            if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                final Context fixAppCtx = ctx.getApplicationContext();
                MAIN.post(() -> launchHome(fixAppCtx));
            }
            return true;
        }

        // For example, key code 85 with scan code 164 gives (164 << 16) | 85 = 10747989; a scan
        // code of 0 gives plain 85.
        final int keyId = makeKeyId(rawKeyCode, event.getScanCode());

        // The volatile field is read once into a local, because the dialog's callbacks can set it
        // to null at any time on the UI thread.
        final KeyCaptureListener listener = captureListener;
        if (listener != null) {
            // The dialog reference is weak, so a collected dialog reads as null here. A capture
            // with no showing dialog is stale: both fields are cleared and the key goes on to
            // normal mapping.
            AlertDialog dlg = (captureDialogRef != null) ? captureDialogRef.get() : null;
            if (dlg != null && dlg.isShowing()) {
                // While capturing, a capturable key is consumed on both down and up but reported
                // once, on the first down. Other keys return false so the dialog can still react
                // to them.
                if (isCapturableKey(rawKeyCode)) {
                    if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        MAIN.post(() -> listener.onKeyCaptured(keyId));
                    }
                    return true;
                }
                return false;
            } else {
                captureListener = null;
                captureDialogRef = null;
            }
        }

        // An exact keyCode-plus-scan mapping wins; otherwise the plain key code is used. If only
        // 85 is mapped, a press with scan code 164 builds 10747989, finds nothing there, and falls
        // back to 85.
        int effectiveId;
        if (hasAnyMapping(ctx, keyId)) {
            effectiveId = keyId;
        } else {
            effectiveId = rawKeyCode;
        }

        // All three specs are read on every event, so this path does three or four preference
        // lookups per key event.
        String t1 = getTarget(ctx, effectiveId, TAP_SINGLE);
        String t2 = getTarget(ctx, effectiveId, TAP_DOUBLE);
        String t3 = getTarget(ctx, effectiveId, TAP_TRIPLE);

        // With nothing mapped under either id, the event passes through unconsumed.
        if (t1.isEmpty() && t2.isEmpty() && t3.isEmpty()) {
            return false;
        }

        // Only the first key-down of a press advances the tap count; auto-repeats and up events of
        // a mapped key are still consumed, at the final return.
        if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            final Context appCtx = ctx.getApplicationContext();

            // The highest tap count that has a spec decides how long to wait. With single and
            // triple mapped it is 3, because the double is empty but the triple is not; with only
            // single mapped it is 1, so the action fires on the first press with no delay.
            int maxTaps = t3.isEmpty() ? (t2.isEmpty() ? TAP_SINGLE : TAP_DOUBLE) : TAP_TRIPLE;
            // Removing the pending runnable first means each press restarts the 300 ms window
            // rather than letting the earlier timer fire mid-sequence.
            Runnable prev = pendingTapRunnables.remove(effectiveId);
            if (prev != null) MAIN.removeCallbacks(prev);
            // The count starts at 1 when no entry exists, for example on the first press or after
            // the previous sequence has already fired.
            int currentCount = (pendingTapCounts.containsKey(effectiveId) ? pendingTapCounts.get(effectiveId) : 0) + 1;

            // Reaching the highest mapped count fires at once. The runnable was already removed
            // above, so only the counter needs clearing, and the action is posted to MAIN rather
            // than run inside the key handler.
            if (currentCount >= maxTaps) {
                pendingTapCounts.remove(effectiveId);
                // Example: single and triple mapped, double empty, three presses: currentCount 3
                // reaches maxTaps 3 and the triple spec runs. If the triple spec were empty, the
                // fallback would try double and then single.
                String finalSpec = getTargetForTapOrFallback(ctx, effectiveId, currentCount);
                if (!finalSpec.isEmpty()) {
                    MAIN.post(() -> executeTarget(appCtx, finalSpec));
                }
            } else {
                // Below the highest count, the count is stored and a delayed run is scheduled; if
                // no further press comes within the window, the count reached so far decides the
                // action.
                pendingTapCounts.put(effectiveId, currentCount);
                // Example: single and double mapped, one press and then nothing. After 300 ms the
                // stored count 1 is removed and the single spec runs; a second press in time
                // instead reaches maxTaps 2 and fires at once.
                Runnable delayedExecution = () -> {
                    pendingTapRunnables.remove(effectiveId);
                    Integer count = pendingTapCounts.remove(effectiveId);
                    // Falls back to the count captured when the runnable was created, if the map
                    // entry is missing by the time it runs.
                    int finalTaps = (count != null) ? count : currentCount;
                    // Uses the application context because the runnable can run after the original
                    // context has gone.
                    String fallbackSpec = getTargetForTapOrFallback(appCtx, effectiveId, finalTaps);
                    if (!fallbackSpec.isEmpty()) {
                        executeTarget(appCtx, fallbackSpec);
                    }
                };
                pendingTapRunnables.put(effectiveId, delayedExecution);
                MAIN.postDelayed(delayedExecution, MULTI_TAP_WINDOW_MS);
            }
        }
        // Every event of a mapped key ends here consumed, whether it began a tap, fired an action
        // or was an ignored repeat or up event.
        return true;
    }

    /**
     * Look up a spec, falling back to lower tap counts if the triple-tap spec is empty,
     * or from double-tap to single-tap if double-tap spec is empty.
     */
    private static String getTargetForTapOrFallback(Context ctx, int keyId, int tapType) {
        // Returns the first non-empty spec. Triple tries triple, then double, then single; double
        // tries double, then single; single tries only itself. Example: with only single mapped, a
        // count of 2 resolves to the single spec. With nothing mapped it returns "".
        String spec = getTarget(ctx, keyId, tapType);
        if (!spec.isEmpty()) return spec;
        if (tapType == TAP_TRIPLE) {
            spec = getTarget(ctx, keyId, TAP_DOUBLE);
            if (!spec.isEmpty()) return spec;
        }
        return getTarget(ctx, keyId, TAP_SINGLE);
    }

    // ---- Key ID helpers -----------------------------------------------

    /**
     * Whether this keyId, or any mapped key with the same keyCode, has a mapping.
     */
    public static boolean isKeyCustomMapped(Context ctx, int keyId) {
        // True for an exact mapping or for any mapped id with the same key code. Asking about 85
        // returns true when only 10747989 (code 85, scan 164) is mapped.
        if (hasAnyMapping(ctx, keyId)) return true;
        int targetCode = extractKeyCode(keyId);
        for (int id : getMappedKeys(ctx)) {
            if (extractKeyCode(id) == targetCode) return true;
        }
        return false;
    }

    /**
     * A null context reads as off; otherwise an absent value reads as on.
     */
    public static boolean isHomeFixEnabled(Context context) {
        if (context == null) return false;
        return prefs(context).getBoolean(KEY_HOME_FIX, true);
    }

    public static void setHomeFixEnabled(Context context, boolean enabled) {
        if (context == null) return;
        prefs(context).edit().putBoolean(KEY_HOME_FIX, enabled).apply();
    }
    /** Brings up this launcher's home screen from anywhere. */
    public static void launchHome(Context context) {
        // Each stage has its own catch, so a failure while dismissing the overlays still lets the
        // home activity start.
        if (context == null) return;
        try {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.dismiss();
        } catch (Throwable ignored) {}

        try {
            // NEW_TASK is required because callers such as the key handler pass the application
            // context; CLEAR_TOP removes any activities above an existing MainActivity in its
            // task.
            context.startActivity(new android.content.Intent(context, com.zennerex.tvoslauncher.MainActivity.class)
                    .setAction(android.content.Intent.ACTION_MAIN)
                    .addCategory(android.content.Intent.CATEGORY_HOME)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                            | android.content.Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } catch (Throwable ignored) {}
    }

    /**
     * The class holds only static members and is never instantiated.
     */
    private ButtonMapper() {}

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- Volume-hold fix setting --------------------------------------

    /**
     * Whether the hardware volume-hold fix is enabled.
     * DEFAULT: ON. A separate prefs key "volume_hold_fix_default_on" detects the first
     * run so the default-ON is only applied once; after that the user's choice
     * is always respected.
     */
    private static final String KEY_VOLUME_HOLD_FIX_DEFAULT_ON = "volume_hold_fix_default_on";

    /**
     * This call can write: the first time it runs, it stores the fix as on and sets the marker.
     * apply() updates the in-memory preferences at once, so the read that follows already sees
     * true.
     */
    public static boolean isVolumeHoldFixEnabled(Context ctx) {
        SharedPreferences p = prefs(ctx);
        if (!p.getBoolean(KEY_VOLUME_HOLD_FIX_DEFAULT_ON, false)) {
            // First run: ensure the fix is enabled by default and mark it set.
            p.edit().putBoolean(KEY_VOLUME_HOLD_FIX_DEFAULT_ON, true)
                    .putBoolean(KEY_VOLUME_HOLD_FIX, true)
                    .apply();
        }
        return p.getBoolean(KEY_VOLUME_HOLD_FIX, true);
    }

    public static void setVolumeHoldFixEnabled(Context ctx, boolean enabled) {
        // The running accessibility service, if an instance exists, re-reads the setting at once
        // instead of waiting for its next start.
        prefs(ctx).edit().putBoolean(KEY_VOLUME_HOLD_FIX, enabled).apply();
        // Apply immediately in the running accessibility service.
        if (PowerService.instance != null) PowerService.instance.syncVolumeHoldFix();
    }

    public static int getVolumeHoldFixMode(Context ctx) {
        if (ctx == null) return VOLUME_FIX_MODE_1;
        // Mode 2 and mode 3 are returned as stored; every other stored value and a null context
        // give mode 1.
        int mode = prefs(ctx).getInt(KEY_VOLUME_HOLD_FIX_MODE, VOLUME_FIX_MODE_1);
        if (mode == VOLUME_FIX_MODE_2 || mode == VOLUME_FIX_MODE_3) return mode;
        return VOLUME_FIX_MODE_1;
    }

    public static void setVolumeHoldFixMode(Context ctx, int mode) {
        if (ctx == null) return;
        // Input is normalized the same way as on read, so setting 7 stores 1.
        if (mode != VOLUME_FIX_MODE_2 && mode != VOLUME_FIX_MODE_3) mode = VOLUME_FIX_MODE_1;
        prefs(ctx).edit().putInt(KEY_VOLUME_HOLD_FIX_MODE, mode).apply();
        if (PowerService.instance != null) PowerService.instance.syncVolumeHoldFix();
    }

    public static String getVolumeHoldFixModeLabel(Context ctx) {
        // The switch uses the already-normalized mode, so the default branch covers mode 1 and
        // anything else.
        switch (getVolumeHoldFixMode(ctx)) {
            case VOLUME_FIX_MODE_2:
                return I18n.s(ctx, "Mode 2 (HY320 / Projector)", "Mod 2 (HY320 / Projeksiyon)");
            case VOLUME_FIX_MODE_3:
                return I18n.s(ctx, "Mode 3 (Onn TV Box)", "Mod 3 (Onn TV Box)");
            case VOLUME_FIX_MODE_1:
            default:
                return I18n.s(ctx, "Mode 1 (Standard · Default)", "Mod 1 (Standart · Varsayılan)");
        }
    }

    // ---- Mapping get/set ----------------------------------------------

    /**
     * Returns true if the accessibility service is running or appears enabled in Settings.
     * Checks the live PowerService.instance first, then falls back to Settings.Secure.
     */
    public static boolean isServiceEnabled(Context ctx) {
        // Primary check: service instance is live.
        if (PowerService.instance != null) return true;
        // Fallback: read Settings.Secure.
        try {
            // The secure setting lists the enabled services as colon-separated component names. It
            // is read only when no live service instance exists, and any exception counts as not
            // enabled.
            String enabled = Settings.Secure.getString(
                    ctx.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabled == null) return false;
            String full  = ctx.getPackageName() + "/" + PowerService.class.getName();
            String short_ = ctx.getPackageName() + "/.PowerService";
            // A substring match on either the fully qualified form or the short ".PowerService"
            // form, because the component can be written in either way.
            return enabled.contains(full) || enabled.contains(short_);
        } catch (Exception e) { return false; }
    }

    /**
     * All key-ids that currently have a mapping: first those in the saved order,
     * then any others found among the stored "key_" entries.
     */
    public static List<Integer> getMappedKeys(Context ctx) {
        SharedPreferences p = prefs(ctx);
        // A LinkedHashSet keeps the saved order and drops an id that appears both in the order
        // list and in the key scan.
        Set<Integer> keys = new LinkedHashSet<>();
        String order = p.getString(KEY_ORDER, "");
        if (!order.isEmpty()) {
            // Entries that do not parse as ints are skipped, and so are ids whose specs are all
            // empty.
            for (String part : order.split(",")) {
                try {
                    int id = Integer.parseInt(part.trim());
                    if (hasAnyMapping(ctx, id)) keys.add(id);
                } catch (NumberFormatException ignored) {}
            }
        }
        // The scan adds mapped ids missing from the saved order, including ones written only under
        // the plain "key_<id>" form.
        for (Map.Entry<String, ?> entry : p.getAll().entrySet()) {
            String name = entry.getKey();
            if (name.startsWith("key_") && entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                if (value != null && !value.isEmpty()) {
                    // "key_<id>" or "key_<id>_<taps>"
                    String idPart = name.substring(4);
                    int sep = idPart.indexOf('_');
                    // Example: "key_10747989_2" leaves idPart "10747989_2", which is cut at the
                    // underscore to "10747989". For "key_-5_1" the underscore is at index 2, so
                    // "-5" is kept.
                    if (sep > 0) idPart = idPart.substring(0, sep);
                    try {
                        int id = Integer.parseInt(idPart);
                        if (hasAnyMapping(ctx, id)) keys.add(id);
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
        // Returns a fresh mutable list; setTarget and removeMapping edit it and pass it to
        // saveOrder.
        return new ArrayList<>(keys);
    }

    /** Mapped key-ids with their summary labels, in mapping order. */
    public static Map<Integer, String> getMappings(Context ctx) {
        // A LinkedHashMap keeps the order of getMappedKeys, so the labels are listed in mapping
        // order.
        Map<Integer, String> map = new LinkedHashMap<>();
        for (int keyId : getMappedKeys(ctx)) {
            map.put(keyId, keySummaryLabel(ctx, keyId));
        }
        return map;
    }

    /** Whether any tap spec is mapped for this keyId. */
    public static boolean hasAnyMapping(Context ctx, int keyId) {
        // This reads the stored preferences directly, so it already reflects edits committed with
        // apply().
        return !getTarget(ctx, keyId, TAP_SINGLE).isEmpty()
            || !getTarget(ctx, keyId, TAP_DOUBLE).isEmpty()
            || !getTarget(ctx, keyId, TAP_TRIPLE).isEmpty();
    }

    /** Returns the single-tap action target string for a key. */
    public static String getTarget(Context ctx, int keyId) {
        return getTarget(ctx, keyId, TAP_SINGLE);
    }

    /** Returns the action target string for a specific TAP type. */
    public static String getTarget(Context ctx, int keyId, int tapType) {
        SharedPreferences p = prefs(ctx);
        // For single tap, a present "_1" entry wins even if an older plain entry differs.
        // setTarget removes rather than stores empty specs, so a present "_1" value is normally
        // non-empty.
        if (tapType == TAP_SINGLE) {
            String single = p.getString("key_" + keyId + "_1", null);
            if (single != null) return single;
            // Absent "_1" falls back to the plain "key_<id>" entry.
            String legacy = p.getString("key_" + keyId, "");
            return legacy != null ? legacy : "";
        }
        // Double and triple have no plain form; a missing entry reads as "".
        String spec = p.getString("key_" + keyId + "_" + tapType, "");
        return spec != null ? spec : "";
    }

    public static void setMapping(Context ctx, int keyId, String target) {
        // Writes only the single-tap spec; the double and triple specs are left as they are.
        setTarget(ctx, keyId, TAP_SINGLE, target);
    }

    public static void setTarget(Context ctx, int keyId, int tapType, String target) {
        // The order is read before the edit, so it reflects the mappings as they were before this
        // change.
        List<Integer> order = getMappedKeys(ctx);
        SharedPreferences.Editor ed = prefs(ctx).edit();

        // A null or all-blank target means clear: it is trimmed to "" and the entry is removed
        // instead of being stored.
        String spec = target == null ? "" : target.trim();
        if (spec.isEmpty()) {
            ed.remove("key_" + keyId + "_" + tapType);
            if (tapType == TAP_SINGLE) {
                ed.remove("key_" + keyId); // Clear legacy single tap mapping
            }
        } else {
            // Saving a single tap writes both the "_1" key and the plain key, so code that reads
            // only the plain key stays in step.
            ed.putString("key_" + keyId + "_" + tapType, spec);
            if (tapType == TAP_SINGLE) {
                ed.putString("key_" + keyId, spec); // Sync legacy single tap mapping
            }
            if (!order.contains(keyId)) {
                order.add(keyId);
            }
        }
        // apply() updates the in-memory preferences at once, so the hasAnyMapping check below
        // already sees this edit.
        ed.apply();

        // Clean up order list if no taps are mapped
        if (!hasAnyMapping(ctx, keyId)) {
            order.remove(Integer.valueOf(keyId));
        }
        // The order is always rewritten, even when unchanged, in a second editor separate from the
        // spec edit above.
        saveOrder(ctx, order);
    }

    public static void removeMapping(Context ctx, int keyId) {
        // All four storage keys go in one edit, so every tap count and the plain entry are cleared
        // together.
        List<Integer> order = getMappedKeys(ctx);
        order.remove(Integer.valueOf(keyId));
        SharedPreferences.Editor ed = prefs(ctx).edit();
        ed.remove("key_" + keyId); // Legacy single tap
        ed.remove("key_" + keyId + "_1");
        ed.remove("key_" + keyId + "_2");
        ed.remove("key_" + keyId + "_3");
        ed.apply();
        saveOrder(ctx, order);
    }

    /** Removes all button mappings but preserves the home-button fix and volume-hold fix settings. */
    public static void clearAll(Context ctx) {
        // Settings are read before clear() because clear() would wipe them. DEFAULT_ON is re-set
        // so the first-run default cannot re-enable a fix the user turned off. The volume-hold fix
        // mode is re-written as well, so the chosen mode is kept.
        boolean volumeHoldFix = isVolumeHoldFixEnabled(ctx);
        int volumeHoldFixMode = getVolumeHoldFixMode(ctx);
        boolean homeFix = isHomeFixEnabled(ctx);
        prefs(ctx).edit()
                .clear()
                .putBoolean(KEY_VOLUME_HOLD_FIX, volumeHoldFix)
                .putBoolean(KEY_VOLUME_HOLD_FIX_DEFAULT_ON, true)
                .putInt(KEY_VOLUME_HOLD_FIX_MODE, volumeHoldFixMode)
                .putBoolean(KEY_HOME_FIX, homeFix)
                .apply();
        // Drops any waiting tap sequences, so the next press of a previously mapped key starts
        // counting from one.
        cancelPendingTaps();
    }

    /** Cancels all active pending delayed tasks and clears intermediate tap counters. */
    public static void cancelPendingTaps() {
        // Only keys still waiting inside their window have a runnable here; the counters are
        // cleared separately because the counts map is cleared as well.
        try {
            for (Runnable r : pendingTapRunnables.values()) {
                MAIN.removeCallbacks(r);
            }
        } catch (Throwable ignored) {}
        pendingTapRunnables.clear();
        pendingTapCounts.clear();
    }

    private static void saveOrder(Context ctx, List<Integer> keys) {
        // Example: [85, 10747989] becomes "85,10747989"; an empty list becomes "", which
        // getMappedKeys reads as no saved order.
        StringBuilder sb = new StringBuilder();
        for (int k : keys) {
            if (sb.length() > 0) sb.append(',');
            sb.append(k);
        }
        prefs(ctx).edit().putString(KEY_ORDER, sb.toString()).apply();
    }

    // ---- Display helpers ----------------------------------------------

    /** Human-readable name for a TAP type. */
    public static String tapTypeLabel(Context ctx, int tapType) {
        // Tap counts outside 1 to 3 fall to the default branch, for example 4 gives "4x".
        switch (tapType) {
            case TAP_SINGLE:
                return I18n.s(ctx, "Single Tap (1x)", "Tek Basış (1x)");
            case TAP_DOUBLE:
                return I18n.s(ctx, "Double Tap (2x)", "Çift Basış (2x)");
            case TAP_TRIPLE:
                return I18n.s(ctx, "Triple Tap (3x)", "Üçlü Basış (3x)");
            default:
                return tapType + "x";
        }
    }

    /** Generates a summary string of all mapped taps for a given key. */
    public static String keySummaryLabel(Context ctx, int keyId) {
        String s1 = getTarget(ctx, keyId, TAP_SINGLE);
        String s2 = getTarget(ctx, keyId, TAP_DOUBLE);
        String s3 = getTarget(ctx, keyId, TAP_TRIPLE);
        java.util.List<String> parts = new java.util.ArrayList<>();
        // Only tap counts with a spec appear, each given the label from targetLabel.
        if (!s1.isEmpty()) parts.add("1x: " + targetLabel(ctx, s1));
        if (!s2.isEmpty()) parts.add("2x: " + targetLabel(ctx, s2));
        if (!s3.isEmpty()) parts.add("3x: " + targetLabel(ctx, s3));
        // Nothing mapped returns the "None" text instead of an empty string.
        if (parts.isEmpty()) return I18n.s(ctx, "None", "Yok");
        if (parts.size() == 1 && !s1.isEmpty() && s2.isEmpty() && s3.isEmpty()) {
            return "1x: " + targetLabel(ctx, s1);
        }
        // Example: single set to control_panel and triple set to an app gives "1x: Control Panel
        // ·  3x: " followed by the app's label.
        return android.text.TextUtils.join("  ·  ", parts);
    }

    /** Returns the keyCode component (lower 16 bits). */
    public static int extractKeyCode(int keyId) {
        // Positive ids keep their low 16 bits: 10747989 & 0xFFFF = 85. Zero and negative values
        // are returned unchanged, matching makeKeyId.
        return keyId > 0 ? (keyId & 0xFFFF) : keyId;
    }

    /** Returns the scanCode component (upper bits), or 0 if not scan-specific. */
    public static int extractScanCode(int keyId) {
        // Example: 10747989 >>> 16 = 164. Ids that are not positive carry no scan code and give 0.
        return keyId > 0 ? ((keyId >>> 16) & 0xFFFF) : 0;
    }

    /** Packs keyCode and scanCode into a single keyId (scanCode ≤ 32767, otherwise ignored). */
    public static int makeKeyId(int keyCode, int scanCode) {
        // The scan code is masked to 15 bits, so bit 31 stays clear and every packed id stays
        // positive, which both extract methods depend on. A scan code of 0, a negative one or one
        // above 32767, such as 32768, yields the plain key code.
        if (keyCode <= 0) return keyCode;
        if (scanCode > 0 && scanCode <= 32767)
            return (keyCode & 0xFFFF) | ((scanCode & 0x7FFF) << 16);
        return keyCode & 0xFFFF;
    }

    // Human-readable name for a keyId, shown to the user.
    public static String keyLabel(Context ctx, int keyId) {
        // Both parts are split up front so the scan-code table and the keyCode switch can both use
        // them.
        int kc = extractKeyCode(keyId);
        int sc = extractScanCode(keyId);

        String main;

        // ── Remote-specific Scan Code map ─────────
        // Some remotes send the same keyCode with distinct scan codes.
        // Identify them by scan code first, then fall back to keyCode-only.
        if (kc == 602) {
            // For key code 602, these two scan codes return fixed labels at once, skipping the
            // badge logic below; any other scan code goes on to the keyCode switch.
            switch (sc) {
                case 757:
                    return I18n.s(ctx,
                            "Sources / Input (#602 · Scan 757)", "Kaynaklar / Giriş (#602 · Scan 757)");
                case 641:
                    return I18n.s(ctx,
                            "Settings (#602 · Scan 641)", "Ayarlar (#602 · Scan 641)");
            }
        }
        // Named keys set main and fall through to the badge check; unnamed keys return from the
        // default branch with their own number and scan code.
        switch (kc) {

            // ── Play / Pause / Stop / Rewind / FF ──────────────────────
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                main = I18n.s(ctx, "Play / Pause", "Oynat / Duraklat");
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                main = I18n.s(ctx, "Play", "Oynat");
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                main = I18n.s(ctx, "Pause", "Duraklat");
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                main = I18n.s(ctx, "Stop", "Durdur");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                main = I18n.s(ctx, "Next Track", "Sonraki Parça");
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                main = I18n.s(ctx, "Previous Track", "Önceki Parça");
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                main = I18n.s(ctx, "Rewind", "Geri Sar");
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                main = I18n.s(ctx, "Fast Forward", "İleri Sar");
                break;

            // ── TV-specific ─────────────────────────────────────────────
            case KeyEvent.KEYCODE_TV_INPUT:
                main = I18n.s(ctx, "TV Input / Source", "Giriş / Kaynak Tuşu");
                break;
            case KeyEvent.KEYCODE_GUIDE:
                main = I18n.s(ctx, "Guide Button", "Rehber Tuşu");
                break;
            case KeyEvent.KEYCODE_INFO:
                main = I18n.s(ctx, "Info Button", "Bilgi Tuşu");
                break;
            case KeyEvent.KEYCODE_BOOKMARK:
                main = I18n.s(ctx, "Bookmark / Favorite", "Favori Tuşu");
                break;
            case KeyEvent.KEYCODE_SETTINGS:
                main = I18n.s(ctx, "Settings Button", "Ayarlar Tuşu");
                break;
            case KeyEvent.KEYCODE_CAPTIONS:
                main = I18n.s(ctx, "Subtitles / CC", "Altyazı Tuşu");
                break;
            case KeyEvent.KEYCODE_LAST_CHANNEL:
                main = I18n.s(ctx, "Last Channel", "Son Kanal");
                break;
            case KeyEvent.KEYCODE_MENU:
                main = I18n.s(ctx, "Menu Button", "Menü Tuşu");
                break;
            case KeyEvent.KEYCODE_SEARCH:
                main = I18n.s(ctx, "Search Button", "Arama Tuşu");
                break;
            case KeyEvent.KEYCODE_MEDIA_RECORD:
                main = I18n.s(ctx, "Record Button", "Kayıt Tuşu");
                break;
            case KeyEvent.KEYCODE_DVR:
                main = "DVR";
                break;

            // ── Channel ─────────────────────────────────────────────────
            case KeyEvent.KEYCODE_CHANNEL_UP:
                main = I18n.s(ctx, "Channel Up", "Kanal Yukarı");
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                main = I18n.s(ctx, "Channel Down", "Kanal Aşağı");
                break;

            // ── Coloured buttons ─────────────────────────────────────────
            case KeyEvent.KEYCODE_PROG_RED:
                main = I18n.s(ctx, "Red Button", "Kırmızı Tuş");
                break;
            case KeyEvent.KEYCODE_PROG_GREEN:
                main = I18n.s(ctx, "Green Button", "Yeşil Tuş");
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                main = I18n.s(ctx, "Yellow Button", "Sarı Tuş");
                break;
            case KeyEvent.KEYCODE_PROG_BLUE:
                main = I18n.s(ctx, "Blue Button", "Mavi Tuş");
                break;

            default: {
                // keyCodeToString gives a "KEYCODE_" name for codes Android knows, which is
                // trimmed and spaced; for example KEYCODE_TV_POWER becomes "TV POWER (#177)". In
                // this branch the scan code is appended whenever it is non-zero.
                String raw = KeyEvent.keyCodeToString(kc);
                if (raw != null && raw.startsWith("KEYCODE_"))
                    raw = raw.substring(8).replace('_', ' ');
                return sc > 0
                        ? raw + " (#" + kc + " · Scan " + sc + ")"
                        : raw + " (#" + kc + ")";
            }
        }

        // Append scan-code badge only when not matched by the explicit scan-code table above
        if (sc > 0 && ctx != null) {
            // Distinguish from another mapped key with the same keyCode but a different scan code
            for (int otherId : getMappedKeys(ctx)) {
                // The scan badge appears only when another mapped id shares the key code. With
                // both 85 and 10747989 mapped, the latter reads "Play / Pause (Scan 164)"; with
                // only 10747989 mapped, it reads "Play / Pause". Each call scans every mapping.
                if (otherId != keyId && extractKeyCode(otherId) == kc) {
                    return main + " (Scan " + sc + ")";
                }
            }
        }
        return main;
    }


    public static String targetLabel(Context ctx, String target) {
        // Null and empty both read as "None", the same text the configure dialog shows for an
        // unmapped tap.
        if (target == null || target.isEmpty()) return I18n.s(ctx, "None", "Yok");
        if (TARGET_CONTROL_PANEL.equals(target))
            return I18n.s(ctx, "Control Panel", "Denetim Paneli");
        if (TARGET_RECENT_APPS.equals(target))
            return I18n.s(ctx, "Recent Apps Switcher", "Son Uygulamalar");
        if (TARGET_INPUTS_OVERLAY.equals(target))
            return I18n.t(ctx, "bm_inputs_overlay");
        // Both spellings give one label, matching executeTarget, which runs the same action for
        // both.
        if (TARGET_AMBIENT.equals(target) || TARGET_STANDBY.equals(target))
            return I18n.s(ctx, "Ambient Mode / StandBy", "Ortam Modu / StandBy");
        if (TARGET_LOCK_SCREEN.equals(target))
            return I18n.s(ctx, "Lock Screen", "Kilit Ekranı");
        if (TARGET_POWER_OFF.equals(target))
            return I18n.s(ctx, "Power Off (Screen Off)", "Kapat (Ekranı Kapat)");
        if (target.startsWith(TARGET_KEYCODE_PREFIX)) {
            try {
                // A keycode spec whose number does not parse is shown as the raw spec instead of
                // failing.
                int code = Integer.parseInt(target.substring(TARGET_KEYCODE_PREFIX.length()).trim());
                return I18n.s(ctx, "Key: ", "Tuş: ") + sendKeyCodeName(ctx, code);
            } catch (Exception ignored) { return target; }
        }
        if (target.startsWith(TARGET_APP_PREFIX)) {
            String pkg = target.substring(TARGET_APP_PREFIX.length());
            try {
                PackageManager pm = ctx.getPackageManager();
                // An app that cannot be looked up, for example because it was uninstalled, is
                // shown by its package name.
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                return pm.getApplicationLabel(ai).toString();
            } catch (Exception ignored) { return pkg; }
        }
        // Any spec that is not recognised is shown as stored.
        return target;
    }

    /** Label for a simulated Android key code (send-keycode action). */
    public static String sendKeyCodeName(Context ctx, int code) {
        // Only these codes have their own label here; every other code goes through keyLabel with
        // the number appended, for example 85 gives "Play / Pause (85)".
        switch (code) {
            case KeyEvent.KEYCODE_VOLUME_MUTE:        return I18n.s(ctx, "Mute / Unmute (164)", "Sesi Kapat / Aç (164)");
            case KeyEvent.KEYCODE_VOLUME_UP:          return I18n.s(ctx, "Volume Up (24)", "Sesini Aç (24)");
            case KeyEvent.KEYCODE_VOLUME_DOWN:        return I18n.s(ctx, "Volume Down (25)", "Sesini Kıs (25)");
            case KeyEvent.KEYCODE_BACK:               return I18n.s(ctx, "Back (4)", "Geri (4)");
            case KeyEvent.KEYCODE_HOME:               return I18n.s(ctx, "Home (3)", "Ana Ekran (3)");
            case KeyEvent.KEYCODE_SLEEP:              return I18n.s(ctx, "Sleep / Standby (223)", "Uyku / Bekleme (223)");
            case KeyEvent.KEYCODE_APP_SWITCH:         return I18n.s(ctx, "App Switch / Recents (187)", "Son Uygulamalar (187)");
            case KeyEvent.KEYCODE_NOTIFICATION:       return I18n.s(ctx, "Notifications (83)", "Bildirimler (83)");
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:  return I18n.s(ctx,
                    "Audio Track (222)", "Ses Par\u00e7as\u0131 / Dil (222)");
            default:
                return keyLabel(ctx, code) + " (" + code + ")";
        }
    }

    // ---- Key event dispatch -------------------------------------------

    /**
     * Extracts keyCode + scanCode from the event, builds a composite keyId,
     * and runs the mapped action if configured.
     * Returns true if the event was consumed.
     */
    public static boolean handleKeyEvent(Context ctx, KeyEvent event) {
        // Public entry for key events. Any exception thrown inside drops all waiting tap sequences
        // and lets the event pass through, so a failure cannot leave a counter half-filled.
        try {
            return handleKeyEventInner(ctx, event);
        } catch (Throwable ignored) {
            cancelPendingTaps();
            return false;
        }
    }


    /**
     * Each overlay or system target closes the other overlay first, so the control panel and
     * recent apps are never toggled on together; keycode targets leave the overlays alone. An
     * unrecognised spec does nothing.
     */
    public static void executeTarget(Context ctx, String target) {
        if (target == null || target.isEmpty()) return;

        if (TARGET_CONTROL_PANEL.equals(target)) {
            RecentAppsOverlay.dismiss();
            ControlPanelOverlay.toggle(ctx);
        } else if (TARGET_RECENT_APPS.equals(target)) {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.toggle(ctx);
        } else if (TARGET_INPUTS_OVERLAY.equals(target)) {
            RecentAppsOverlay.dismiss();
            ControlPanelOverlay.toggleInputsOverlay(ctx);
        } else if (TARGET_AMBIENT.equals(target) || TARGET_STANDBY.equals(target)) {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.dismiss();
            ControlPanelOverlay.startAmbientMode(ctx);
        } else if (TARGET_LOCK_SCREEN.equals(target)) {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.dismiss();
            MainActivity.triggerLockScreen(ctx);
        } else if (TARGET_POWER_OFF.equals(target)) {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.dismiss();
            SleepReceiver.sleepNow(ctx);
        } else if (target.startsWith(TARGET_KEYCODE_PREFIX)) {
            try {
                // A non-numeric keycode spec is ignored without error.
                int keyCode = Integer.parseInt(
                        target.substring(TARGET_KEYCODE_PREFIX.length()).trim());
                sendKeyCode(ctx, keyCode);
            } catch (Exception ignored) {}
        } else if (target.startsWith(TARGET_APP_PREFIX)) {
            ControlPanelOverlay.dismiss();
            RecentAppsOverlay.dismiss();
            String pkg = target.substring(TARGET_APP_PREFIX.length());
            // The app is recorded as used before the launch intent is looked up, so this happens
            // even when no intent is found.
            RecentAppsOverlay.recordAppUsed(ctx, pkg);
            PackageManager pm = ctx.getPackageManager();
            // The TV launcher entry is preferred, with the standard launcher entry as fallback; a
            // package with neither is not started.
            Intent i = pm.getLeanbackLaunchIntentForPackage(pkg);
            if (i == null) i = pm.getLaunchIntentForPackage(pkg);
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                try { ctx.startActivity(i); } catch (Exception ignored) {}
            }
        }
    }

    // ---- Themed dialog builder ----------------------------------------

    private static AlertDialog.Builder themedDialog(Activity a, String title) {
        // Every dialog in this flow uses this device-default alert theme.
        return new AlertDialog.Builder(a, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(title);
    }

    // ---- Key-capture listener (static, no Service coupling) -----------

    public interface KeyCaptureListener { void onKeyCaptured(int keyId); }

    /** Weak reference to the capture dialog, used to check whether capture is still active. */
    private static volatile WeakReference<AlertDialog> captureDialogRef = null;

    /**
     * Set while a capture dialog is waiting and cleared by every exit from it; handleKeyEventInner
     * reads it on each key event.
     */
    public static volatile KeyCaptureListener captureListener = null;

    // ---- Capturable key check -----------------------------------------

    /**
     * Returns false for keys that must never be captured: navigation (D-pad, OK, Enter),
     * Back, Escape, Home, volume, mute and power keys.
     */
    public static boolean isCapturableKey(int keyCode) {
        // Works on either a raw key code or a packed keyId, since the key code is extracted first.
        int code = extractKeyCode(keyCode);
        switch (code) {
            case KeyEvent.KEYCODE_UNKNOWN:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
                return false;
            default:
                // Accept anything else with a valid non-zero keyCode
                return code > 0;
        }
    }

    // ---- Step 1: wait for button press → capture → configure ----------

    /**
     * Shows a dialog instructing the user to press any remote button.
     * On the first relevant key-DOWN the listener auto-dismisses this dialog
     * and calls showConfigureKeyDialog so the user can pick its action.
     */
    public static void showCaptureAndConfigureDialog(final Activity a, final Runnable onDone) {
        // A one-element array lets the listener lambda reach the dialog, which is only created
        // after the lambda.
        final AlertDialog[] holder = new AlertDialog[1];

        // The listener clears itself before anything else, so a second reported key cannot open
        // the configure flow twice. Inside SettingsActivity, the key opens its sub-menu instead of
        // a dialog.
        captureListener = keyId -> a.runOnUiThread(() -> {
            captureListener = null;
            AlertDialog current = holder[0];
            if (current != null && current.isShowing()) {
                try { holder[0].dismiss(); } catch (Exception ignored) {}
            }
            // If we are in Settings sub-navigation, jump to the sub-menu instead of opening an overlay dialog
            if (a instanceof SettingsActivity) {
                ((SettingsActivity) a).openButtonKeySubMenu(keyId);
            } else {
                showConfigureKeyDialog(a, keyId, onDone);
            }
        });

        // Cancel, cancel and dismiss each clear the listener; only the dismiss handler also drops
        // the weak dialog reference.
        AlertDialog d = themedDialog(a, I18n.s(a, "Add new button to remap", "Yeniden eşlemek için yeni düğme ekle"))
                .setMessage(I18n.s(a,
                    "Press the button on your remote that you want to remap…\n\n" +
                    "(D-pad navigation, OK and Back are kept for normal navigation.)",
                    "Yeniden eşlemek istediğiniz kumanda düğmesine basın…\n\n" +
                    "(Yön tuşları, OK ve Geri tuşu normal gezinme için korunur.)"))
                .setNegativeButton(I18n.s(a, "Cancel", "İptal"), (di, w) -> { captureListener = null; })
                .setOnCancelListener(di -> { captureListener = null; })
                .setOnDismissListener(di -> { captureListener = null; captureDialogRef = null; })
                .create();

        // The holder is filled before show(), so the listener always finds the dialog it needs to
        // dismiss.
        holder[0] = d;
        // Held weakly, so handleKeyEventInner never keeps a dead dialog alive and treats a
        // collected one as not showing.
        captureDialogRef = new WeakReference<>(d);

        // Intercept key events directly on the dialog window.
        d.setOnKeyListener((di, keyCode, ke) -> {
            // Back / Escape → cancel
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                // Back and Escape are consumed on both down and up, but the dialog closes only on
                // up.
                if (ke.getAction() == KeyEvent.ACTION_UP) {
                    captureListener = null;
                    di.dismiss();
                }
                return true;
            }
            // Accept any remapable button on DOWN
            if (isCapturableKey(keyCode)) {
                // Capture through the dialog's own window: the id is built the same way as in
                // handleKeyEventInner, and captureListener is cleared before dismissing, so that
                // path stops treating later keys as captures.
                if (ke.getAction() == KeyEvent.ACTION_DOWN && ke.getRepeatCount() == 0) {
                    // Capture composite keyId: keyCode + scanCode
                    int capturedKeyId = makeKeyId(keyCode, ke.getScanCode());
                    captureListener = null;
                    di.dismiss();
                    if (a instanceof SettingsActivity) {
                        ((SettingsActivity) a).openButtonKeySubMenu(capturedKeyId);
                    } else {
                        showConfigureKeyDialog(a, capturedKeyId, onDone);
                    }
                }
                return true;
            }
            // Keys that cannot be captured return false so the dialog handles them as usual.
            return false;
        });

        d.show();
    }

    // ---- Step 2: configure action for a specific key ------------------

    /**
     * Shows the per-tap action list for a newly captured or selected keyId.
     *
     * @param a      current activity context
     * @param keyId  the composite keyId to configure
     * @param onDone called when the entire flow is finished (may be null)
     */
    public static void showConfigureKeyDialog(final Activity a, final int keyId, final Runnable onDone) {
        // All three specs are read fresh each time, so reopening this dialog after an edit shows
        // the new labels.
        final String label = keyLabel(a, keyId);
        String t1 = getTarget(a, keyId, TAP_SINGLE);
        String t2 = getTarget(a, keyId, TAP_DOUBLE);
        String t3 = getTarget(a, keyId, TAP_TRIPLE);
        final boolean hasMapping = !t1.isEmpty() || !t2.isEmpty() || !t3.isEmpty();

        java.util.List<String> items = new java.util.ArrayList<>();
        items.add(tapTypeLabel(a, TAP_SINGLE) + ":  " + targetLabel(a, t1));
        items.add(tapTypeLabel(a, TAP_DOUBLE) + ":  " + targetLabel(a, t2));
        items.add(tapTypeLabel(a, TAP_TRIPLE) + ":  " + targetLabel(a, t3));
        items.add("✓  " + I18n.s(a, "Done", "Tamam"));
        // Indices 0 to 2 are the tap counts and 3 is Done; index 4, Remove, appears only when
        // something is mapped, so the w == 4 branch can only be chosen then.
        if (hasMapping) items.add("🗑  " + I18n.s(a, "Remove button remap", "Düğme eşlemesini kaldır"));

        themedDialog(a, label)
            .setItems(items.toArray(new String[0]), (d, w) -> {
                if (w == 0) {
                    showTargetPickerForKeyTap(a, keyId, TAP_SINGLE, onDone);
                } else if (w == 1) {
                    showTargetPickerForKeyTap(a, keyId, TAP_DOUBLE, onDone);
                } else if (w == 2) {
                    showTargetPickerForKeyTap(a, keyId, TAP_TRIPLE, onDone);
                } else if (w == 3) {
                    if (onDone != null) onDone.run();
                } else if (w == 4) {
                    // Every tap count and the plain entry are removed, and the key leaves the
                    // saved order.
                    removeMapping(a, keyId);
                    if (onDone != null) onDone.run();
                    Toast.makeText(a, I18n.s(a,
                            "Removed remap for " + label + ".",
                            label + " eşlemesi kaldırıldı."), Toast.LENGTH_SHORT).show();
                }
            })
            .setNegativeButton(I18n.s(a, "Close", "Kapat"), (d, w) -> {
                // Close and Done both just run onDone; neither changes any mapping.
                if (onDone != null) onDone.run();
            })
            .show();
    }

    /**
     * Shows the target action picker for a specific tap type of a key.
     * When closed, returns to showConfigureKeyDialog.
     */
    public static void showTargetPickerForKeyTap(final Activity a, final int keyId, final int tapType, final Runnable onDone) {
        final String label = keyLabel(a, keyId);
        final String tapLabel = tapTypeLabel(a, tapType);
        // Read so the clear option is offered only when this tap count already has a spec.
        final String currentTarget = getTarget(a, keyId, tapType);

        List<String> names = new ArrayList<>();
        // names and specs are parallel lists: the chosen index selects the spec at the same
        // position.
        List<String> specs = new ArrayList<>();

        // 1. Overlays / System Toggles
        names.add("🎛  " + I18n.s(a, "Control Panel (Overlay)", "Denetim Paneli (Ekran Üstü)")); specs.add(TARGET_CONTROL_PANEL);
        names.add("🗂  " + I18n.s(a, "Recent Apps Switcher (Overlay)", "Son Uygulamalar Değiştiricisi (Ekran Üstü)")); specs.add(TARGET_RECENT_APPS);
        names.add("📺  " + I18n.t(a, "bm_inputs_overlay")); specs.add(TARGET_INPUTS_OVERLAY);
        names.add("🌙  " + I18n.s(a, "Ambient Mode / StandBy", "Ortam Modu / StandBy")); specs.add(TARGET_AMBIENT);
        names.add("🔒  " + I18n.s(a, "Lock Screen", "Kilit Ekranı")); specs.add(TARGET_LOCK_SCREEN);

        // 2. Hardware / System Commands
        names.add("⏻  " + I18n.s(a, "Power Off (Screen Off)", "Kapat (Ekranı Kapat)")); specs.add(TARGET_POWER_OFF);

        // 3. Simulate Keys
        names.add("⌨  " + I18n.s(a, "Send Key Code…", "Tuş Kodu Gönder…")); specs.add(TARGET_PICK_KEYCODE);

        // 4. Clear Action
        if (!currentTarget.isEmpty()) {
            // Choosing this passes "", which setTarget treats as removing this tap count.
            names.add("🚫  " + I18n.s(a, "None (Clear action)", "Yok (Eylemi temizle)")); specs.add("");
        }

        // 5. Launchable Apps
        PackageManager pm = a.getPackageManager();
        // Packages are de-duplicated across both categories; the first label found is kept, and
        // the launcher's own package is left out.
        Set<String> added = new HashSet<>();
        List<String[]> apps = new ArrayList<>();
        String[] launchCats = { Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER };
        for (String cat : launchCats) {
            Intent i = new Intent(Intent.ACTION_MAIN).addCategory(cat);
            List<ResolveInfo> ris = pm.queryIntentActivities(i, 0);
            for (ResolveInfo ri : ris) {
                if (ri.activityInfo == null) continue;
                String pkg = ri.activityInfo.packageName;
                if (pkg.equals(a.getPackageName()) || added.contains(pkg)) continue;
                added.add(pkg);
                apps.add(new String[]{ ri.loadLabel(pm).toString(), TARGET_APP_PREFIX + pkg });
            }
        }
        // Apps are sorted case-insensitively by label and placed after every fixed entry.
        Collections.sort(apps, (x, y) -> x[0].compareToIgnoreCase(y[0]));
        for (String[] app : apps) {
            names.add(app[0]);
            specs.add(app[1]);
        }

        themedDialog(a, label + " · " + tapLabel)
            .setItems(names.toArray(new String[0]), (d, w) -> {
                String chosen = specs.get(w);
                if (TARGET_PICK_KEYCODE.equals(chosen)) {
                    // The callback runs only when a key code is actually saved: it runs onDone and
                    // then reopens the configure dialog. Cancelling the keycode picker runs
                    // neither.
                    showSendKeyCodePickerDialog(a, keyId, tapType, () -> {
                        if (onDone != null) onDone.run();
                        showConfigureKeyDialog(a, keyId, onDone);
                    });
                } else {
                    // The spec is saved first, so the configure dialog reopened afterwards shows
                    // it.
                    setTarget(a, keyId, tapType, chosen);
                    if (onDone != null) onDone.run();
                    showConfigureKeyDialog(a, keyId, onDone);
                }
            })
            .setNegativeButton(I18n.s(a, "Back", "Geri"), (d, w) -> {
                // Back returns to the configure dialog without changing the mapping.
                showConfigureKeyDialog(a, keyId, onDone);
            })
            .show();
    }

    public static void showSendKeyCodePickerDialog(final Activity a, final int keyId, final int tapType, final Runnable onDone) {
        List<String> labels = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();

        labels.add("🔢  " + I18n.s(a, "Custom Key Code (Enter Number…)", "Özel Tuş Kodu (Sayı Girin…)"));
        // -1 marks the custom-entry row and cannot clash with a real code, since every entry of
        // COMMON_SEND_KEYCODES is a positive Android key code.
        codes.add(-1);

        for (int[] entry : COMMON_SEND_KEYCODES) {
            int code = entry[0];
            labels.add(sendKeyCodeName(a, code));
            codes.add(code);
        }

        themedDialog(a, I18n.s(a, "Send Key Code", "Tuş Kodu Gönder"))
            .setItems(labels.toArray(new String[0]), (d, w) -> {
                int code = codes.get(w);
                // The custom row opens the number dialog; every other row saves "keycode:<code>"
                // directly.
                if (code == -1) {
                    showCustomKeyCodeInputDialog(a, keyId, tapType, onDone);
                } else {
                    setTarget(a, keyId, tapType, TARGET_KEYCODE_PREFIX + code);
                    if (onDone != null) onDone.run();
                }
            })
            .setNegativeButton(I18n.s(a, "Cancel", "İptal"), null)
            .show();
    }

    public static void showCustomKeyCodeInputDialog(final Activity a, final int keyId, final int tapType, final Runnable onDone) {
        final android.widget.EditText input = new android.widget.EditText(a);
        input.setSingleLine(true);
        // Plain number input without the signed flag, so a minus sign cannot be typed.
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        input.setHint(I18n.s(a, "e.g. 85 (Play/Pause), 164 (Mute), 178 (TV Input)", "örn. 85 (Oynat/Duraklat), 164 (Sessiz), 178 (TV Girişi)"));

        android.widget.FrameLayout wrap = new android.widget.FrameLayout(a);
        final int pad = Math.round(16 * Ui.unit(a));
        wrap.setPaddingRelative(pad, pad / 2, pad, 0);
        wrap.addView(input);

        AlertDialog d = themedDialog(a, I18n.s(a, "Enter Android Key Code", "Android Tuş Kodunu Girin"))
                .setView(wrap)
                .setPositiveButton(I18n.s(a, "Save", "Kaydet"), (di, w) -> {
                    try {
                        String s = input.getText().toString().trim();
                        // Empty or oversized input throws here; like zero, it is dropped without
                        // saving, and the dialog still closes.
                        int code = Integer.parseInt(s);
                        if (code > 0) {
                            setTarget(a, keyId, tapType, TARGET_KEYCODE_PREFIX + code);
                            if (onDone != null) onDone.run();
                        }
                    } catch (Exception ignored) {}
                })
                .setNegativeButton(I18n.s(a, "Cancel", "İptal"), null)
                .show();
        // Runs after show(), because the dialog must exist before the field is attached to it.
        Ui.setupDialogEditText(input, d);
        input.requestFocus();
    }

    /**
     * Simulates an Android key press.
     * Uses accessibility global actions or AudioManager where possible; otherwise
     * tries Instrumentation, then local ADB, then opens a matching screen.
     */
    public static void sendKeyCode(final Context ctx, int keyCode) {
        // A null context and codes of zero or below do nothing.
        if (ctx == null || keyCode <= 0) return;
        // The echo marker is set before any dispatch, so an injected key that comes back through
        // handleKeyEvent within 600 ms is not mapped a second time.
        injectedKeyCode = keyCode;
        injectedKeyTimeMs = SystemClock.uptimeMillis();

        // Global actions via the accessibility service
        if (keyCode == KeyEvent.KEYCODE_HOME)         { if (PowerService.sendGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME))    return; launchHome(ctx); return; }
        // Home falls back to launchHome and App Switch to the recents overlay when the global
        // action reports failure; Back and Notifications instead go on to the later paths. Sleep
        // always goes straight to sleepNow.
        if (keyCode == KeyEvent.KEYCODE_BACK)         { if (PowerService.sendGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK))    return; }
        if (keyCode == KeyEvent.KEYCODE_NOTIFICATION) { if (PowerService.sendGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)) return; }
        if (keyCode == KeyEvent.KEYCODE_APP_SWITCH)   { if (PowerService.sendGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS))       return; RecentAppsOverlay.toggle(ctx); return; }
        if (keyCode == KeyEvent.KEYCODE_SLEEP)        { SleepReceiver.sleepNow(ctx); return; }

        // Try AudioManager dispatch
        try {
            AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // Volume keys adjust the music stream directly and show the system volume panel,
                // then return without being injected.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); return;
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); return;
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_SHOW_UI); return;
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                        || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                        || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                        || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_RECORD
                        || keyCode == KeyEvent.KEYCODE_CAPTIONS
                        || keyCode == KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK) {
                    // Each media key is sent as a down and an up with the same timestamp, forming
                    // one press with no repeats.
                    long now = SystemClock.uptimeMillis();
                    am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
                    am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP,   keyCode, 0));
                    // Captions and audio track are also injected below
                    if (keyCode != KeyEvent.KEYCODE_CAPTIONS && keyCode != KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK) return;
                }
            }
        } catch (Throwable ignored) {}

        // Key injection via Instrumentation (needs INJECT_EVENTS permission).
        // Falls back to ADB injection when that fails.
        final Context appCtx = ctx.getApplicationContext();
        // Runs on its own thread because sendKeyDownUpSync may not be called from the main thread.
        new Thread(() -> {
            boolean instrumentationHandled = false;
            try {
                // Without the permission named above this throws, and the throw is what moves
                // control to the ADB path.
                new Instrumentation().sendKeyDownUpSync(keyCode);
                instrumentationHandled = true;
            } catch (Throwable ignored) {}

            if (!instrumentationHandled) {
                // Try ADB shell injection
                if (LocalAdb.portReachable && LocalAdb.isPaired(appCtx)) {
                    // ADB is tried only when the port was found reachable and the device is
                    // paired; after that call this thread does nothing more.
                    LocalAdb.sendKeyEventViaAdbAsync(appCtx, keyCode);
                    return;
                }
                // Final fallback: open the relevant screen
                MAIN.post(() -> {
                    try {
                        // Only Settings, TV input and Search have a screen to open here; any other
                        // code that reaches this point does nothing.
                        if (keyCode == KeyEvent.KEYCODE_SETTINGS) {
                            appCtx.startActivity(new Intent(Settings.ACTION_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (keyCode == KeyEvent.KEYCODE_TV_INPUT) {
                            ControlPanelOverlay.openInputs(appCtx, null);
                        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                            appCtx.startActivity(new Intent(appCtx, MainActivity.class)
                                    .putExtra("panel", "search")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    } catch (Throwable ignored) {}
                });
            }
        }, "btn-send-keycode").start();
    }
}
