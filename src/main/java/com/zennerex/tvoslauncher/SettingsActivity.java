/*
 * Runs the launcher's settings screen entirely from code: each page is a method that sets the
 * title and appends header and row views to one list, and go, up, refresh and render swap pages by
 * clearing and rebuilding that list. A Frame holds a page's builder and the index of its focused
 * row, and the stack holds the frames below the current page, so Back and refresh put focus back
 * on the same position. The row helpers read current values when a page is built and most of them
 * call refresh after a change, so pages show stored state rather than keeping their own. The
 * values themselves live in other classes' preferences and setters, and callbacks from slower work
 * check isFinishing before refreshing.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerex.tvoslauncher.present.BootReceiver;
import com.zennerex.tvoslauncher.present.Presenter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * The settings screen: a stack of code-built pages of glass rows. A row shows its label with the
 * current value beside it; OK cycles the value or opens a sub-page, Back goes up a page. Every
 * row calls the owning class's own setter or flow.
 */
public class SettingsActivity extends Activity {

    /** Control Panel tiles whose app and activity can be chosen, with their labels. */
    static final String[] CP_TILES = {"wifi", "bluetooth", "sound", "inputs", "ambient"};
    /**
     * Parallel to CP_TILES: entry i is the English and Turkish label of tile i.
     */
    static final String[][] CP_TILE_NAMES = {{"Wi-Fi", "Wi-Fi"}, {"Bluetooth", "Bluetooth"},
        {"Sound", "Ses"}, {"Inputs", "Girişler"}, {"Ambient Mode", "Ortam Modu"}};
    /** Every Control Panel item that can be shown or hidden. */
    static final String[] CP_ITEMS = {"wifi", "bluetooth", "sound", "inputs", "ambient", "lock", "screen_off", "sleep", "caffeine", "settings"};
    /**
     * Parallel to CP_ITEMS by index, with the same English and Turkish pair layout as
     * CP_TILE_NAMES.
     */
    static final String[][] CP_ITEM_NAMES = {{"Wi-Fi", "Wi-Fi"}, {"Bluetooth", "Bluetooth"}, {"Sound", "Ses"},
        {"Inputs", "Girişler"}, {"Ambient Mode", "Ortam Modu"}, {"Lock Screen", "Kilit Ekranı"},
        {"Power Off (Screen Off)", "Kapat (Ekranı Kapat)"}, {"Sleep Timer", "Uyku Zamanlayıcı"},
        {"Caffeine (Prevent Sleep & Ambient Mode)", "Kafein (Uyku ve Ortam Modunu Engelle)"}, {"Settings", "Ayarlar"}};

    /** cp_pkg_ambient value for "Ambient Mode opens the lock screen". */
    static final String LOCK_SCREEN = "lock_screen";

    /** A page on the stack: how to build it and which row had focus. */
    private static final class Frame { final Runnable build; int focus; Frame(Runnable b, int f) { build = b; focus = f; } }

    /**
     * The pages below the current one, newest on top; an empty stack means Back leaves the
     * activity.
     */
    private final ArrayDeque<Frame> stack = new ArrayDeque<>();
    /**
     * cpPage is set whenever the Control Panel page is built, so a choice made several pages
     * deeper can unwind to it.
     */
    private Frame page, cpPage;
    private TextView titleView, hintView;
    private LinearLayout list;
    /**
     * The focusable rows of the current page in build order; a row's index here is what
     * Frame.focus stores.
     */
    private final List<View> rows = new ArrayList<>();

    /**
     * Every resource and string lookup in the activity goes through the context that I18n.wrap
     * returns.
     */
    @Override protected void attachBaseContext(Context base) { super.attachBaseContext(I18n.wrap(base)); }

