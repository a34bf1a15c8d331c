/*
 * Shows the Control Panel, the TV inputs panel and a black screen-off layer, hosting each either
 * as an accessibility overlay window when PowerService.instance is set or as a full-size child of
 * the resumed MainActivity's root when adding that window fails or no service runs. State is
 * static: panelRoot, panelWm and panelKind describe the single open panel, and offRoot, offWm,
 * offAct and offEnterTime describe the screen-off layer. Opening goes through show, which closes
 * the recents deck and any panel, then build makes the card and fills it through addTiles or
 * addInputs. Tile clicks go to onTile, which either changes state in place or closes the panel and
 * launches something through launchChosen or a system settings intent.
 */
package com.zennerex.tvoslauncher;

import android.accessibilityservice.AccessibilityService;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The Control Panel (tiles for Wi-Fi, Bluetooth, Sound, Inputs, Ambient, Lock screen, Screen off,
 * Sleep timer, Caffeine and TV settings), the TV inputs panel and the black screen-off overlay.
 * Drawn like the recents deck: an accessibility overlay window through PowerService.instance,
 * else a layer in the resumed MainActivity.
 *
 * <p>Settings live in prefs "controls": {@code cp_pkg_<item>} / {@code cp_cls_<item>} (the app
 * and activity chosen for wifi, bluetooth, sound, inputs, ambient; no class = the app's launch
 * activity; cp_pkg_ambient = "lock_screen" = the lock screen), {@code cp_show_<tile>} (default
 * true) and {@code cp_bg_mode} ("blurry", default, or "transparent").
 */
final class ControlPanelOverlay {

    /**
     * Besides the cp_ keys, this prefs file also keeps last_input, the key of the input last
     * opened from the inputs panel.
     */
    static final String PREFS = "controls";
    /**
     * Stored as cp_pkg_ambient, this value makes launchChosen report no choice, so
     * startAmbientMode falls back to the lock screen.
     */
    static final String LOCK_SCREEN = "lock_screen";
    /** The sleep-timer tile steps through these minutes; 0 is off. */
    private static final int[] SLEEP_STEPS = {0, 15, 30, 60, 90, 120};
    /** Keys arriving this soon after the screen goes off are swallowed. */
    private static final long WAKE_GUARD_MS = 600;

    /**
     * Set only after a panel is added and cleared by dismiss, so at most one panel is tracked at a
     * time.
     */
    private static FrameLayout panelRoot;
    /**
     * Null while the panel is a layer in MainActivity; remove then detaches the view from its
     * parent instead of from a window.
     */
    private static WindowManager panelWm;
    /**
     * Null when no panel shows; toggle and toggleInputsOverlay compare it to decide between
     * closing and opening.
     */
    private static String panelKind;   // "panel" or "inputs"

    /**
     * Non-null exactly while the screen-off layer is shown; isScreenOffShowing reads it.
     */
    private static FrameLayout offRoot;
    /**
     * Exactly one of offWm and offAct is set while the layer shows: offWm for the overlay window,
     * offAct for the activity layer whose brightness must be restored.
     */
    private static WindowManager offWm;
    private static MainActivity offAct;
    /**
     * Read by the layer's key handler to swallow keys within WAKE_GUARD_MS of going dark.
     */
    private static long offEnterTime;

    private ControlPanelOverlay() {}

    static void toggle(Context ctx) {
        // When the inputs panel is open this does not close it; show dismisses it and opens the
        // control panel instead.
        if ("panel".equals(panelKind)) dismiss(); else show(ctx, "panel", null);
    }

    static void toggleInputsOverlay(Context ctx) {
        if ("inputs".equals(panelKind)) dismiss(); else show(ctx, "inputs", null);
    }

    /** The inputs app chosen in Settings, else the inputs panel with {@code focusId} (an
     *  Inputs key; null = the current input) focused. */
    static void openInputs(Context ctx, String focusId) {
        dismiss();
        // launchChosen is false when nothing is chosen, the choice is LOCK_SCREEN, no launch
        // intent exists or starting throws; any of these opens the built-in panel.
        if (!launchChosen(ctx, "inputs")) show(ctx, "inputs", focusId);
    }