    @Override protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        Clicks.init(this);
        // Home re-reads every setting when it comes back, whoever opened Settings.
        if (MainActivity.activeInstance != null) MainActivity.activeInstance.returningFromSettings = true;
        FrameLayout root = new FrameLayout(this);
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xFF10131C, 0xFF1B1830, 0xFF0A0C12}));
        LinearLayout col = new LinearLayout(this); col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.CENTER_HORIZONTAL);
        col.setPaddingRelative(0, px(30), 0, px(16));
        titleView = new TextView(this); titleView.setTextColor(0xFFFFFFFF);
        titleView.setTypeface(Ui.font(this, "display")); Ui.textSize(titleView, 28f); titleView.setGravity(Gravity.CENTER);
        col.addView(titleView, new LinearLayout.LayoutParams(-2, -2));
        ScrollView scroll = new ScrollView(this); scroll.setVerticalScrollBarEnabled(false); scroll.setClipToPadding(false);
        list = new LinearLayout(this); list.setOrientation(LinearLayout.VERTICAL);
        list.setPaddingRelative(px(20), px(14), px(20), px(14)); list.setClipChildren(false); list.setClipToPadding(false);
        scroll.addView(list, new FrameLayout.LayoutParams(-1, -2));
        // The list scrolls inside a column 560 px wide that takes all height left between the
        // title and the hint.
        col.addView(scroll, new LinearLayout.LayoutParams(px(560), 0, 1f));
        hintView = new TextView(this); hintView.setTextColor(0x80FFFFFF); hintView.setTypeface(Ui.font(this, "regular"));
        Ui.textSize(hintView, 12f); hintView.setGravity(Gravity.CENTER);
        col.addView(hintView, new LinearLayout.LayoutParams(-2, -2));
        root.addView(col, new FrameLayout.LayoutParams(-1, -1));
        // Layout direction is applied to the tree before it is attached, so right-to-left
        // languages mirror the whole screen.
        I18n.applyDirection(this, root);
        setContentView(root);
        // After recreate, the saved flag reopens the language page above main; otherwise the
        // intent decides the first page.
        openFrom(getIntent(), saved != null && saved.getBoolean("language"));
    }

    /** RecentAppsOverlay re-delivers page=advanced to a running Settings (SINGLE_TOP). */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest request; openFrom then discards whatever pages
        // were open.
        setIntent(intent);
        openFrom(intent, false);
    }

    private void openFrom(Intent intent, boolean language) {
        // Every entry starts from the main page at the bottom, so Back from the language or
        // advanced page always returns to main.
        stack.clear();
        page = new Frame(this::main, 0);
        if (language) go(this::language);
        else if (intent != null && "advanced".equals(intent.getStringExtra("page"))) go(this::advanced);
        else render();
    }

    /**
     * Set only by language() and cleared by each render, so it is true only while the language
     * page is on screen.
     */
    private boolean onLanguagePage;
    /**
     * Saving the flag lets the recreate triggered by a text-direction change return to the
     * language page.
     */
    @Override protected void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); out.putBoolean("language", onLanguagePage); }

    /**
     * Rebuilds the current page on return so values changed outside Settings, such as permissions
     * or the default home, are shown.
     */
    @Override protected void onResume() { super.onResume(); if (page != null) refresh(); }

    @Override public void onBackPressed() {
        // With nothing under the page, Back falls through to the default, which finishes the
        // activity.
        if (stack.isEmpty()) { super.onBackPressed(); return; }
        // The popped frame's saved focus index is applied by render.
        page = stack.pop();
        render();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event passes through navSound before normal dispatch, including keys that the
        // rows then handle.
        MainActivity.navSound(this, event);
        return super.dispatchKeyEvent(event);
    }

    // ---------------------------------------------------------------- page machinery

    /** Opens a page above the current one. */
    void go(Runnable build) {
        // Saves the focused row's index on the page being left; indexOf gives -1 when focus is not
        // on a row, and that becomes 0.
        page.focus = Math.max(0, rows.indexOf(getCurrentFocus()));
        stack.push(page);
        page = new Frame(build, 0);
        render();
    }

    /** Goes back to the page under this one. */
    void up() { if (!stack.isEmpty()) { page = stack.pop(); render(); } }

    /** Rebuilds the page so each row shows its new value, keeping focus on the same row. */
    void refresh() {
        // Only a focus that is on a row replaces the saved index; otherwise the previous index is
        // kept.
        int f = rows.indexOf(getCurrentFocus());
        if (f >= 0) page.focus = f;
        render();
    }

    private void render() {
        // rows is cleared with the views so the indexes of the new page start at 0.
        list.removeAllViews(); rows.clear();
        onLanguagePage = false;
        // The default hint is set before the builder runs, so a page that sets its own hint
        // overrides it.
        hintView.setText(s("Up and down to browse, OK to change, Back to close", "Gezinmek için yukarı ve aşağı, değiştirmek için OK, kapatmak için Geri"));
        page.build.run();
        // The saved index is clamped: focus 7 on a page that now has 5 rows lands on index 4, the
        // last row.
        if (!rows.isEmpty()) rows.get(Math.min(page.focus, rows.size() - 1)).requestFocus();
    }

    private void title(String t) { titleView.setText(t); }

    /**
     * Headers are plain text outside rows, so they are not focusable and do not shift focus
     * indexes.
     */
    private void header(String t) {
        TextView h = new TextView(this); h.setText(t); h.setTextColor(0x99FFFFFF);
        h.setTypeface(Ui.font(this, "semibold")); Ui.textSize(h, 11f); h.setLetterSpacing(0.06f);
        h.setPaddingRelative(px(8), px(10), px(8), px(6));
        list.addView(h);
    }

    /** One glass row: label, value beside it (may be null), OK runs act. */
    View row(String label, String value, Runnable act) {
        LinearLayout r = new LinearLayout(this); r.setOrientation(LinearLayout.HORIZONTAL);
        r.setGravity(Gravity.CENTER_VERTICAL); r.setFocusable(true); r.setClickable(true);
        r.setPaddingRelative(px(16), px(8), px(16), px(8)); r.setMinimumHeight(px(42));
        GradientDrawable bg = new GradientDrawable(); bg.setCornerRadius(px(12)); bg.setColor(0x26FFFFFF);
        r.setBackground(bg);
        TextView l = new TextView(this); l.setText(label); l.setTextColor(0xFFFFFFFF);
        l.setTypeface(Ui.font(this, "medium")); Ui.textSize(l, 14f);
        // The label takes all remaining width; the value is wrap-sized, capped at 250 px and two
        // lines, then ellipsized.
        r.addView(l, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView v = new TextView(this); v.setText(value == null ? "" : value); v.setTextColor(0x99FFFFFF);
        v.setTypeface(Ui.font(this, "regular")); Ui.textSize(v, 13f); v.setMaxLines(2);
        v.setEllipsize(TextUtils.TruncateAt.END); v.setGravity(Gravity.END);
        LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(-2, -2); vl.setMarginStart(px(12));
        v.setMaxWidth(px(250));
        r.addView(v, vl);
        // A focused row turns near-white with dark text and grows by 3 percent; losing focus
        // restores the glass look.
        r.setOnFocusChangeListener((x, f) -> {
            bg.setColor(f ? 0xF2FFFFFF : 0x26FFFFFF);
            l.setTextColor(f ? 0xFF111114 : 0xFFFFFFFF);
            v.setTextColor(f ? 0x99111114 : 0x99FFFFFF);
            x.animate().scaleX(f ? 1.03f : 1f).scaleY(f ? 1.03f : 1f).setDuration(160).start();
        });
        r.setOnClickListener(x -> act.run());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2); lp.bottomMargin = px(7);
        list.addView(r, lp);
        // Every row is recorded in build order, which is the index go and refresh store in the
        // frame.
        rows.add(r);
        return r;
    }

    /** A sub-page row: the value is followed by a chevron. */
    void sub(String label, String value, Runnable build) {
        // The chevron points in the reading direction, so right-to-left languages get the mirrored
        // one.
        String chev = I18n.isRtl(this) ? "‹" : "›";
        // With no value the row shows only the chevron; otherwise the value and the chevron are
        // separated by two spaces.
        row(label, value == null || value.isEmpty() ? chev : value + "  " + chev, () -> go(build));
    }

    /** An on/off row. */
    void toggle(String label, boolean on, Consumer<Boolean> set) {
        // The setter receives the inverse of the value captured at build time, and refresh
        // rebuilds the page so the next press sees the new value.
        row(label, onOff(on), () -> { set.accept(!on); refresh(); });
    }

    /** A row whose OK steps its value on (the setter cycles it). */
    void cycle(String label, String value, Runnable next) { row(label, value, () -> { next.run(); refresh(); }); }

    /** Offers a list of choices and runs pick with the chosen index, then refreshes. */
    void pick(String title, String[] items, int checked, IntConsumer pick) {
        // Choosing an item closes the dialog, runs pick with that index, then refreshes; Cancel
        // changes nothing. A checked value of -1 preselects nothing.
        dialog(title).setSingleChoiceItems(items, checked, (d, w) -> { d.dismiss(); pick.accept(w); refresh(); })
            .setNegativeButton(s("Cancel", "İptal"), null).show();
    }

    /** Asks for a line of text. */
    void ask(String title, String current, Consumer<String> done) {
        // The current text is filled in with the cursor at its end.
        EditText in = new EditText(this); in.setSingleLine(true); in.setText(current);
        in.setSelection(in.getText().length());
        FrameLayout box = new FrameLayout(this); box.setPaddingRelative(px(14), px(7), px(14), 0); box.addView(in);
        // The answer is trimmed before done receives it and the page is refreshed afterwards;
        // Cancel skips both.
        Ui.setupDialogEditText(in, dialog(title).setView(box)
            .setPositiveButton(s("OK", "Tamam"), (d, w) -> { done.accept(in.getText().toString().trim()); refresh(); })
            .setNegativeButton(s("Cancel", "İptal"), null).show());
        in.requestFocus();
    }

    AlertDialog.Builder dialog(String title) {
        // Every dialog on these pages uses the device's default alert theme.
        return new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(title);
    }

    String s(String en, String tr) { return I18n.s(this, en, tr); }
    /**
     * The extra arguments are formatted into the chosen string, as in "%s" placeholders filled by
     * a count or slot number.
     */
    String s(String en, String tr, Object... a) { return I18n.s(this, en, tr, a); }
    String onOff(boolean on) { return on ? s("On", "Açık") : s("Off", "Kapalı"); }
    void toast(String t) { Toast.makeText(this, t, Toast.LENGTH_SHORT).show(); }
    int px(float d) { return Ui.px(this, d); }
    /** The Control Panel's prefs, as ControlPanelOverlay reads them. */
    SharedPreferences controls() { return getSharedPreferences("controls", MODE_PRIVATE); }

    // ---------------------------------------------------------------- pages

    void main() {
        title(s("Settings", "Ayarlar"));
        sub(s("Appearance and scenes", "Görünüm ve sahneler"), Scenes.isScenesLook(this) ? s("Night scenes", "Gece sahneleri") : s("Classic", "Klasik"), this::appearance);
        // Falls back to the stored code itself when it has no entry in I18n.LANGUAGES.
        String lang = I18n.getLang(this), langName = lang;
        for (String[] l : I18n.LANGUAGES) if (l[0].equals(lang)) langName = l[1];
        sub(s("Language", "Dil"), langName, this::language);
        String place = Weather.place(this);
        // Shows Off when weather is disabled, "Automatic" when no place is stored, and otherwise
        // the stored place name.
        sub(s("Weather and location", "Hava durumu ve konum"), !Weather.enabled(this) ? s("Off", "Kapalı") : place.isEmpty() ? s("Automatic (from internet)", "Otomatik (internetten)") : place, this::weather);
        sub(s("Home screen", "Ana ekran"), null, this::homeContent);
        sub(s("Inputs", "Girişler"), null, this::inputs);
        sub(s("Button Mapper", "Düğme Eşleyici"), null, this::buttons);
        sub(s("Control Panel", "Denetim Paneli"), null, this::controlPanel);
        sub(s("Profiles", "Profiller"), I18n.profileName(this, Profiles.current(this).name), this::profiles);
        header(s("PRESENTATION & SYSTEM", "SUNUM VE SİSTEM"));
        sub(s("Presentation", "Sunum"), onOff(Presenter.enabled(this)), this::presentation);
        boolean boot = BootReceiver.isLaunchOnBootEnabled(this);
        // The row is built with the value read at build time; the click flips it, toasts the new
        // state, then refreshes.
        row(s("Launch automatically on system boot", "Sistem açılışında otomatik başlat"), onOff(boot), () -> {
            BootReceiver.setLaunchOnBootEnabled(this, !boot);
            toast(!boot ? s("tvOS Launcher will launch immediately on system boot.", "tvOS Launcher sistem açılışında hemen başlayacak.")
                : s("Automatic launch on boot disabled.", "Açılışta otomatik başlatma kapatıldı."));
            refresh();
        });
        toggle(s("Navigation click sounds", "Gezinme tıklama sesleri"), Clicks.enabled(this), on -> Clicks.setEnabled(this, on));
        sub("CleanYourTV (Beta)", CleanYourTv.getDebloatStatusSummary(this), this::cleanYourTv);
        sub(s("Updates", "Güncellemeler"), "v" + AppUpdater.getCurrentVersion(this), this::updates);
        boolean dh = Perms.isDefaultHome(this);
        // This row has no refresh of its own; the value updates when onResume rebuilds the page.
        row(s("Default Home Screen", "Varsayılan Ana Ekran"), dh ? s("Active", "Etkin") : s("Not set", "Ayarlanmadı"), () -> Perms.requestDefaultHome(this));
        sub(s("Advanced", "Gelişmiş"), null, this::advanced);
    }

    // ---- Appearance

    void appearance() {
        title(s("Appearance and scenes", "Görünüm ve sahneler"));
        header(s("LOOK", "GÖRÜNÜM"));
        boolean scenes = Scenes.isScenesLook(this);
        // Switching the look swaps the SCENES section for the CLASSIC BACKGROUND section once
        // refresh rebuilds the page.
        cycle(s("Choose a look", "Bir görünüm seçin"), scenes ? s("Night scenes", "Gece sahneleri") : s("Classic", "Klasik"),
            () -> Scenes.setLook(this, scenes ? Scenes.LOOK_CLASSIC : Scenes.LOOK_SCENES));
        cycle(s("Clock style", "Saat stili"), Scenes.clockStyleLabel(this), () -> Scenes.cycleClockStyle(this));
        boolean h24 = Scenes.isClock24h(this);
        cycle(s("Clock", "Saat"), h24 ? s("24 hour", "24 saat") : s("12 hour", "12 saat"), () -> Scenes.setClock24h(this, !h24));
        if (scenes) {
            header(s("SCENES", "SAHNELER"));
            sub(s("Choose Your Scenes", "Sahnelerinizi Seçin"), String.valueOf(Scenes.getEnabledSceneIds(this).size()), this::scenes);
            cycle(s("Each scene stays", "Her sahne kalır"), Scenes.getStayIntervalLabel(this), () -> Scenes.cycleStaySeconds(this));
            toggle(s("Small clock", "Küçük saat"), Scenes.isSmallClockEnabled(this), on -> Scenes.setSmallClockEnabled(this, on));
            cycle(s("Default wallpaper clock alignment", "Varsayılan duvar kağıdı saat hizası"), Scenes.defaultClockPosLabel(this), () -> Scenes.cycleDefaultClockPos(this));
            cycle(s("Custom wallpaper clock alignment", "Özel duvar kağıdı saat hizası"), Scenes.customClockPosLabel(this), () -> Scenes.cycleCustomClockPos(this));
            sub(s("Custom wallpaper settings…", "Özel duvar kağıdı ayarları…"), onOff(CustomMedia.isCustomWallpaperEnabled(this, "scene")), () -> subMenuCustomWallpaper("scene"));
        } else {
            header(s("CLASSIC BACKGROUND", "KLASİK ARKA PLAN"));
            // at is -1 when the stored wallpaper key is not among WALL_KEYS; the row then shows
            // the raw key and the picker preselects nothing.
            String cur = Profiles.homePrefs(this).getString("wallpaper", "photo:tessellated-pavement.jpg");
            String[] names = new String[MainActivity.WALL_KEYS.length];
            for (int i = 0; i < names.length; i++) names[i] = MainActivity.wallName(this, i);
            int at = java.util.Arrays.asList(MainActivity.WALL_KEYS).indexOf(cur);
            row(s("Classic background", "Klasik arka plan"), at >= 0 ? names[at] : cur, () -> pick(s("Choose a Background", "Bir Arka Plan Seçin"), names, at, w -> Profiles.homePrefs(this).edit().putString("wallpaper", MainActivity.WALL_KEYS[w]).apply()));
            toggle(s("Big Clock (Night Scene style)", "Büyük Saat (Gece Sahnesi stili)"), Scenes.isClassicBigClockEnabled(this), on -> Scenes.setClassicBigClockEnabled(this, on));
            cycle(s("Clock position", "Saat konumu"), Scenes.classicClockPosLabel(this), () -> Scenes.cycleClassicClockPos(this));
            sub(s("Change app icon", "Uygulama simgesini değiştir"), null, this::appIcons);
        }
        header(s("DOCK", "DOCK"));
        cycle(s("Dock rows", "Dock satırları"), Scenes.dockRowsLabel(this), () -> Scenes.cycleDockRows(this));
        cycle(s("Dock size", "Dock boyutu"), Scenes.dockScaleLabel(this), () -> {
            // Dock size steps up by 10 percent and wraps above 150 back to 50: 140 goes to 150,
            // and 150 goes to 50.
            int p = Scenes.getDockScalePercent(this) + 10;
            Scenes.setDockScalePercent(this, p > 150 ? 50 : p);
        });
        toggle(s("Show app names", "Uygulama adlarını göster"), Scenes.isDockNamesShown(this), on -> Scenes.setDockNamesShown(this, on));
        header(s("LOCK SCREEN OPTIONS", "KİLİT EKRANI SEÇENEKLERİ"));
        cycle(s("Auto-launch Lock Screen when idle", "Boştayken Kilit Ekranını aç"), Scenes.lockIdleLabel(this), () -> Scenes.cycleLockIdleMinutes(this));
        sub(s("Lock screen settings…", "Kilit ekranı ayarları…"), String.valueOf(Scenes.getEnabledLockSceneIds(this).size()), this::lockScreen);
    }

    /** Scenes in rotation, in their order: OK turns one on or off, hold OK moves it up. */
    void scenes() {
        title(s("Choose Your Scenes", "Sahnelerinizi Seçin"));
        // order holds every scene id in rotation order, including ids that are not listed on this
        // page.
        List<String> order = Scenes.getSceneOrder(this), enabled = Scenes.getEnabledSceneIds(this);
        List<String> shown = new ArrayList<>();
        for (String id : order) {
            int slot = Scenes.customSlotFromId(id);
            boolean builtIn = false;
            for (Scenes.Spec sp : Scenes.ALL) builtIn |= sp.id.equals(id);
            // Built-in scenes are always listed; a custom slot is listed only when its image
            // exists.
            if (builtIn || (slot > 0 && CustomMedia.hasCustomSceneWallpaper(this, slot))) shown.add(id);
        }
        for (int i = 0; i < shown.size(); i++) {
            final String id = shown.get(i); final int at = i;
            boolean on = enabled.contains(id);
            // When toggleScene refuses to turn off the last scene, a toast explains why and the
            // value stays.
            View r = row(Scenes.byId(id).title(this), on ? s("Included in rotation", "Döngüye dahil") : s("Off", "Kapalı"), () -> {
                if (!Scenes.toggleScene(this, id)) toast(s("One scene has to stay on.", "Bir sahne açık kalmalı."));
                refresh();
            });
            r.setOnLongClickListener(x -> {
                // The top row cannot move up; returning true still consumes the long press so OK's
                // click action does not run.
                if (at == 0) return true;
                List<String> o = new ArrayList<>(order);
                // The swap happens in the full order list, with the previous listed row. Example:
                // order [a, x, b] where x is hidden, so the shown rows are [a, b]; holding OK on b
                // gives [b, x, a], and hidden ids keep their places.
                Collections.swap(o, o.indexOf(id), o.indexOf(shown.get(at - 1)));
                Scenes.setSceneOrder(this, o);
                // render is used instead of refresh, which would overwrite page.focus with the old
                // row and leave focus behind.
                page.focus = at - 1; render();
                return true;
            });
        }
        hintView.setText(s("OK to change, hold OK to move, Back to go back", "Değiştirmek için OK, taşımak için OK'a basılı tutun, geri dönmek için Geri"));
    }

    void lockScreen() {
        title(s("Lock screen settings", "Kilit ekranı ayarları"));
        cycle(s("Clock position", "Saat konumu"), Scenes.lockClockPosLabel(this), () -> Scenes.cycleLockClockPos(this));
        sub(s("Custom Lock Image", "Özel Kilit Görseli"), onOff(CustomMedia.hasCustomLockWallpaper(this)), () -> subMenuCustomWallpaper("lock"));
        header(s("SCENES", "SAHNELER"));
        for (String id : Scenes.getAllLockSceneCandidates()) {
            int slot = Scenes.customSlotFromId(id);
            // Custom slot, custom lock image and folder-shuffle candidates are skipped until their
            // media exists.
            if (slot > 0 && !CustomMedia.hasCustomSceneWallpaper(this, slot)) continue;
            if (Scenes.LOCK_CUSTOM_ID.equals(id) && !CustomMedia.hasCustomLockWallpaper(this)) continue;
            if (Scenes.LOCK_FOLDER_SHUFFLE_ID.equals(id) && !CustomMedia.hasWallpaperShuffleFolder(this, "lock")) continue;
            row(Scenes.byId(id).title(this), onOff(Scenes.isLockSceneEnabled(this, id)), () -> {
                // toggleLockScene refuses to turn off the last enabled candidate, so one lock
                // wallpaper is always left.
                if (!Scenes.toggleLockScene(this, id)) toast(s("One wallpaper has to stay on.", "Bir duvar kağıdı açık kalmalı."));
                refresh();
            });
        }
    }

    /** Custom wallpapers of one target ("scene" slots, or the "lock" image): modes, slots, folder. */
    void subMenuCustomWallpaper(String target) {
        // The lock target has its own short page and returns before the scene-mode sections.
        boolean lock = "lock".equals(target);
        String title = lock ? s("Custom Lock Image", "Özel Kilit Görseli") : s("Night Scenes Custom Wallpaper", "Gece Sahneleri Özel Duvar Kağıdı");
        title(title);
        if (lock) {
            row(s("Choose Lock Screen image", "Kilit Ekranı görselini seçin"), onOff(CustomMedia.hasCustomLockWallpaper(this)),
                new CustomWallpaperPickRunnable(this, target, title, 0, !CustomMedia.hasCustomLockWallpaper(this)));
            if (CustomMedia.hasCustomLockWallpaper(this)) row(s("Remove this wallpaper", "Bu duvar kağıdını kaldır"), null, () -> {
                // The custom lock scene is turned off before its image is removed.
                Scenes.enableLockScene(this, Scenes.LOCK_CUSTOM_ID, false);
                CustomMedia.removeCustomImage(this, "lock");
                refresh();
            });
            row(s("Choose Lock Screen folder to shuffle", "Karıştırılacak Kilit Ekranı klasörünü seçin"), onOff(CustomMedia.hasWallpaperShuffleFolder(this, target)), () -> pickFolder(target));
            return;
        }
        boolean on = CustomMedia.isCustomWallpaperEnabled(this, target);
        int mode = CustomMedia.getCustomWallpaperSubMode(this, target);
        // The toggle keeps the current mode; each mode row below keeps the current on value.
        toggle(s("Use custom background", "Özel arka planı kullan"), on, v -> CustomMedia.setCustomWallpaperMode(this, target, v, mode));
        sub(s("Change app icon", "Uygulama simgesini değiştir"), null, this::appIcons);
        header(s("CUSTOM WALLPAPER MODE", "ÖZEL DUVAR KAĞIDI MODU"));
        // The index of each entry is the mode number that getCustomWallpaperSubMode returns and
        // setCustomWallpaperMode stores, from 0 to 2.
        String[] modes = {s("Single / Multi Wallpapers", "Tekli / Çoklu Duvar Kağıtları"), s("Folder shuffle", "Klasör karıştırma"), s("Reddit Wallpapers", "Reddit Duvar Kağıtları")};
        for (int i = 0; i < modes.length; i++) {
            final int m = i;
            row(modes[i], mode == i ? s("Selected", "Seçili") : null, () -> { CustomMedia.setCustomWallpaperMode(this, target, on, m); refresh(); });
        }
        if (mode == 0) {
            header(s("CUSTOM WALLPAPERS (UNLIMITED)", "ÖZEL DUVAR KAĞITLARI (SINIRSIZ)"));
            int count = CustomMedia.getCustomSlotCount(this, target), active = CustomMedia.getActiveCustomSlot(this, target);
            // Slots run from 1 to the stored count and empty slots are skipped, so the numbers
            // shown can have gaps.
            for (int slot = 1; slot <= count; slot++) {
                if (!CustomMedia.hasCustomSceneWallpaper(this, slot)) continue;
                final int n = slot;
                String name = s("Custom Wallpaper #", "Özel Duvar Kağıdı #") + n;
                // The lambda is the builder of a page of its own; its rows act on slot n, then
                // up() returns to this list.
                sub(name, n == active ? s("Active", "Etkin") : s("Tap to set as active wallpaper", "Etkin duvar kağıdı yapmak için dokunun"), () -> {
                    title(name);
                    row(s("Tap to set as active wallpaper", "Etkin duvar kağıdı yapmak için dokunun"), null, () -> {
                        CustomMedia.setActiveCustomSlot(this, target, n);
                        // Choosing a slot as active also puts its scene into the rotation.
                        Scenes.enableCustomScene(this, n, true);
                        up();
                    });
                    row(s("Replace Wallpaper #", "Duvar Kağıdını Değiştir #") + n, null, new CustomWallpaperPickRunnable(this, target, name, n, false));
                    row(s("Remove Wallpaper #", "Duvar Kağıdını Kaldır #") + n, null, () -> {
                        // The slot's scene leaves the rotation before its image is removed.
                        Scenes.enableCustomScene(this, n, false);
                        CustomMedia.removeCustomImage(this, "scene:" + n);
                        up();
                    });
                });
            }
            // A new image always takes slot count + 1: with a count of 3 it goes into slot 4, even
            // if slot 2 is empty.
            row(s("Add new wallpaper…", "Yeni duvar kağıdı ekle…"), null, new CustomWallpaperPickRunnable(this, target, title, count + 1, true));
        } else if (mode == 1) {
            row(s("Select wallpaper folder…", "Duvar kağıdı klasörü seçin…"), onOff(CustomMedia.hasWallpaperShuffleFolder(this, target)), () -> pickFolder(target));
        } else {
            header(s("REDDIT WALLPAPER OPTIONS", "REDDIT DUVAR KAĞIDI SEÇENEKLERİ"));
            row(s("Next Wallpaper", "Sonraki Duvar Kağıdı"), null, () -> {
                toast(s("Fetching next Reddit wallpaper…", "Sonraki Reddit duvar kağıdı getiriliyor…"));
                CustomMedia.fetchNextRedditWallpaperAsync(this, target, () -> toast(s("Reddit wallpaper updated.", "Reddit duvar kağıdı güncellendi.")));
            });
            String subs = CustomMedia.getRedditSubreddits(this, target);
            int minutes = CustomMedia.getRedditIntervalMinutes(this, target);
            cycle(s("Auto-change interval", "Otomatik değişim aralığı"), minutes + " " + s("minutes", "dakika"), () -> {
                // The interval cycles 15, 30, 60, 120 and back to 15; a stored value not in
                // REDDIT_MINUTES also moves to 15.
                int next = REDDIT_MINUTES[0];
                for (int i = 0; i < REDDIT_MINUTES.length; i++) if (REDDIT_MINUTES[i] == minutes) next = REDDIT_MINUTES[(i + 1) % REDDIT_MINUTES.length];
                CustomMedia.setRedditSettings(this, target, subs, next);
            });
            header(s("SUBREDDITS (SELECT SINGLE OR MULTIPLE)", "SUBREDDIT'LER (TEK VEYA ÇOKLU SEÇİN)"));
            // The stored comma list becomes an editable list; a row's tick shows whether its name
            // is in it.
            List<String> chosen = new ArrayList<>(java.util.Arrays.asList(subs.split(",")));
            for (String sub : CustomMedia.getRedditKnownSubreddits(this, target)) row("r/" + sub, chosen.contains(sub) ? "✓" : null, () -> {
                // remove returns false when the name was absent, so the same press adds it
                // instead.
                if (!chosen.remove(sub)) chosen.add(sub);
                // Removing the last name stores nothing, and the refresh that follows rebuilds the
                // page from the unchanged stored list.
                if (chosen.isEmpty()) toast(s("One subreddit has to stay selected.", "Bir subreddit seçili kalmalı."));
                else CustomMedia.setRedditSettings(this, target, TextUtils.join(",", chosen), minutes);
                refresh();
            });
            row(s("Add custom subreddit…", "Özel subreddit ekle…"), null, () -> ask(s("Add Subreddit", "Subreddit ekle"), "", name -> {
                // A leading "r/" is dropped; an empty or already chosen name changes nothing,
                // anything else is appended to the stored list.
                name = name.replaceFirst("^r/", "");
                if (!name.isEmpty() && !chosen.contains(name)) CustomMedia.setRedditSettings(this, target, subs + "," + name, minutes);
            }));
            hintView.setText(s("Auto-changing 1080p/4K wallpapers from your selected subreddits", "Seçtiğiniz subreddit'lerden otomatik değişen 1080p/4K duvar kağıtları"));
        }
    }

    /** The Reddit wallpaper's change intervals, in minutes. */
    static final int[] REDDIT_MINUTES = {15, 30, 60, 120};

    /** "Change app icon": the apps of the home screen; OK opens one's icon page. */
    private void appIcons() {
        title(s("Change app icon", "Uygulama simgesini değiştir"));
        // The value reads "Custom" only for apps that already have an icon of their own.
        for (String[] a : launchableApps()) sub(a[0], CustomMedia.getAppIcon(this, a[1]) != null ? s("Custom", "Özel") : null, () -> appIcon(a[1], a[0]));
    }

    /** One app's tile icon: an image from storage, placed in the icon editor; or the app's own again. */
    private void appIcon(String pkg, String label) {
        String title = s("Choose icon for ", "Simge seçin: ") + label;
        title(title);
        // The image is picked at 640 by 360 and then shaped in the editor at 320 by 180 before it
        // is saved for pkg.
        row(s("Choose new icon file…", "Yeni simge dosyası seçin…"), null, () -> CustomMedia.showDirectoryBrowser(this, null, null, false, 640, 360, title, null,
            (bmp, path) -> CustomMedia.showAppIconEditor(this, bmp, 320, 180, (icon, none) -> {
                // The toast depends on whether setAppIcon reports success.
                toast(CustomMedia.setAppIcon(this, pkg, icon) ? s("App icon updated", "Uygulama simgesi güncellendi")
                    : s("Could not load selected image.", "Seçilen görüntü yüklenemedi."));
                refresh();
            })));
        if (CustomMedia.getAppIcon(this, pkg) != null) row(s("Reset to default icon", "Varsayılan simgeye sıfırla"), null, () -> {
            // The custom icon is stored under the key "icon:" followed by the package name.
            CustomMedia.removeCustomImage(this, "icon:" + pkg);
            toast(s("Default icon restored", "Varsayılan simge geri yüklendi"));
            refresh();
        });
    }

    /**
     * Slot N's image (or, for "lock", the lock image): CustomMedia's storage browser picks a file
     * and stores it at "scene:N" / "lock", which puts it in the rotation. isNew tells an added
     * slot from a replaced one.
     */
    void pickCustomWallpaper(String target, String title, int slot, boolean isNew) {
        boolean lock = "lock".equals(target);
        android.graphics.Point size = Ui.screen(this);
        // Stores under "lock" or under "scene:" plus the slot, and refreshes when the browser
        // closes. Example: slot 4 with isNew gives the toast "Added custom wallpaper #4."
        CustomMedia.showDirectoryBrowser(this, lock ? "lock" : target + ":" + slot, null, false, size.x, size.y, title, this::refresh, (bmp, path) -> toast(
            lock ? s("Custom Lock Screen image updated.", "Özel Kilit Ekranı görseli güncellendi.")
                : isNew ? s("Added custom wallpaper #%s.", "Özel duvar kağıdı #%s eklendi.", slot) : s("Custom scene wallpaper updated.", "Özel sahne duvar kağıdı güncellendi.")));
    }

    /** The folder whose images the target shuffles (CustomMedia stores it and turns it on). */
    private void pickFolder(String target) {
        // The true argument asks the browser for a folder, so no image size is passed.
        CustomMedia.showDirectoryBrowser(this, target, null, true, 0, 0, s("Select Wallpaper Folder", "Duvar Kağıdı Klasörü Seçin"), this::refresh, null);
    }

    // ---- Language

    void language() {
        title(s("Language", "Dil"));
        // Saved with the instance state, so the page reopens after the recreate that a direction
        // change triggers.
        onLanguagePage = true;
        String cur = I18n.getLang(this);
        for (String[] l : I18n.LANGUAGES) {
            final String code = l[0];
            row(l[1], code.equals(cur) ? "✓" : null, () -> {
                boolean wasRtl = I18n.isRtl(this);
                I18n.setLang(this, code);
                // A change of text direction needs the whole view tree laid out again.
                if (wasRtl != I18n.isRtl(this)) recreate(); else refresh();
            });
        }
        hintView.setText(s("Changes the words on the home screen, date, weather and settings.", "Ana ekran, tarih, hava durumu ve ayarlardaki kelimeleri değiştirir."));
    }

    // ---- Weather and location

    void weather() {
        title(s("Weather and location", "Hava durumu ve konum"));
        SharedPreferences w = Weather.prefs(this);
        // Each weather setting is written to Weather's prefs and then Weather.changed is called.
        toggle(s("Weather on the home screen", "Ana ekranda hava durumu"), Weather.enabled(this), on -> { w.edit().putBoolean(Weather.K_ENABLED, on).apply(); Weather.changed(this); });
        String[] names = new String[Weather.SOURCES.length];
        int src = 0;
        // src stays 0, the first source, when the stored source matches none of SOURCES.
        for (int i = 0; i < names.length; i++) { names[i] = Weather.sourceName(Weather.SOURCES[i]); if (Weather.SOURCES[i].equals(Weather.source(this))) src = i; }
        row(s("Weather source", "Hava durumu kaynağı"), names[src], () -> pick(s("Weather source", "Hava durumu kaynağı"), names, -1,
            i -> { w.edit().putString(Weather.K_SOURCE, Weather.SOURCES[i]).apply(); Weather.changed(this); }));
        boolean f = "f".equals(Weather.units(this));
        // The unit flips between "c" and "f" on each press.
        cycle(s("Temperature", "Sıcaklık"), f ? s("°F (Fahrenheit)", "°F (Fahrenhayt)") : s("°C (Celsius)", "°C (Santigrat)"),
            () -> { w.edit().putString(Weather.K_UNITS, f ? "c" : "f").apply(); Weather.changed(this); });
        cycle(s("Update every", "Güncelleme sıklığı"), Weather.refreshMinutes(this) + " " + s("minutes", "dakika"), () -> {
            // Steps through REFRESH_CHOICES, wrapping at the end; an unknown stored value moves to
            // the first choice.
            int[] ch = Weather.REFRESH_CHOICES; int cur = Weather.refreshMinutes(this), next = ch[0];
            for (int i = 0; i < ch.length; i++) if (ch[i] == cur) next = ch[(i + 1) % ch.length];
            w.edit().putInt(Weather.K_REFRESH, next).apply();
        });
        header(s("LOCATION", "KONUM"));
        row(s("Use automatic location", "Otomatik konumu kullan"), Weather.manual(this) ? null : "✓", () -> {
            // Automatic location also turns weather on, clears the stored place and puts prayer
            // times back on automatic.
            w.edit().putBoolean(Weather.K_ENABLED, true).apply();
            Weather.setPlace(this, null);
            HomeDashboard.setPrayerLocationAuto(this);
            // The refresh is forced and, once it is done, the page is rebuilt unless the activity
            // is finishing; the plain refresh below shows the change at once.
            Weather.refresh(this, true, () -> { if (!isFinishing()) refresh(); });
            refresh();
        });
        row(s("Search for a city or town…", "Bir şehir veya kasaba arayın…"), Weather.manual(this) ? Weather.place(this) : null,
            () -> searchCity(p -> {
                w.edit().putBoolean(Weather.K_ENABLED, true).apply();
                // A chosen place turns weather on and is stored as the manual location; prayer
                // times are set back to automatic location here too.
                Weather.setPlace(this, p);
                HomeDashboard.setPrayerLocationAuto(this);
                Weather.refresh(this, true, () -> { if (!isFinishing()) refresh(); });
            }));
        header(s("Prayer Times", "Namaz Vakitleri"));
        boolean auto = HomeDashboard.isPrayerLocationAuto(this);
        row(s("Use automatic location", "Otomatik konumu kullan") + " · " + s("Prayer Times", "Namaz Vakitleri"), auto ? "✓" : null, () -> { HomeDashboard.setPrayerLocationAuto(this); refresh(); });
        // The value shows the stored prayer place only while prayer location is not automatic.
        row(s("Search by name", "İsme göre ara") + " · " + s("Prayer Times", "Namaz Vakitleri"), auto ? null : HomeDashboard.prefs(this).getString(HomeDashboard.K_PRAYER_PLACE, ""), () -> searchCity(p -> HomeDashboard.setPrayerLocation(this, p)));
        // m is -1 when the stored method is not in METHOD_IDS; the row then shows no value and the
        // picker preselects nothing.
        int m = java.util.Arrays.asList(HomeDashboard.METHOD_IDS).indexOf(HomeDashboard.prayerMethod(this));
        row(I18n.t(this, "prayer_method_label"), m >= 0 ? HomeDashboard.METHOD_NAMES[m] : null, () -> pick(I18n.t(this, "prayer_method_label"), HomeDashboard.METHOD_NAMES, m,
            i -> HomeDashboard.setPrayerMethod(this, HomeDashboard.METHOD_IDS[i])));
    }

    /** City search: the network lookup runs off the UI thread, then the matches are offered. */
    private void searchCity(Consumer<Weather.Place> chosen) {
        ask(s("Search for a city or town…", "Bir şehir veya kasaba arayın…"), "", q -> {
            // An empty query, after ask has trimmed it, does nothing.
            if (q.isEmpty()) return;
            toast(s("Searching…", "Aranıyor…"));
            new Thread(() -> {
                List<Weather.Place> r = null;
                // Any failure leaves r null, which the UI step reports as a connection problem; an
                // empty list is reported as no results instead.
                try { r = Weather.search(q); } catch (Exception ignored) {}
                final List<Weather.Place> found = r;
                runOnUiThread(() -> {
                    // Results that arrive after the activity started finishing are dropped.
                    if (isFinishing()) return;
                    if (found == null || found.isEmpty()) {
                        toast(found == null ? s("Couldn't search. Check the internet connection.", "Arama yapılamadı. İnternet bağlantısını kontrol edin.") : s("No results", "Sonuç yok"));
                        return;
                    }
                    String[] labels = new String[found.size()];
                    // Each label is the place name, followed by its detail after a dot when the
                    // detail is not empty.
                    for (int i = 0; i < labels.length; i++) { Weather.Place p = found.get(i); labels[i] = p.detail.isEmpty() ? p.name : p.name + "  ·  " + p.detail; }
                    pick(s("Matching places", "Eşleşen konumlar"), labels, -1, i -> chosen.accept(found.get(i)));
                });
            }, "settings-city").start();
        });
    }

    // ---- Home screen content

    void homeContent() {
        title(s("Home screen", "Ana ekran"));
        header(s("TOP SHELF CONTENT", "ÜST RAF İÇERİĞİ"));
        boolean recs = Suggestions.showRecs(this), news = Suggestions.showNews(this);
        // Each toggle passes the other flag as read at build time, so both are written together.
        toggle(s("Recommendations", "Öneriler"), recs, on -> Suggestions.setShelf(this, on, news));
        toggle(s("News", "Haberler"), news, on -> Suggestions.setShelf(this, recs, on));
        SharedPreferences sp = Suggestions.prefs(this);
        String[] srcs = {Suggestions.SRC_JUSTWATCH, Suggestions.SRC_TMDB, Suggestions.SRC_STREMIO};
        cycle(s("Suggestions", "Öneriler") + " · " + s("Source", "Kaynak"), Suggestions.sourceName(Suggestions.source(this)), () -> {
            // An unknown stored source gives index -1, and (-1 + 1) % 3 moves it to the first
            // source in srcs.
            int i = java.util.Arrays.asList(srcs).indexOf(Suggestions.source(this));
            sp.edit().putString(Suggestions.K_SOURCE, srcs[(i + 1) % srcs.length]).apply();
            Suggestions.changed(this);
        });
        row("TMDB", Suggestions.hasToken(this) ? s("TMDB connected", "TMDB bağlı") : s("Not set", "Ayarlanmadı"),
            () -> ask("TMDB API token", sp.getString(Suggestions.K_TOKEN, ""), t -> { sp.edit().putString(Suggestions.K_TOKEN, t).apply(); Suggestions.changed(this); }));
        sub(s("Streaming services", "Yayın servisleri"), String.valueOf(Suggestions.providers(this).size()), () -> {
            title(s("Streaming services", "Yayın servisleri"));
            // The set is changed in place by each toggle and written back whole under K_PROVIDERS.
            Set<String> chosen = Suggestions.providers(this);
            for (Suggestions.Provider p : Suggestions.PROVIDERS) {
                String id = String.valueOf(p.id);
                toggle(p.name, chosen.contains(id), on -> {
                    if (on) chosen.add(id); else chosen.remove(id);
                    sp.edit().putStringSet(Suggestions.K_PROVIDERS, chosen).apply();
                    Suggestions.changed(this);
                });
            }
        });
        // Stored in the Suggestions prefs under Search's key, with no change notice.
        toggle(s("Search apps, movies and shows", "Uygulama, film ve dizi ara"), Search.titlesEnabled(this), on -> sp.edit().putBoolean(Search.K_TITLES, on).apply());
        sub(s("News", "Haberler") + " · " + s("Source", "Kaynak"), String.valueOf(News.sources(this).size()), () -> {
            title(s("News", "Haberler"));
            Set<String> chosen = News.sources(this);
            for (News.Source src : News.SOURCES) toggle(src.name, chosen.contains(src.id), on -> {
                if (on) chosen.add(src.id); else chosen.remove(src.id);
                News.setSources(this, chosen);
                Suggestions.changed(this);
            });
        });
        header(s("Continue Watching", "İzlemeye Devam Et"));
        SharedPreferences home = Profiles.homePrefs(this);
        toggle(s("Show Continue Watching on Home", "Ana Ekranda İzlemeye Devam Et'i göster"), home.getBoolean("cw_enabled", true), on -> home.edit().putBoolean("cw_enabled", on).apply());
        // Fresh cloud objects are made on every build to read their current state; each gets a
        // popup toggle and, when signed in, a sign-out row.
        for (WatchCloud cloud : new WatchCloud[]{new StremioCloud(this), new NuvioCloud(this)}) {
            toggle(cloud.name() + " · " + s("Continue Watching", "İzlemeye Devam Et"), cloud.popupEnabled(), cloud::setPopupEnabled);
            if (cloud.isSignedIn()) row(cloud.name(), s("Signed in · Sign out", "Oturum açık · Oturumu kapat"), () -> {
                // Sign-out runs on a thread of its own, and the page is refreshed on the UI thread
                // unless the activity is finishing.
                new Thread(() -> { cloud.signOut(); runOnUiThread(() -> { if (!isFinishing()) refresh(); }); }, "settings-signout").start();
            });
        }
        sub(s("Apps using Nuvio", "Nuvio kullanan uygulamalar"), String.valueOf(NuvioCloud.linkedApps(this).size()), () -> {
            title(s("Apps using Nuvio", "Nuvio kullanan uygulamalar"));
            Set<String> linked = NuvioCloud.linkedApps(this);
            for (String[] app : launchableApps()) {
                // Official Nuvio apps are left out; only other launchable apps can be linked.
                if (NuvioCloud.isOfficial(app[1])) continue;
                toggle(app[0], linked.contains(app[1]), on -> NuvioCloud.setLinked(this, app[1], on));
            }
            hintView.setText(s("Link Nuvio forks (like Nuvio Native Legacy) that sign in to the same Nuvio account.", "Aynı Nuvio hesabıyla oturum açan Nuvio sürümlerini bağlayın."));
        });
        header(s("HOME DASHBOARD", "ANA EKRAN PANOSU"));
        toggle(s("Enable Home Dashboard", "Ana Ekran Panosunu Etkinleştir"), HomeDashboard.enabled(this), on -> HomeDashboard.setEnabled(this, on));
        List<String> cc = HomeDashboard.getReleasesCountries(this);
        // An empty list means the countries follow the UI language.
        sub(s("Most Watched countries", "En Çok İzlenen ülkeleri"), cc.isEmpty() ? s("Automatic", "Otomatik") : TextUtils.join(", ", cc), () -> {
            title(s("Most Watched countries", "En Çok İzlenen ülkeleri"));
            List<String> chosen = HomeDashboard.getReleasesCountries(this);
            // Passing null clears the list, which brings back automatic.
            row(s("Automatic (Sync with UI language)", "Otomatik (Arayüz diliyle eşitle)"), chosen.isEmpty() ? "✓" : null, () -> { HomeDashboard.setReleasesCountries(this, null); refresh(); });
            for (String c : HomeDashboard.COUNTRIES) {
                // Country names are shown in the app's chosen language, not the system's.
                String name = new java.util.Locale("", c).getDisplayCountry(I18n.locale(this));
                toggle(name, chosen.contains(c), on -> {
                    if (on) chosen.add(c); else chosen.remove(c);
                    HomeDashboard.setReleasesCountries(this, chosen);
                });
            }
        });
    }

    /** Launchable apps of the TV as {label, package}, sorted by label. */
    private List<String[]> launchableApps() {
        PackageManager pm = getPackageManager();
        List<String[]> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Apps from the TV launcher category are read first, so for packages found in both
        // categories the TV entry's label is kept.
        for (String cat : new String[]{Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER})
            for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(cat), 0)) {
                String pkg = ri.activityInfo.packageName;
                // This launcher is left out, and seen drops a package once it has been added.
                if (pkg.equals(getPackageName()) || !seen.add(pkg)) continue;
                out.add(new String[]{ri.loadLabel(pm).toString(), pkg});
            }
        Collections.sort(out, (a, b) -> a[0].compareToIgnoreCase(b[0]));
        return out;
    }

    // ---- TV inputs

    void inputs() {
        title(s("Inputs", "Girişler"));
        SharedPreferences ip = Inputs.prefs(this);
        toggle(s("Inputs (Control Panel & Dock)", "Girişler (Denetim Paneli ve Dock)"), Inputs.showCard(this), on -> ip.edit().putBoolean(Inputs.K_CARD, on).apply());
        toggle(s("Show Inputs app on Dock", "Girişler uygulamasını Dock'ta göster"), Inputs.showButton(this), on -> ip.edit().putBoolean(Inputs.K_BUTTON, on).apply());
        header(s("Inputs", "Girişler").toUpperCase(I18n.locale(this)));
        for (Inputs.Input in : Inputs.listAllForSettings(this)) {
            String key = Inputs.getInputKey(in), custom = Inputs.getCustomInputLabel(this, key);
            // A custom label wins; otherwise the input's original label, or its current label when
            // there is none.
            String name = custom.isEmpty() ? (in.origLabel != null ? in.origLabel : in.label) : custom;
            boolean hidden = Inputs.isInputHidden(this, key);
            // The builder runs as its own page, so the input's hidden state and label are read
            // again each time it renders.
            sub(name, hidden ? s("Hidden", "Gizli") : s("Show on Home Screen", "Ana Ekranda göster"), () -> {
                title(name);
                toggle(s("Hide input", "Girişi gizle"), Inputs.isInputHidden(this, key), on -> Inputs.setInputHidden(this, key, on));
                row(s("Change name of input", "Girişin adını değiştir"), Inputs.getCustomInputLabel(this, key),
                    () -> ask(s("Custom label", "Özel etiket"), Inputs.getCustomInputLabel(this, key), t -> Inputs.setCustomInputLabel(this, key, t)));
            });
        }
    }

    // ---- Remote buttons

    void buttons() {
        title(s("Button Mapper", "Düğme Eşleyici"));
        boolean svc = ButtonMapper.isServiceEnabled(this);
        row(s("Button Mapper service", "Düğme Eşleyici servisi"), svc ? s("Active (works in all apps)", "Etkin (tüm uygulamalarda çalışır)") : s("Enable in Accessibility…", "Erişilebilirlik'te etkinleştir…"), () -> {
            Intent i = Perms.accessibilityScreen(this);
            // Falls back to the general settings screen when there is no accessibility screen
            // intent or it cannot be started.
            if (i == null || !Suggestions.start(this, i)) Suggestions.start(this, new Intent("android.settings.SETTINGS"));
        });
        // The capture dialog refreshes this page once a new button has been set up.
        row(s("+ Add new button to remap", "+ Yeniden eşlemek için yeni düğme ekle"), null, () -> ButtonMapper.showCaptureAndConfigureDialog(this, this::refresh));
        List<Integer> keys = ButtonMapper.getMappedKeys(this);
        if (!keys.isEmpty()) header(s("REMAPPED BUTTONS (1X / 2X / 3X TAP)", "YENİDEN EŞLENEN DÜĞMELER (1X / 2X / 3X BASIŞ)"));
        for (int k : keys) row(ButtonMapper.keyLabel(this, k), ButtonMapper.keySummaryLabel(this, k), () -> openButtonKeySubMenu(k));
        if (!keys.isEmpty()) row(s("Clear all button mappings", "Tüm düğme eşlemelerini temizle"), null, () -> dialog(s("Clear all button mappings", "Tüm düğme eşlemelerini temizle"))
            .setPositiveButton(s("Clear", "Temizle"), (d, w) -> { ButtonMapper.clearAll(this); toast(s("All button mappings cleared.", "Tüm düğme eşlemeleri temizlendi.")); refresh(); })
            .setNegativeButton(s("Cancel", "İptal"), null).show());
        header(s("REMOTE FIXES", "KUMANDA DÜZELTMELERİ"));
        toggle(s("Fix Home button (Launch tvOS Launcher)", "Ana Ekran düğmesini düzelt (tvOS Launcher'ı aç)"), ButtonMapper.isHomeFixEnabled(this), on -> {
            ButtonMapper.setHomeFixEnabled(this, on);
            toast(on ? s("Home button fix enabled.", "Ana Ekran düğmesi düzeltmesi açıldı.") : s("Home button fix disabled.", "Ana Ekran düğmesi düzeltmesi kapatıldı."));
        });
        toggle(s("Long-press volume button fix", "Uzun basışta ses düğmesi düzeltmesi"), ButtonMapper.isVolumeHoldFixEnabled(this), on -> {
            ButtonMapper.setVolumeHoldFixEnabled(this, on);
            toast(on ? s("Long-press volume fix enabled (for TVs where holding volume stops repeating).", "Uzun basış ses düzeltmesi açıldı.")
                : s("Long-press volume fix disabled (using native TV volume).", "Uzun basış ses düzeltmesi kapatıldı (TV'nin kendi ses ayarı)."));
        });
        String[] modes = {s("Mode 1 — Standard (Default, for most Android TVs & IR remotes)", "Mod 1 — Standart (Varsayılan, çoğu Android TV ve IR kumanda için)"),
            s("Mode 2 — HY320 / Projector (AudioService & IR pulse-burst mode)", "Mod 2 — HY320 / Projeksiyon (AudioService ve IR darbe modu)"),
            s("Mode 3 — Onn TV Box (Fast release stop, 0 extra steps on release, ADB & Secure mode)", "Mod 3 — Onn TV Box (Hızlı bırakma, bırakınca ek adım yok, ADB ve Güvenli mod)")};
        String[] picked = {s("Volume Fix Mode 1 (Standard) selected.", "Ses Düzeltme Modu 1 (Standart) seçildi."),
            s("Volume Fix Mode 2 (HY320 / Projector) selected.", "Ses Düzeltme Modu 2 (HY320 / Projeksiyon) seçildi."),
            s("Volume Fix Mode 3 (Onn TV Box) selected.", "Ses Düzeltme Modu 3 (Onn TV Box) seçildi.")};
        int mode = ButtonMapper.getVolumeHoldFixMode(this);
        // The stored mode counts from 1, while the arrays count from 0, so mode 2 shows modes[1].
        row(s("Volume button fix mode", "Ses düğmesi düzeltme modu"), modes[mode - 1], () -> pick(s("Volume Button Fix Mode", "Ses Düğmesi Düzeltme Modu"), modes, mode - 1, i -> {
            // The chosen index is stored as mode i + 1.
            ButtonMapper.setVolumeHoldFixMode(this, i + 1);
            toast(picked[i]);
        }));
    }

    /** One remote button's taps: OK on a tap opens ButtonMapper's target picker for it. */
    void openButtonKeySubMenu(int keyId) {
        // The page is pushed with go directly, so the caller's row passes no builder of its own.
        go(() -> {
            title(ButtonMapper.keyLabel(this, keyId));
            // One row per tap count from TAP_SINGLE to TAP_TRIPLE inclusive, each showing that
            // tap's current target.
            for (int tap = ButtonMapper.TAP_SINGLE; tap <= ButtonMapper.TAP_TRIPLE; tap++) {
                final int t = tap;
                row(ButtonMapper.tapTypeLabel(this, t), ButtonMapper.targetLabel(this, ButtonMapper.getTarget(this, keyId, t)),
                    () -> ButtonMapper.showTargetPickerForKeyTap(this, keyId, t, this::refresh));
            }
            // The remove row shows only while the key has at least one mapping; after removing,
            // the page goes up.
            if (ButtonMapper.hasAnyMapping(this, keyId)) row(s("Remove button remap", "Düğme eşlemesini kaldır"), null, () -> { ButtonMapper.removeMapping(this, keyId); up(); });
            hintView.setText(s("OK to change, Back to go back", "Değiştirmek için OK, geri dönmek için Geri"));
        });
    }

    // ---- Control Panel

    void controlPanel() {
        // Remembered each time this page is built, so backToControlPanel can find its frame on the
        // stack.
        cpPage = page;
        title(s("Control Panel", "Denetim Paneli"));
        SharedPreferences st = controls();
        for (int i = 0; i < CP_TILES.length; i++) {
            String tile = CP_TILES[i], tileLabel = s(CP_TILE_NAMES[i][0], CP_TILE_NAMES[i][1]);
            // An empty cp_cls_ key means the tile opens the app's own launch activity.
            String pkg = st.getString("cp_pkg_" + tile, ""), act = st.getString("cp_cls_" + tile, "");
            // An empty package or LOCK_SCREEN shows the default label (Lock Screen for Ambient);
            // otherwise the app label, plus the activity's short name when one is set. Example:
            // activity "a.b.NetworkPage" shows "NetworkPage".
            String value = pkg.isEmpty() || LOCK_SCREEN.equals(pkg) ? ("ambient".equals(tile) ? s("Lock Screen", "Kilit Ekranı") : s("Default (Automatic)", "Varsayılan (Otomatik)"))
                : appLabel(pkg) + (act.isEmpty() ? "" : " · " + act.substring(act.lastIndexOf('.') + 1));
            sub(tileLabel, value, () -> subMenuControlPanelApps(tile, tileLabel));
        }
        String bg = st.getString("cp_bg_mode", "blurry");
        // The background mode flips between "blurry" and "transparent"; any other stored value
        // shows as blurry and becomes transparent.
        cycle(I18n.t(this, "cp_bg_mode"), I18n.t(this, "transparent".equals(bg) ? "cp_bg_transparent" : "cp_bg_blurry"),
            () -> st.edit().putString("cp_bg_mode", "transparent".equals(bg) ? "blurry" : "transparent").apply());
        header(s("CONTROL PANEL ITEMS (SHOW / HIDE)", "DENETİM PANELİ ÖĞELERİ (GÖSTER / GİZLE)"));
        for (int i = 0; i < CP_ITEMS.length; i++) {
            // The Inputs tile follows the Inputs card setting; the others have their own switch.
            boolean inputs = "inputs".equals(CP_ITEMS[i]);
            SharedPreferences p = inputs ? Inputs.prefs(this) : st;
            String key = inputs ? Inputs.K_CARD : "cp_show_" + CP_ITEMS[i];
            // Each item counts as shown until it has been switched off.
            toggle(s(CP_ITEM_NAMES[i][0], CP_ITEM_NAMES[i][1]), p.getBoolean(key, true), on -> p.edit().putBoolean(key, on).apply());
        }
        row(s("Reset Control Panel actions to default", "Denetim Paneli eylemlerini varsayılana sıfırla"), null, () -> {
            SharedPreferences.Editor e = st.edit();
            // Every key starting with "cp_" in the controls prefs is removed: tile apps,
            // activities, show switches and the background mode. The Inputs card switch lives in
            // Inputs prefs and is left as it is.
            for (String k : st.getAll().keySet()) if (k.startsWith("cp_")) e.remove(k);
            e.apply();
            toast(s("Control Panel actions and items reset to default.", "Denetim Paneli eylemleri ve öğeleri varsayılana sıfırlandı."));
            refresh();
        });
        hintView.setText(s("Each TV brand uses different package and activity names for Wi-Fi, Bluetooth, Sound, Inputs, and Ambient Mode. You can also choose Lock Screen for Ambient Mode (for TVs without built-in Ambient Mode) and toggle individual Control Panel items on or off.",
            "Her TV markası Wi-Fi, Bluetooth, Ses, Girişler ve Ortam Modu için farklı paket ve etkinlik adları kullanır. Ortam Modu için Kilit Ekranı'nı da seçebilir ve Denetim Paneli öğelerini tek tek açıp kapatabilirsiniz."));
    }

    /** The apps a tile can open; the default (or, for Ambient, the lock screen) comes first. */
    private void subMenuControlPanelApps(String tile, String tileLabel) {
        title(tileLabel);
        boolean ambient = "ambient".equals(tile);
        row(ambient ? s("Lock Screen", "Kilit Ekranı") : s("Default (Automatic)", "Varsayılan (Otomatik)"), null, () -> {
            // The activity key is always removed; Ambient then stores LOCK_SCREEN, other tiles
            // drop their package so they go back to the default.
            SharedPreferences.Editor e = controls().edit().remove("cp_cls_" + tile);
            (ambient ? e.putString("cp_pkg_" + tile, LOCK_SCREEN) : e.remove("cp_pkg_" + tile)).apply();
            up();
        });
        PackageManager pm = getPackageManager();
        List<String[]> apps = new ArrayList<>();
        // Lists every installed app except this one, not only launchable ones, labelled by its
        // application label.
        for (android.content.pm.ApplicationInfo ai : pm.getInstalledApplications(0))
            if (!ai.packageName.equals(getPackageName())) apps.add(new String[]{pm.getApplicationLabel(ai).toString(), ai.packageName});
        Collections.sort(apps, (a, b) -> a[0].compareToIgnoreCase(b[0]));
        // Each app row shows its package name as its value and opens that app's activity list.
        for (String[] a : apps) sub(a[0], a[1], () -> subMenuControlPanelActivities(tile, tileLabel, a[1], a[0]));
    }

    /** "ACTIVITIES IN <app>": the app's main launch, then each activity another app may start. */
    private void subMenuControlPanelActivities(String tile, String tileLabel, String pkg, String appLabel) {
        title(tileLabel);
        header(s("ACTIVITIES IN ", "ETKİNLİKLER: ") + appLabel);
        row(s("Default App Launch (Main Activity)", "Varsayılan Uygulama Açılışı (Ana Etkinlik)"), null,
            new ControlPanelAppRunnable(this, tile, pkg, appLabel, tileLabel));
        PackageManager pm = getPackageManager();
        ActivityInfo[] acts = null;
        // Any lookup failure leaves acts null, so only the main-launch row is offered.
        try { acts = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities; } catch (Exception ignored) {}
        if (acts == null) return;
        for (ActivityInfo ai : acts) {
            // Only activities that are exported and enabled are listed.
            if (!ai.exported || !ai.enabled) continue;
            String label = ai.loadLabel(pm).toString();
            row(label, ai.name.substring(ai.name.lastIndexOf('.') + 1),
                new ControlPanelActivityRunnable(this, tile, pkg, ai.name, label, appLabel));
        }
    }

    /** The tile opens the app's own launch activity (prefs "controls": cp_pkg_<tile>, no cp_cls_<tile>). */
    void setControlPanelApp(String tile, String pkg, String appLabel, String tileLabel) {
        // Choosing the main launch stores the package and drops any activity chosen before.
        controls().edit().putString("cp_pkg_" + tile, pkg).remove("cp_cls_" + tile).apply();
        toast(tileLabel + ": " + appLabel);
        backToControlPanel();
    }

    /** The tile opens this exact activity (cp_pkg_<tile> + cp_cls_<tile>). */
    void setControlPanelActivity(String tile, String pkg, String activity, String activityLabel, String appLabel) {
        controls().edit().putString("cp_pkg_" + tile, pkg).putString("cp_cls_" + tile, activity).apply();
        toast(appLabel + " · " + activityLabel);
        backToControlPanel();
    }

    /** Leaves the app and activity lists for the Control Panel page they were opened from. */
    private void backToControlPanel() {
        while (page != cpPage && !stack.isEmpty()) page = stack.pop();
        // The loop above pops frames until the Control Panel frame is current, or until the stack
        // is empty when that frame is gone; render then restores the focus saved in that frame.
        render();
    }

    private String appLabel(String pkg) {
        // Falls back to the package name when its label cannot be read, such as for an app that is
        // no longer installed.
        try { PackageManager pm = getPackageManager(); return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString(); }
        catch (Exception e) { return pkg; }
    }

    // ---- Profiles

    void profiles() {
        title(s("Profiles", "Profiller"));
        toggle(s("Ask who is watching on wake", "Uyanınca kimin izlediğini sor"), Profiles.askOnWake(this), on -> Profiles.setAskOnWake(this, on));
        header(s("PEOPLE", "KİŞİLER"));
        String cur = Profiles.current(this).id;
        for (Profiles.Profile p : Profiles.list(this)) {
            // The active profile's row reads "Active"; the others show no value.
            sub(p.emoji + "  " + I18n.profileName(this, p.name), p.id.equals(cur) ? s("Active", "Etkin") : null, () -> person(p.id));
        }
        // The add row appears only while Profiles allows another person; an empty name adds no
        // one.
        if (Profiles.canAdd(this)) row(s("+ Add a person", "+ Kişi ekle"), null, () -> ask(s("Your name", "Adınız"), "", n -> {
            if (!n.isEmpty()) Profiles.add(this, n);
        }));
    }

    private void person(String id) {
        Profiles.Profile p = null;
        // Profiles are looked up by id on every build; if it no longer exists, the page goes back
        // up.
        for (Profiles.Profile q : Profiles.list(this)) if (q.id.equals(id)) p = q;
        if (p == null) { up(); return; }
        final Profiles.Profile me = p;
        title(me.emoji + "  " + I18n.profileName(this, me.name));
        row(s("Switch", "Geçiş yap"), Profiles.current(this).id.equals(id) ? s("Active", "Etkin") : null, () -> { Profiles.setCurrent(this, id); refresh(); });
        // The name is changed on the profile object and saved through Profiles.update; an empty
        // answer keeps the old name.
        row(s("Rename person", "Kişiyi yeniden adlandır"), me.name, () -> ask(s("Your name", "Adınız"), me.name, n -> { if (!n.isEmpty()) { me.name = n; Profiles.update(this, me); } }));
        // Only emojis that Profiles reports free for this person are offered; the current one is
        // preselected when it is in that list.
        List<String> emojis = new ArrayList<>(Profiles.freeEmojis(this, id));
        row(s("Change Emoji", "Emoji Değiştir"), me.emoji, () -> pick(s("Change Emoji", "Emoji Değiştir"), emojis.toArray(new String[0]), emojis.indexOf(me.emoji),
            i -> { me.emoji = emojis.get(i); Profiles.update(this, me); }));
        String[] colors = new String[Profiles.COLOR_NAMES.length];
        // Colour names are passed as both languages, so they are not translated.
        for (int i = 0; i < colors.length; i++) colors[i] = s(Profiles.COLOR_NAMES[i], Profiles.COLOR_NAMES[i]);
        // The shown colour index is clamped to the list, while the picker preselects the stored
        // index as it is.
        row(s("Avatar color…", "Avatar rengi…"), colors[Math.min(me.color, colors.length - 1)], () -> pick(s("Avatar Color", "Avatar Rengi"), colors, me.color,
            i -> { me.color = i; Profiles.update(this, me); }));
        // The delete row appears only when more than one profile exists, and deletion needs the
        // confirm dialog.
        if (Profiles.list(this).size() > 1) row(s("Delete profile", "Profili sil"), null, () -> dialog(s("Remove person", "Kişiyi kaldır"))
            .setMessage(s("Its layout and Continue Watching list will be removed.", "Düzeni ve İzlemeye Devam Et listesi kaldırılacak."))
            .setPositiveButton(s("Delete", "Sil"), (d, w) -> { Profiles.delete(this, id); up(); })
            .setNegativeButton(s("Cancel", "İptal"), null).show());
    }

    // ---- Presentation

    void presentation() {
        title(s("Presentation", "Sunum"));
        boolean on = Presenter.enabled(this);
        toggle(s("Presentation mode", "Sunum modu"), on, v -> Presenter.set(this, Presenter.KEY_ENABLED, v));
        toggle(s("Start with the TV", "TV ile Başlat"), Presenter.startOnBoot(this), v -> Presenter.set(this, Presenter.KEY_BOOT, v));
        toggle(s("Keep Screen Awake", "Ekranı Açık Tut"), Presenter.keepAwake(this), v -> Presenter.set(this, Presenter.KEY_AWAKE, v));
        // The value shows the address only while presentation mode is on.
        row(s("Presentation address & QR code", "Sunum adresi ve QR kodu"), on ? Presenter.address() : s("Turn on first", "Önce açın"), () -> {
            // The check is repeated on click because the mode can change after the page was built.
            if (!Presenter.enabled(this)) { toast(s("Turn on Presentation mode first", "Önce Sunum modunu açın")); return; }
            LinearLayout box = new LinearLayout(this); box.setOrientation(LinearLayout.VERTICAL); box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.setPadding(px(16), px(10), px(16), px(6));
            // The QR image is requested at the 160 px size of its view.
            ImageView qr = new ImageView(this); qr.setImageBitmap(Presenter.qr(px(160)));
            box.addView(qr, new LinearLayout.LayoutParams(px(160), px(160)));
            TextView t = new TextView(this); t.setTextColor(0xFFFFFFFF); t.setGravity(Gravity.CENTER); Ui.textSize(t, 14f);
            t.setText(Presenter.address() + "\n\n" + s("PAIRING CODE", "EŞLEŞTİRME KODU") + "  " + Presenter.pin(this));
            box.addView(t);
            dialog(s("Presentation address & QR code", "Sunum adresi ve QR kodu")).setView(box).setPositiveButton(s("Close", "Kapat"), null).show();
        });
    }

    // ---- Clean your TV

    void cleanYourTv() {
        title("CleanYourTV (Beta)");
        boolean files = CleanYourTv.hasCleanYourTvFiles(this);
        row(files ? s("Re-download CleanYourTV", "CleanYourTV'yi yeniden indir") : s("Download CleanYourTV", "CleanYourTV'yi indir"),
            CleanYourTv.getDownloadStatusSummary(this), () -> CleanYourTv.downloadAndExtractLatestRelease(this, this::refresh));
        // After a model is chosen, the page refreshes and, if the chosen model is found, the
        // cleanup prompt for it follows.
        row(s("Choose TV model", "TV modelini seçin"), CleanYourTv.getSelectedModelSummary(this), () -> CleanYourTv.showChooseModelFlow(this, () -> {
            refresh();
            CleanYourTv.ModelEntry m = CleanYourTv.findModelBySlug(this, CleanYourTv.getSelectedModelSlug(this));
            if (m != null) CleanYourTv.promptCleanUpUnnecessaryFiles(this, m, this::refresh);
        }));
        row(s("Debloat TV…", "TV'yi Temizle…"), CleanYourTv.getDebloatStatusSummary(this), () -> CleanYourTv.startDebloatFlow(this, this::refresh));
        row(s("Restore debloated apps…", "Temizlenen uygulamaları geri yükle…"), null, () -> CleanYourTv.startRestoreFlow(this, this::refresh));
        row(s("Manual debloat (All system apps)…", "Elle temizleme (Tüm sistem uygulamaları)…"), null, () -> dialog(s("⚠️ Manual Debloat Warning", "⚠️ Elle Temizleme Uyarısı"))
            .setMessage(s("Only disable packages if you know exactly what you are doing.", "Paketleri yalnızca ne yaptığınızı tam olarak biliyorsanız devre dışı bırakın."))
            .setPositiveButton(s("I Understand — Open Manual Debloat", "Anladım — Elle Temizlemeyi Aç"), (d, w) -> go(this::manualDebloat))
            .setNegativeButton(s("Cancel", "İptal"), null).show());
        // Each CleanYourTv flow gets this::refresh, so the page can show new status once that flow
        // finishes.
        row(s("Disabled apps backup", "Devre dışı uygulama yedeği"), CleanYourTv.getSavedDisabledSummary(this), () -> CleanYourTv.showSavedDisabledAppsDialog(this, this::refresh));
        row(s("Ad-blocking Private DNS (AdGuard)", "Reklam engelleyen Özel DNS (AdGuard)"), onOff(CleanYourTv.isAdguardDnsActive(this)), () -> CleanYourTv.toggleAdguardDns(this, this::refresh));
        // The row's action pushes the page itself, unlike sub rows, which push a builder.
        row(s("System Launchers", "Sistem Başlatıcıları"), CleanYourTv.getSystemLaunchersSummary(this), this::openSystemLaunchersSubMenu);
    }

    private void manualDebloat() {
        title(s("Manual debloat (All system apps)", "Elle temizleme (Tüm sistem uygulamaları)"));
        // Each system app shows Enabled or Disabled, and OK passes its current state and optional
        // choice on to toggleSinglePackage.
        for (CleanYourTv.DebloatItem it : CleanYourTv.getAllSystemAppsForManualDebloat(this, null, null))
            row(it.appLabel, it.checked ? s("Enabled", "Etkin") : s("Disabled", "Devre dışı"),
                () -> CleanYourTv.toggleSinglePackage(this, it.pkg, it.checked, it.optionalChoice, this::refresh));
    }

    /** Stock launchers of this TV, each OK turning it off or on over local ADB. */
    void openSystemLaunchersSubMenu() {
        // Pushes its own page with go, so the launcher list is read again on every render.
        go(() -> {
            title(s("System Launchers", "Sistem Başlatıcıları"));
            List<CleanYourTv.DebloatItem> items = CleanYourTv.getInstalledSystemLaunchers(this, null, null);
            List<String> on = new ArrayList<>(), off = new ArrayList<>();
            // The launchers are split by their checked state into an enabled list and a disabled
            // list for the bulk rows.
            for (CleanYourTv.DebloatItem it : items) (it.checked ? on : off).add(it.pkg);
            // The bulk disable row appears only when at least one launcher is enabled, and the
            // re-enable row only when one is disabled.
            if (!on.isEmpty()) row(s("Disable All Stock Launchers & Set tvOS Launcher as Home", "Tüm Stok Başlatıcıları Kapat ve tvOS Launcher'ı Ana Ekran Yap"), null,
                () -> CleanYourTv.executeDebloatPackages(this, I18n.t(this, "System Launchers"), on, this::refresh));
            if (!off.isEmpty()) row(s("Re-enable All Stock Launchers", "Tüm Stok Başlatıcıları Yeniden Etkinleştir"), null,
                () -> CleanYourTv.enablePackagesList(this, off, false, this::refresh));
            header(s("INSTALLED SYSTEM LAUNCHERS ON THIS TV (%s)", "BU TV'DEKİ SİSTEM BAŞLATICILARI (%s)", items.size()));
            if (items.isEmpty()) header(s("No stock Android TV / Google TV / OEM launcher packages were detected on this TV.", "Bu TV'de stok başlatıcı paketi bulunamadı."));
            for (CleanYourTv.DebloatItem it : items)
                row(it.appLabel, it.checked ? s("Enabled", "Etkin") : s("Disabled", "Devre dışı"),
                    () -> CleanYourTv.toggleSinglePackage(this, it.pkg, it.checked, false, this::refresh));
        });
    }

    // ---- Updates

    void updates() {
        title(s("Updates", "Güncellemeler"));
        // The row exists only to show the version; its OK does nothing.
        row(s("Current version", "Mevcut sürüm"), "v" + AppUpdater.getCurrentVersion(this), () -> {});
        String latest = AppUpdater.getCachedLatestVersion(this);
        // Shows "Checking…" during a check, a prompt when no latest version is cached, and the
        // cached version otherwise.
        row(s("GitHub release latest version", "GitHub son sürümü"), AppUpdater.isChecking() ? s("Checking…", "Kontrol ediliyor…")
            : latest.isEmpty() ? s("Tap Check for updates", "Güncellemeleri denetle'ye dokunun") : "v" + latest, () -> {
                // The update dialog opens only when the cached latest version is newer than the
                // installed one.
                if (!latest.isEmpty() && AppUpdater.isNewerVersion(AppUpdater.getCurrentVersion(this), latest))
                    AppUpdater.showUpdateAvailableDialog(this, latest, AppUpdater.getCachedDownloadUrl(this), AppUpdater.getCachedChangelog(this), this::refresh);
            });
        // The value reads "Installing update…" while a download is running.
        row(s("Check for updates", "Güncellemeleri denetle"), AppUpdater.isDownloading() ? s("Installing update…", "Güncelleme yükleniyor…") : s("Check now ›", "Şimdi denetle ›"),
            () -> AppUpdater.manualCheckAndPrompt(this, this::refresh));
        toggle(s("Automatic updates", "Otomatik güncellemeler"), AppUpdater.isAutoUpdateEnabled(this), on -> {
            AppUpdater.setAutoUpdateEnabled(this, on);
            toast(on ? s("Automatic updates enabled.", "Otomatik güncellemeler açıldı.") : s("Automatic updates disabled.", "Otomatik güncellemeler kapatıldı."));
        });
    }

    // ---- Default home

    /** The four ways to make this the default home (Perms.requestDefaultHome lands here). */
    void openDefaultHomeSubMenu() {
        go(() -> {
            title(s("Make tvOS Launcher Default Home", "tvOS Launcher'ı Varsayılan Ana Ekran Yap"));
            boolean dh = Perms.isDefaultHome(this);
            row(s("Step 1: Set tvOS Launcher as Default via Local ADB", "1. Adım: Yerel ADB ile tvOS Launcher'ı Varsayılan Yap"),
                dh ? s("Active — Set as default home launcher", "Etkin — Varsayılan ana ekran olarak ayarlandı") : s("Run ROLE_HOME & set-home-activity ›", "ROLE_HOME ve set-home-activity çalıştır ›"),
                () -> LocalAdb.setDefaultLauncherViaAdb(this, (ok, msg) -> runOnUiThread(() -> {
                    if (isFinishing()) return;
                    toast(ok ? s("Default home launcher set via ADB!", "Varsayılan ana ekran ADB ile ayarlandı!")
                        : s("Could not connect to ADB — enable USB/Network Debugging or use Step 3 / Step 4.", "ADB'ye bağlanılamadı — USB/Ağ Hata Ayıklamayı açın veya 3. / 4. Adımı kullanın."));
                    refresh();
                })));
            row(s("Step 2: Disable System Launchers (Google TV / Android TV / OEM)", "2. Adım: Sistem Başlatıcılarını Devre Dışı Bırak (Google TV / Android TV / OEM)"),
                CleanYourTv.getSystemLaunchersSummary(this), () -> CleanYourTv.showDisableSystemLaunchersDialog(this, this::refresh));
            boolean fix = ButtonMapper.isHomeFixEnabled(this);
            row(s("Step 3: Fix Home Button via Accessibility (Button Mapper)", "3. Adım: Erişilebilirlik ile Ana Ekran Tuşu Düzeltmesi"),
                fix ? s("On — Pressing Home launches tvOS Launcher", "Açık — Ana Ekran tuşu tvOS Launcher'ı açar") : s("Off — Tap to enable Home button remap", "Kapalı — Ana Ekran tuşu yönlendirmesini açmak için dokunun"), () -> {
                    // Flips the Home button remap setting from the value read at build time.
                    ButtonMapper.setHomeFixEnabled(this, !fix);
                    // When turning it on with the service off, the service is first repaired
                    // through secure settings if that permission is held; the accessibility screen
                    // opens only if that is not possible or fails.
                    if (!fix && !ButtonMapper.isServiceEnabled(this) && !(LocalAdb.hasWriteSecureSettings(this) && LocalAdb.repairPermissionsViaSecureSettings(this))) {
                        Intent i = Perms.accessibilityScreen(this);
                        if (i != null) Suggestions.start(this, i);
                    }
                    refresh();
                });
            row(s("Step 4: Open Android System Home Settings", "4. Adım: Android Sistem Ana Ekran Ayarlarını Aç"), s("Open system selector (if supported by TV) ›", "Sistem seçicisini aç (TV destekliyorsa) ›"),
                () -> Perms.openSystemHomeSettingsUi(this));
        });
    }

    // ---- Advanced

    void advanced() {
        title(s("Advanced", "Gelişmiş"));
        header(s("ADB & SECURITY MODE", "ADB VE GÜVENLİK MODU"));
        int mode = LocalAdb.getAdbMode(this);
        // Mode 1 is Persistent; any other value shows as Secure, and OK switches between 1 and 0.
        row(s("ADB operating mode", "ADB çalışma modu"), mode == 1 ? s("Persistent ADB Mode (Keep port 5555 open)", "Kalıcı ADB Modu (port 5555 açık kalır)")
            : s("Secure Mode — WRITE_SECURE_SETTINGS & Close ADB (Recommended)", "Güvenli Mod — WRITE_SECURE_SETTINGS ve ADB'yi Kapat (Önerilen)"), () -> setAdbMode(mode == 1 ? 0 : 1));
        boolean adbOn = LocalAdb.isAdbSettingEnabled(this), paired = LocalAdb.isPaired(this);
        // Reads "Disconnected" only when the ADB setting is off and the port is not reachable;
        // otherwise the paired flag decides.
        String status = !adbOn && !LocalAdb.portReachable ? s("Disconnected (ADB Off)", "Bağlı değil (ADB Kapalı)")
            : paired ? s("Connected & Paired (Port 5555 Open)", "Bağlı ve Eşleşmiş (Port 5555 Açık)") : s("ADB Enabled · Not Paired", "ADB Açık · Eşleşmemiş");
        row(s("ADB connection status", "ADB bağlantı durumu"), status, this::grantAll);
        row(s("Pair / Repair ADB connection", "ADB bağlantısını eşleştir / onar"), null, this::grantAll);
        header(s("PERMISSION STATUS", "İZİN DURUMU"));
        sub(s("Check permissions", "İzinleri denetle"), null, this::permissions);
        boolean caf = PowerService.isCaffeineEnabled(this);
        row(I18n.t(this, "caffeine_title"), onOff(caf), () -> {
            PowerService.setCaffeineEnabled(this, !caf);
            toast(!caf ? s("Caffeine enabled — TV will stay awake and block automatic Ambient / sleep mode.", "Kafein açıldı — TV uyanık kalacak.") : s("Caffeine disabled.", "Kafein kapatıldı."));
            refresh();
        });
        // Starts setup again at step 0 as a new activity above Settings.
        row(s("Run first-time setup again…", "İlk kurulumu yeniden çalıştır…"), null, () -> startActivity(new Intent(this, SetupActivity.class).putExtra("step", 0)));
    }

    /** Stores the ADB mode; Persistent needs ADB debugging on, so it offers to turn it on first. */
    private void setAdbMode(int mode) {
        // Persistent mode with the ADB setting off is confirmed in a dialog first, which stores
        // the mode before trying to open the port.
        if (mode == 1 && !LocalAdb.isAdbSettingEnabled(this)) {
            dialog(s("Enable ADB for Persistent Mode?", "Kalıcı Mod için ADB açılsın mı?"))
                .setPositiveButton(s("Enable ADB & Switch", "ADB'yi Aç ve Geç"), (d, w) -> {
                    LocalAdb.setAdbMode(this, 1);
                    toast(s("Enabling ADB debugging and switching to Persistent ADB Mode…", "ADB açılıyor ve Kalıcı ADB Moduna geçiliyor…"));
                    LocalAdb.enableAdbPort(this, (ok, msg) -> runOnUiThread(() -> {
                        if (isFinishing()) return;
                        toast(ok ? s("ADB enabled and switched to Persistent ADB Mode.", "ADB açıldı, Kalıcı ADB Moduna geçildi.")
                            : s("Open Developer Options and turn on USB Debugging / Network Debugging to complete switching to Persistent ADB Mode.", "Kalıcı ADB Moduna geçişi tamamlamak için Geliştirici Seçenekleri'nde USB / Ağ Hata Ayıklamayı açın."));
                        refresh();
                    }));
                    // The page refreshes at once and again when enableAdbPort reports its result.
                    refresh();
                })
                .setNegativeButton(s("Cancel", "İptal"), null).show();
            return;
        }
        // Secure mode, or Persistent with ADB already on, is stored at once without asking.
        LocalAdb.setAdbMode(this, mode);
        toast(mode == 1 ? s("Persistent ADB Mode selected — Port 5555 stays open for CleanYourTV & ADB tools.", "Kalıcı ADB Modu seçildi — port 5555 CleanYourTV ve ADB araçları için açık kalır.")
            : s("Secure Mode selected — ADB will grant WRITE_SECURE_SETTINGS and close port 5555 when paired.", "Güvenli Mod seçildi — ADB, eşleşince WRITE_SECURE_SETTINGS verip port 5555'i kapatır."));
        refresh();
    }

    /** Pairs with the TV's adb and grants every permission the app uses (closing ADB in Secure Mode). */
    private void grantAll() {
        toast(s("Connecting to local ADB on port 5555 and granting permissions…", "Port 5555 üzerinden yerel ADB'ye bağlanılıyor ve izinler veriliyor…"));
        // Passes true when the stored mode is Secure (0); the result toast and refresh are skipped
        // if the activity is finishing.
        LocalAdb.grantAllPermissions(this, LocalAdb.getAdbMode(this) == 0, (ok, msg) -> runOnUiThread(() -> {
            if (isFinishing()) return;
            toast(ok ? s("ADB paired and all permissions granted!", "ADB eşleşti ve tüm izinler verildi!") : s("Could not connect to local ADB on port 5555.", "Port 5555 üzerinden yerel ADB'ye bağlanılamadı."));
            refresh();
        }));
    }

    private void permissions() {
        title(s("Check permissions", "İzinleri denetle"));
        String yes = s("Allowed", "İzin verildi"), no = s("Not allowed", "İzin verilmedi");
        row(s("Button Mapper accessibility service", "Düğme Eşleyici erişilebilirlik servisi"), ButtonMapper.isServiceEnabled(this) ? yes : no, () -> {
            Intent i = Perms.accessibilityScreen(this);
            // Falls back to the general settings screen when there is no accessibility screen
            // intent or it cannot be started.
            if (i == null || !Suggestions.start(this, i)) Suggestions.start(this, new Intent("android.settings.SETTINGS"));
        });
        row(s("Continue Watching & DND permission", "İzlemeye Devam Et ve Rahatsız Etmeyin izni"), Perms.hasListener(this) ? yes : no, () -> { Perms.requestListener(this); refresh(); });
        row(s("Wi-Fi Name (Location)", "Wi-Fi Adı (Konum)"), Perms.hasLocation(this) ? yes : no, () -> Perms.requestLocation(this));
        row("WRITE_SECURE_SETTINGS", LocalAdb.hasWriteSecureSettings(this) ? yes : no, this::grantAll);
        row(s("Repair", "Onar"), null, () -> {
            // Tries the repair through secure settings first; when that permission is missing or
            // the repair fails, it falls back to granting through ADB.
            if (LocalAdb.hasWriteSecureSettings(this) && LocalAdb.repairPermissionsViaSecureSettings(this)) { toast(s("Done", "Tamam")); refresh(); }
            else grantAll();
        });
        row(s("Grant All via ADB", "Tümünü ADB ile ver"), null, this::grantAll);
    }

    /**
     * Any permission result, granted or not, rebuilds the current page so its status rows update.
     */
    @Override public void onRequestPermissionsResult(int code, String[] perms, int[] grants) { refresh(); }
}