    /** The ambient activity chosen in Settings, else the lock screen. */
    static void startAmbientMode(Context ctx) {
        dismiss();
        // A stored LOCK_SCREEN choice also ends here, because launchChosen rejects it.
        if (!launchChosen(ctx, "ambient")) MainActivity.triggerLockScreen(ctx);
    }

    /** Closes the panel or the inputs panel; nothing when neither shows. */
    static void dismiss() {
        FrameLayout root = panelRoot;
        WindowManager wm = panelWm;
        // The statics are cleared before the view is removed, so a nested call during removal
        // finds no panel and does nothing.
        panelRoot = null; panelWm = null; panelKind = null;
        remove(root, wm);
    }

    static boolean isScreenOffShowing() { return offRoot != null; }

    /** SystemClock.uptimeMillis() when the screen went off. */
    static long getScreenOffEnterTime() { return offEnterTime; }

    /** A black full-screen overlay with the backlight at zero; the first key after
     *  WAKE_GUARD_MS (or a click) brings the picture back. False when it cannot be shown. */
    static boolean showScreenOff(Context ctx) {
        // Already dark: reports success without stacking a second black layer.
        if (offRoot != null) return true;
        dismiss();
        // Closing the panels and the recents deck leaves the black layer as the only overlay above
        // the picture.
        RecentAppsOverlay.dismiss();
        PowerService svc = PowerService.instance;
        if (svc != null) {
            try {
                FrameLayout root = screenOffView(svc);
                WindowManager wm = svc.getSystemService(WindowManager.class);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.OPAQUE);
                // The brightness override belongs to this window, so removing the window in
                // leaveScreenOff also ends it.
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
                wm.addView(root, lp);
                offWm = wm; offAct = null;
                // An exception while adding the window falls through to the activity layer below.
                return enteredScreenOff(root);
            } catch (Exception ignored) {}
        }
        MainActivity a = MainActivity.activeInstance;
        // Without a resumed MainActivity with a root there is no host, so the caller is told the
        // screen could not go off.
        if (a == null || !a.resumed || a.root == null) return false;
        FrameLayout root = screenOffView(a);
        a.root.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
        // Here the override is on the activity's own window and stays until leaveScreenOff resets
        // it to BRIGHTNESS_OVERRIDE_NONE.
        attrs.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        a.getWindow().setAttributes(attrs);
        offWm = null; offAct = a;
        return enteredScreenOff(root);
    }

    private static boolean enteredScreenOff(FrameLayout root) {
        offRoot = root;
        offEnterTime = SystemClock.uptimeMillis();
        // Focus on the black root makes key events reach its dispatchKeyEvent, which implements
        // the wake rule.
        root.requestFocus();
        return true;
    }

    private static void leaveScreenOff() {
        FrameLayout root = offRoot;
        WindowManager wm = offWm;
        MainActivity a = offAct;
        // Clearing the statics first means a second wake event arriving during removal finds
        // nothing to undo.
        offRoot = null; offWm = null; offAct = null;
        remove(root, wm);
        // Only the activity host needs its brightness reset; the overlay window took its override
        // with it.
        if (a != null) {
            WindowManager.LayoutParams attrs = a.getWindow().getAttributes();
            attrs.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            a.getWindow().setAttributes(attrs);
        }
    }

    private static FrameLayout screenOffView(Context ctx) {
        FrameLayout root = new FrameLayout(ctx) {
            // Example: dark at uptime 1000, a key down at 1400 gives 400, not over 600, so it is
            // swallowed and the screen stays off; a key down at 1700 gives 700 and wakes it.
            @Override public boolean dispatchKeyEvent(KeyEvent e) {
                // Same rule as ButtonMapper: the press that turned the screen off (and anything
                // right after it) is swallowed; a later key wakes it and is consumed too.
                if (SystemClock.uptimeMillis() - offEnterTime > WAKE_GUARD_MS
                        && e.getAction() == KeyEvent.ACTION_DOWN) leaveScreenOff();
                // Every key, waking or not, is consumed, so none reaches the screen behind; key-up
                // events never wake.
                return true;
            }
        };
        root.setBackgroundColor(0xFF000000);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        // A click wakes immediately, without the WAKE_GUARD_MS check that keys go through.
        root.setOnClickListener(v -> leaveScreenOff());
        return root;
    }

    private static void remove(View root, WindowManager wm) {
        // Null root means nothing was shown, which makes dismiss a no-op when no panel exists.
        if (root == null) return;
        if (wm != null) {
            // Exceptions from removing an overlay view are ignored, e.g. when the window is
            // already gone.
            try { wm.removeViewImmediate(root); } catch (Exception ignored) {}
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    // ---- Panel host -----------------------------------------------------------------------

    /** The panels close the recents deck and each other. */
    private static void show(Context ctx, String kind, String focusId) {
        RecentAppsOverlay.dismiss();
        dismiss();
        PowerService svc = PowerService.instance;
        if (svc != null) {
            try {
                WindowManager wm = svc.getSystemService(WindowManager.class);
                boolean blur = blurry(svc);
                FrameLayout root = build(svc, kind, focusId, null);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | (blur ? WindowManager.LayoutParams.FLAG_BLUR_BEHIND : 0),
                        PixelFormat.TRANSLUCENT);
                // The window blur radius can only be set from Android 12 (S); on older versions
                // FLAG_BLUR_BEHIND is requested without a radius.
                if (blur && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) lp.setBlurBehindRadius(Ui.px(svc, 24));
                wm.addView(root, lp);
                panelWm = wm; panelRoot = root; panelKind = kind;
                // Returning here skips the activity host; only a thrown exception lets the code
                // fall through to it.
                return;
            } catch (Exception ignored) {}
        }
        MainActivity a = MainActivity.activeInstance;
        // The layer is built on the UI thread; the runnable checks root again and dismisses again
        // because another show may have run before it.
        if (a != null && a.resumed) a.runOnUiThread(() -> {
            if (a.root == null) return;
            dismiss();
            // The activity host gets no window blur, so in blurry mode a blurred snapshot of the
            // home screen serves as the backdrop.
            FrameLayout root = build(a, kind, focusId, blurry(a) ? snapshot(a) : null);
            a.root.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            panelWm = null; panelRoot = root; panelKind = kind;
        });
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean blurry(Context ctx) {
        // Any stored value other than "transparent", or none at all, counts as blurry.
        return !"transparent".equals(prefs(ctx).getString("cp_bg_mode", "blurry"));
    }

    /** A blurred copy of the home screen for the layer's background. */
    private static Bitmap snapshot(MainActivity a) {
        try {
            int w = a.root.getWidth(), h = a.root.getHeight();
            // Zero size means the root is not laid out yet; the panel then has no backdrop.
            if (w <= 0 || h <= 0) return null;
            // Drawn at a quarter size to make blurring cheap: a 1920x1080 root gives a 480x270
            // bitmap and a canvas scale of 0.25 on both axes.
            Bitmap small = Bitmap.createBitmap(Math.max(1, w / 4), Math.max(1, h / 4), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(small);
            c.scale(small.getWidth() / (float) w, small.getHeight() / (float) h);
            a.root.draw(c);
            Bitmap out = Ui.blur(small, small.getWidth() / 2, small.getHeight() / 2, 4, 3);
            small.recycle();
            return out;
        } catch (Throwable t) {
            // Any failure, out-of-memory included, just leaves the panel without a backdrop.
            return null;
        }
    }

    private static FrameLayout build(Context ctx, String kind, String focusId, Bitmap backdrop) {
        FrameLayout root = new FrameLayout(ctx) {
            @Override public boolean dispatchKeyEvent(KeyEvent e) {
                // The navigation sound is played for every key before it is handled.
                MainActivity.navSound(ctx, e);
                int k = e.getKeyCode();
                if (k == KeyEvent.KEYCODE_BACK || k == KeyEvent.KEYCODE_ESCAPE) {
                    // Both down and up are consumed, but only the up closes the panel, so neither
                    // half of the press reaches the view behind.
                    if (e.getAction() == KeyEvent.ACTION_UP) dismiss();
                    return true;
                }
                return super.dispatchKeyEvent(e);
            }

            // As a layer in Home, D-pad focus stays on the panel, off the home views behind it.
            @Override public View focusSearch(View focused, int direction) {
                // Searching only inside this root keeps D-pad focus from moving to the home views
                // behind the layer.
                return FocusFinder.getInstance().findNextFocus(this, focused, direction);
            }
        };
        root.setClickable(true);
        // A click on the area around the card closes the panel; the card itself is clickable so
        // clicks on it do not reach this listener.
        root.setOnClickListener(v -> dismiss());
        if (backdrop != null) {
            ImageView bg = new ImageView(ctx);
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            bg.setImageBitmap(backdrop);
            root.addView(bg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View scrim = new View(ctx);
        // The scrim is darker in blurry mode (half alpha) than in transparent mode (quarter
        // alpha).
        scrim.setBackgroundColor(blurry(ctx) ? 0x80000000 : 0x40000000);
        root.addView(scrim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout card = new LinearLayout(ctx);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setClickable(true);
        int pad = Ui.px(ctx, 18);
        card.setPadding(pad, pad, pad, pad);
        card.setBackground(round(ctx, 0xE61C1C1E, 24));
        TextView title = label(ctx, "panel".equals(kind)
                ? I18n.s(ctx, "Control Panel", "Kontrol Paneli") : I18n.s(ctx, "Inputs", "Girişler"), 18, "semibold");
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The builder returns the view that should get focus first, or null when it added nothing
        // focusable.
        View first = "panel".equals(kind) ? addTiles(ctx, card) : addInputs(ctx, card, focusId);

        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(card);
        // The card is a fixed 300 dp wide, pinned to the end edge and vertically centred; the
        // ScrollView lets a long inputs list scroll.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Ui.px(ctx, 300), ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        lp.setMarginEnd(Ui.px(ctx, 28));
        root.addView(scroll, lp);
        // Focus is requested after a post so the view is attached and laid out before it takes
        // focus.
        if (first != null) root.post(first::requestFocus);
        return root;
    }

    // ---- Control panel tiles --------------------------------------------------------------

    /** Adds the visible tiles two per row; returns the first one. */
    private static View addTiles(Context ctx, LinearLayout card) {
        SharedPreferences p = prefs(ctx);
        // Each row is key, glyph name, then two label variants handed to I18n.s; the order here is
        // the order on screen.
        String[][] tiles = {
                {"wifi", "wifi", "Wi-Fi", "Wi-Fi"},
                {"bluetooth", "bluetooth", "Bluetooth", "Bluetooth"},
                {"sound", "audio", "Sound", "Ses"},
                {"inputs", "input", "Inputs", "Girişler"},
                {"ambient", "ambient", "Ambient Mode", "Ortam Modu"},
                {"lock", "shield", "Lock Screen", "Kilit Ekranı"},
                {"screen_off", "power", "Screen off", "Ekranı kapat"},
                {"sleep", "timer", "Sleep Timer", "Uyku Zamanlayıcısı"},
                {"caffeine", "bolt", "Caffeine", "Caffeine"},
                {"settings", "gear", "Settings", "Ayarlar"}};
        View first = null;
        LinearLayout row = null;
        for (String[] t : tiles) {
            // The inputs tile follows Inputs.showCard instead of a cp_show_inputs flag; every
            // other tile defaults to shown.
            boolean shown = "inputs".equals(t[0]) ? Inputs.showCard(ctx) : p.getBoolean("cp_show_" + t[0], true);
            if (!shown) continue;
            // A new row starts when none exists or the current one holds two tiles; five visible
            // tiles give rows of two, two and one.
            if (row == null || row.getChildCount() == 2) {
                row = new LinearLayout(ctx);
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = Ui.px(ctx, 10);
                card.addView(row, rlp);
            }
            View tile = tile(ctx, t[0], t[1], I18n.s(ctx, t[2], t[3]));
            // At least 72 high, taller where a state line needs it; the row's tiles match.
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            tile.setMinimumHeight(Ui.px(ctx, 72));
            // Only the second tile of a row gets the start margin that forms the gap between the
            // pair.
            if (row.getChildCount() == 1) tlp.setMarginStart(Ui.px(ctx, 10));
            row.addView(tile, tlp);
            if (first == null) first = tile;
        }
        return first;
    }

    private static View tile(Context ctx, String key, String glyph, String text) {
        LinearLayout tile = new LinearLayout(ctx);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_VERTICAL);
        // The tag carries the tile key, which identifies the tile's view.
        tile.setTag(key);
        tile.setFocusable(true);
        tile.setClickable(true);
        int pad = Ui.px(ctx, 10);
        tile.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = round(ctx, 0x26FFFFFF, 16);
        tile.setBackground(bg);
        int icon = Ui.px(ctx, 22);
        ImageView iv = new ImageView(ctx);
        iv.setImageBitmap(Glyphs.get(glyph, icon, 0xFFFFFFFF));
        tile.addView(iv, new LinearLayout.LayoutParams(icon, icon));
        TextView name = label(ctx, text, 12, "medium");
        tile.addView(name);
        TextView value = label(ctx, tileValue(ctx, key), 11, "regular");
        value.setAlpha(0.7f);
        // An empty state line is left out so plain tiles keep just icon and name.
        if (value.getText().length() > 0) tile.addView(value);
        tile.setOnFocusChangeListener((v, has) -> {
            // Focus inverts the colours: near-white background with dark icon and text, back to
            // translucent white and white text when focus leaves.
            bg.setColor(has ? 0xF2FFFFFF : 0x26FFFFFF);
            int fg = has ? 0xFF1C1C1E : 0xFFFFFFFF;
            iv.setImageBitmap(Glyphs.get(glyph, icon, fg));
            name.setTextColor(fg);
            value.setTextColor(fg);
        });
        tile.setOnClickListener(v -> {
            onTile(ctx, key);
            // Only sleep and caffeine keep the panel open, so this refresh is what shows their new
            // state; the line is attached if it was left out before.
            String now = tileValue(ctx, key);
            value.setText(now);
            if (now.length() > 0 && value.getParent() == null) tile.addView(value);
        });
        return tile;
    }

    /** The state line under a tile: the sleep timer's minutes left, Caffeine on/off. */
    private static String tileValue(Context ctx, String key) {
        if ("sleep".equals(key)) {
            int left = SleepReceiver.timerLeft(ctx);
            // More than zero minutes left shows the count, otherwise Off.
            return left > 0 ? I18n.s(ctx, "%d min", "%d dk", left) : I18n.s(ctx, "Off", "Kapalı");
        }
        if ("caffeine".equals(key)) {
            return PowerService.isCaffeineEnabled(ctx) ? I18n.s(ctx, "On", "Açık") : I18n.s(ctx, "Off", "Kapalı");
        }
        return "";
    }

    private static void onTile(Context ctx, String key) {
        switch (key) {
            // Sleep and caffeine return before dismiss so the panel stays open for repeated
            // presses.
            case "sleep": {
                // Steps to the next longer time; past the longest it turns the timer off.
                int left = SleepReceiver.timerLeft(ctx), next = 0;
                // Example: 20 minutes left steps to 30, 0 steps to 15, exactly 15 steps to 30, and
                // 120 finds no larger step so next stays 0 and the timer goes off.
                for (int m : SLEEP_STEPS) if (m > left) { next = m; break; }
                SleepReceiver.setTimer(ctx, next);
                return;
            }
            case "caffeine":
                PowerService.setCaffeineEnabled(ctx, !PowerService.isCaffeineEnabled(ctx));
                return;
            default:
        }
        // Every other tile closes the panel first so the launched screen or action is not covered
        // by it.
        dismiss();
        switch (key) {
            case "wifi": openSetting(ctx, key, Settings.ACTION_WIFI_SETTINGS); break;
            case "bluetooth": openSetting(ctx, key, Settings.ACTION_BLUETOOTH_SETTINGS); break;
            case "sound": openSetting(ctx, key, Settings.ACTION_SOUND_SETTINGS); break;
            case "inputs": openInputs(ctx, null); break;
            case "ambient": startAmbientMode(ctx); break;
            case "lock": MainActivity.triggerLockScreen(ctx); break;
            case "screen_off": SleepReceiver.sleepNow(ctx); break;
            // Reached by the settings tile and by any key not listed above.
            default: openSetting(ctx, key, Settings.ACTION_SETTINGS);
        }
    }

    /** The activity chosen for {@code item} in Settings, else the system screen. */
    private static void openSetting(Context ctx, String item, String action) {
        // Order of attempts: the app chosen in Settings, then the given system action, then the
        // general settings screen; a final failure is ignored.
        if (launchChosen(ctx, item)) return;
        try {
            ctx.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try { ctx.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); }
            catch (Exception ignored) {}
        }
    }

    /** Starts cp_pkg_/cp_cls_{item}; false when none is chosen or it cannot start. */
    private static boolean launchChosen(Context ctx, String item) {
        SharedPreferences p = prefs(ctx);
        String pkg = p.getString("cp_pkg_" + item, "");
        String cls = p.getString("cp_cls_" + item, "");
        // LOCK_SCREEN is a marker, not a package, so it counts as no choice here.
        if (pkg.isEmpty() || LOCK_SCREEN.equals(pkg)) return false;
        PackageManager pm = ctx.getPackageManager();
        Intent i;
        if (!cls.isEmpty()) {
            // With a class stored, that exact activity is started by an explicit ACTION_MAIN
            // intent.
            i = new Intent(Intent.ACTION_MAIN).setClassName(pkg, cls);
        } else {
            // Without a class, the TV launcher entry is preferred and the normal launch entry is
            // the fallback.
            i = pm.getLeanbackLaunchIntentForPackage(pkg);
            if (i == null) i = pm.getLaunchIntentForPackage(pkg);
        }
        if (i == null) return false;
        try {
            ctx.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- Inputs panel ---------------------------------------------------------------------

    /** One row per input, the current one marked; OK switches, a long press renames or hides. */
    private static View addInputs(Context ctx, LinearLayout card, String focusId) {
        String current = prefs(ctx).getString("last_input", "");
        // A given focusId wins; otherwise the last opened input gets focus.
        String want = focusId != null ? focusId : current;
        List<Inputs.Input> list = Inputs.list(ctx);
        if (list.isEmpty()) {
            TextView none = label(ctx, I18n.s(ctx, "No TV inputs found", "TV girişi bulunamadı"), 13, "regular");
            card.addView(none);
            // The page holds the focus, so BACK closes it rather than reaching the screen behind.
            none.setFocusable(true);
            return none;
        }
        View first = null, focus = null;
        for (Inputs.Input x : list) {
            String key = Inputs.getInputKey(x);
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setFocusable(true);
            row.setClickable(true);
            row.setTag(key);
            int pad = Ui.px(ctx, 10);
            row.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = round(ctx, 0x1AFFFFFF, 14);
            row.setBackground(bg);
            int icon = Ui.px(ctx, 20);
            ImageView iv = new ImageView(ctx);
            iv.setImageBitmap(Glyphs.get(Inputs.glyph(x), icon, 0xFFFFFFFF));
            row.addView(iv, new LinearLayout.LayoutParams(icon, icon));
            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPaddingRelative(pad, 0, 0, 0);
            TextView name = label(ctx, x.label, 14, "medium");
            texts.addView(name);
            // The mark follows last_input, not focusId, so a rename focuses the edited row while
            // the mark stays on the watched input.
            if (key.equals(current)) {
                TextView now = label(ctx, I18n.s(ctx, "Watching now", "Şu an izleniyor"), 11, "regular");
                now.setAlpha(0.7f);
                texts.addView(now);
            }
            row.addView(texts);
            row.setOnFocusChangeListener((v, has) -> {
                bg.setColor(has ? 0xF2FFFFFF : 0x1AFFFFFF);
                int fg = has ? 0xFF1C1C1E : 0xFFFFFFFF;
                iv.setImageBitmap(Glyphs.get(Inputs.glyph(x), icon, fg));
                // The texts column only ever holds TextViews, the name and the optional Watching
                // now line, so the cast holds.
                for (int i = 0; i < texts.getChildCount(); i++) ((TextView) texts.getChildAt(i)).setTextColor(fg);
            });
            row.setOnClickListener(v -> {
                dismiss();
                // last_input is only updated when Inputs.open reports success.
                if (Inputs.open(ctx, x)) prefs(ctx).edit().putString("last_input", key).apply();
            });
            // Returning true consumes the long press so the click listener does not also switch
            // input.
            row.setOnLongClickListener(v -> { editInput(ctx, x); return true; });
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.topMargin = Ui.px(ctx, 8);
            card.addView(row, llp);
            if (first == null) first = row;
            // The first row whose key matches want gets focus; with no match the first row does.
            if (focus == null && key.equals(want)) focus = row;
        }
        return focus != null ? focus : first;
    }

    /** Rename or hide one input through Inputs' prefs, then redraw the panel. */
    private static void editInput(Context ctx, Inputs.Input x) {
        String key = Inputs.getInputKey(x);
        String[] items = {I18n.s(ctx, "Change name of input", "Girişin adını değiştir"),
                I18n.s(ctx, "Hide input", "Girişi gizle")};
        overlayDialog(ctx, new AlertDialog.Builder(ctx)
                .setTitle(x.label)
                .setItems(items, (d, which) -> {
                    // Index 1 is Hide; index 0, Change name, opens a second dialog with a text
                    // field.
                    if (which == 1) {
                        Inputs.setInputHidden(ctx, key, true);
                        // Rebuilding the inputs panel with default focus shows the result of
                        // hiding.
                        show(ctx, "inputs", null);
                        return;
                    }
                    EditText edit = new EditText(ctx);
                    edit.setText(x.label);
                    AlertDialog dlg = new AlertDialog.Builder(ctx)
                            .setTitle(items[0])
                            .setView(edit)
                            .setPositiveButton(I18n.s(ctx, "Save", "Kaydet"), (d2, w2) -> {
                                Inputs.setCustomInputLabel(ctx, key, edit.getText().toString());
                                // The panel is rebuilt with the renamed input's row focused.
                                show(ctx, "inputs", key);
                            })
                            .setNegativeButton(I18n.s(ctx, "Cancel", "İptal"), null)
                            .create();
                    Ui.setupDialogEditText(edit, dlg);
                    overlayDialog(ctx, dlg);
                })
                .create());
    }

    /** From the accessibility service a dialog needs the overlay window type. */
    private static void overlayDialog(Context ctx, AlertDialog d) {
        // An accessibility service is no activity, so its dialogs need the overlay window type set
        // before show.
        if (ctx instanceof AccessibilityService && d.getWindow() != null) {
            d.getWindow().setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
        }
        // A dialog that cannot be shown is dropped without an error.
        try { d.show(); } catch (Exception ignored) {}
    }

    // ---- Small view helpers ---------------------------------------------------------------

    private static TextView label(Context ctx, String text, float size, String font) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTypeface(Ui.font(ctx, font));
        // Labels stay on one line so long names cannot grow tiles or rows.
        tv.setSingleLine(true);
        Ui.textSize(tv, size);
        return tv;
    }

    private static GradientDrawable round(Context ctx, int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // The radius is in dp and converted to pixels, so corners look the same across densities.
        d.setCornerRadius(Ui.px(ctx, radius));
        return d;
    }
}
