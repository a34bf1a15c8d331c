/*
 * Runs the launcher's home screen. onCreate sends an unfinished setup to SetupActivity; otherwise
 * it builds the view tree and registers a screen-on receiver and a default-network callback.
 * onResume rebuilds when sig() no longer matches builtSig, then restarts the scene, weather, shelf
 * fetch and the idle-lock and carousel timers, which onPause cancels. build() picks either a
 * SceneHome overlay or the classic wallpaper, shelf and grid, and adds a top bar whose buttons
 * open sheets, search, the control centre or settings. Sheets and search are layers added to root
 * and hand focus back to lastFocus when closed, while dispatchKeyEvent routes keys through the
 * lock screen, search, recents, sheets and home in that order.
 */
package com.zennerex.tvoslauncher;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerex.tvoslauncher.present.PresentIcon;
import com.zennerex.tvoslauncher.present.Presenter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The HOME activity: scenes look (through SceneHome) or classic look (wallpaper, top shelf,
 *  6-column grid), top bar, search, lock screen, profiles, weather and the overlays it hosts. */
public class MainActivity extends Activity {

    /** The live home screen, or null; read from any thread. */
    public static volatile MainActivity activeInstance;
    /** Shared ease for focus and pop animations: quick start, soft landing. */
    static final TimeInterpolator LIFT = new PathInterpolator(0.2f, 0.9f, 0.25f, 1f);

    /** Classic wallpapers: the shipped photos ("photo:<file>"), then the colour themes. */
    static final String[] WALL_KEYS = wallKeys();

    /**
     * Set in onResume and cleared in onPause; triggerLockScreen, scheduleIdle and scheduleAdvance
     * read it, so timers are only posted and a lock is only applied in place while Home is in
     * front.
     */
    public boolean resumed;
    /**
     * Stays null when onCreate forwarded to setup, which is why each lifecycle callback returns
     * early on a null root.
     */
    FrameLayout root;
    int screenW, screenH;
    /**
     * Pixels per design unit from Ui.unit; dp() multiplies by it and rounds, so with unit 1.5 the
     * 38-unit buttons are 57 px.
     */
    float unit;
    /**
     * Hands LiquidGlass panels whatever glassBmp holds at draw time, so a later setGlass reaches
     * panels already on screen at their next draw.
     */
    LiquidGlass.Backdrop glassSource;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by package name, or by a "special:" key for cards; insertion order is the label sort
     * from loadApps followed by the special cards, and the classic grid follows that order.
     */
    final Map<String, AppEntry> all = new LinkedHashMap<>();
    /**
     * The inputs Inputs.list returned at the last loadApps; the inputs card and top-bar button
     * appear only when it is non-empty.
     */
    List<Inputs.Input> inputs = new ArrayList<>();
    List<Suggestions.Item> heroItems;
    /**
     * Forces a full build() on the next onResume even when sig() is unchanged.
     */
    boolean returningFromSettings;
    String lastLaunchedPkg;
    /** True while the lock screen shows; ButtonMapper swallows keys for 600 ms after entry. */
    boolean ambientShowcase;
    /**
     * Set from SystemClock.uptimeMillis in lock(), a clock that wall-clock changes do not move.
     */
    long ambientEnterTime;

    Scenes.SceneView scene;
    SceneHome home;
    SearchPanel search;
    /**
     * ui holds everything under the top bar and is hidden while locked; sheet is the open sheet
     * layer or null; hero is the classic shelf card and stays null in the scenes look.
     */
    FrameLayout ui, sheet, hero;
    ImageView wall;
    WeatherView chip;
    /**
     * The weather button; applyWeather hides it while the classic chip is showing.
     */
    View cloud;
    /**
     * Vertical list of rows, six tiles each; null in the scenes look.
     */
    LinearLayout grid;
    /**
     * Focus to give back when a sheet, search or the lock screen closes; each opener closes the
     * others first, so one saved view is enough.
     */
    View lastFocus;
    Bitmap glassBmp;
    /**
     * The sig() value the current view tree was built from.
     */
    String builtSig;
    /**
     * heroIdx is the carousel position, kept in range by showHero; shelfVersion is the
     * Suggestions.version seen at the last successful fetch and starts at -1 before any fetch.
     */
    int heroIdx, shelfVersion = -1;
    /**
     * Continue-watching artwork by package, refilled by continueItems and read by showHero's
     * background task.
     */
    final Map<String, Bitmap> cwArt = new java.util.HashMap<>();
    /**
     * fetching blocks overlapping shelf fetches; leaving makes onPause close panels; askPending
     * starts true and each screen-on sets it again, so the profile question comes at most once per
     * wake; swallowUp eats the key-up of the key that unlocked; stopped is true between onStop and
     * the next onResume.
     */
    boolean fetching, leaving, askPending = true, swallowUp, stopped;
    /**
     * A single background thread, so shelf fetches and artwork loads run one at a time in the
     * order they are submitted; onDestroy shuts it down.
     */
    final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * One shared Runnable, so scheduleIdle, onPause and prepareForAppLaunch can cancel the pending
     * lock with removeCallbacks.
     */
    final Runnable idleLock = this::lock;
    /**
     * One shared instance, so scheduleAdvance can drop the previous post before posting again.
     */
    final Runnable advance = () -> showHero(heroIdx + 1, true);
    final BroadcastReceiver screenOn = new BroadcastReceiver() {
        @Override public void onReceive(Context c, Intent i) { askPending = true; }
    };
    /**
     * False until the first onAvailable; registerDefaultNetworkCallback reports a network that
     * already exists at once, and that first call only sets this flag.
     */
    boolean netUp;
    /** A network coming up (not the one there at start) is AirPlayGuard's after-connect moment. */
    final ConnectivityManager.NetworkCallback network = new ConnectivityManager.NetworkCallback() {
        @Override public void onAvailable(Network n) {
            // Posted because ConnectivityManager delivers the callback on its own thread, not the
            // main one.
            if (netUp) handler.post(() -> AirPlayGuard.check(MainActivity.this, true));
            netUp = true;
        }
    };

    /**
     * Wraps the base context with I18n.wrap before onCreate, so every later resource and
     * layout-direction lookup on this activity goes through it.
     */
    @Override protected void attachBaseContext(Context base) { super.attachBaseContext(I18n.wrap(base)); }

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Until setup is done, Home only forwards to SetupActivity and finishes, leaving root null
        // for every later callback to check.
        if (!SetupActivity.done(this)) {
            startActivity(new Intent(this, SetupActivity.class));
            finish();
            return;
        }
        // Published early so triggerLockScreen and other code can reach this instance from any
        // thread.
        activeInstance = this;
        Point p = Ui.screen(this);
        screenW = p.x;
        screenH = p.y;
        unit = Ui.unit(this);
        root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        scene = new Scenes.SceneView(this);
        // A lambda rather than a captured bitmap, because setGlass replaces glassBmp later.
        glassSource = () -> glassBmp;
        // Scene changes are passed to setGlass so the glass panels follow the scene's current
        // picture.
        scene.setOnSceneChangedListener(this::setGlass);
        I18n.applyDirection(this, root);
        setContentView(root);
        // Registered only when setup is done, matching onDestroy, which unregisters only when root
        // is set.
        registerReceiver(screenOn, new IntentFilter(Intent.ACTION_SCREEN_ON));
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(network);
        // build() runs before the panel request below, so panels open over a finished screen.
        build();
        Presenter.ensureRunning(this);
        if (Presenter.justBooted()) Presenter.openOnBootOnce(this);
        AppUpdater.checkAutoUpdateIfNeeded(this);
        Intent in = getIntent();
        // Posted, so a panel asked for by the launching intent opens after onCreate and the rest
        // of startup has finished.
        handler.post(() -> handlePanel(in));
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent.
        setIntent(intent);
        if (root == null) return;
        // HOME pressed on Home (paused, never stopped): back to a clean screen.
        if (intent.getStringExtra("panel") == null && !stopped) { closeSearch(); closeSheet(); }
        // handlePanel removes the extra it acts on, so a later handling of the same intent object
        // does nothing.
        handler.post(() -> handlePanel(intent));
    }

    void handlePanel(Intent in) {
        String panel = in == null ? null : in.getStringExtra("panel");
        if (panel == null || isFinishing()) return;
        // Removing the extra makes the panel request one-shot for this intent object.
        in.removeExtra("panel");
        if (panel.equals("recents")) RecentAppsOverlay.showInActivity(this);
        else if (panel.equals("search")) openSearch();
        else if (panel.equals("lock")) lock();
    }

    @Override protected void onResume() {
        super.onResume();
        if (root == null) return;
        // Back from a language of the other direction: laid out anew, as a start in it would be.
        if (I18n.isRtl(this) != (root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) { recreate(); return; }
        activeInstance = this;
        resumed = true;
        stopped = false;
        // A rebuild follows any change sig() covers, such as an app installed or removed, a
        // profile switch or a new wallpaper key.
        if (returningFromSettings || !sig().equals(builtSig)) build();
        returningFromSettings = false;
        // The scene may have been reconfigured in Settings, so its settings are read again before
        // it starts.
        scene.syncSettings();
        scene.start();
        PowerService.syncCaffeine(this);
        // The cached weather shows at once; refresh then receives applyWeather as its callback.
        applyWeather();
        Weather.refresh(this, false, this::applyWeather);
        // Not forced, so a fresh cache skips the network fetch.
        fetchShelf(false);
        AirPlayGuard.check(this, false);
        if (home != null) home.onResume();
        // Asks who is watching only on the first resume after a screen-on or after start, when the
        // profile setting asks on wake and more than one profile exists.
        if (askPending && Profiles.askOnWake(this) && Profiles.list(this).size() > 1) showProfilePicker(true);
        // Cleared whether or not the picker showed, so a later resume without a screen-on does not
        // ask.
        askPending = false;
        // Both timers start only after resumed is true, since each checks it.
        scheduleIdle();
        scheduleAdvance();
    }

    @Override protected void onPause() {
        super.onPause();
        if (root == null) return;
        resumed = false;
        scene.stop();
        if (home != null) home.onPause();
        // Cancelled timers are posted again by onResume through scheduleIdle and scheduleAdvance.
        handler.removeCallbacks(idleLock);
        handler.removeCallbacks(advance);
        // Panels close only when Home is left for an app; a pause without a launch keeps them
        // open.
        if (leaving) { closeSearch(); closeSheet(); }
        leaving = false;
    }

    /**
     * onNewIntent reads this flag to tell a HOME press on a visible Home from a return from
     * another app.
     */
    @Override protected void onStop() { super.onStop(); stopped = true; }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        RecentAppsOverlay.clearCaches();
        if (root == null) return;
        // The scene's cache is only dropped while Home is not in front, so a visible scene keeps
        // drawing without reloading.
        if (!resumed) scene.releaseCache();
        if (home != null) home.trim();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, since a newer Home may already have set itself in
        // its onCreate.
        if (activeInstance == this) activeInstance = null;
        if (root == null) return;
        unregisterReceiver(screenOn);
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(network);
        // Drops pending idle locks, carousel steps and posted background results together.
        handler.removeCallbacksAndMessages(null);
        closeSearch();
        if (home != null) home.release();
        scene.releaseCache();
        // shutdownNow drops queued artwork and shelf tasks and interrupts the running one.
        io.shutdownNow();
    }

    @Override protected void onActivityResult(int req, int result, Intent data) {
        super.onActivityResult(req, result, data);
        // A cancelled or failed recognition reaches the search panel as null.
        if (req == SearchPanel.REQ_VOICE && search != null) search.onVoice(result == RESULT_OK ? data : null);
    }

    @Override public void onRequestPermissionsResult(int req, String[] perms, int[] grants) {
        if (req == SearchPanel.REQ_MIC && search != null)
            search.onMicPermission(grants.length > 0 && grants[0] == PackageManager.PERMISSION_GRANTED);
    }

    // ---- building the screen ----

    /** What the screen is built from: look, profile, wallpaper and the app list. */
    String sig() {
        // The look, profile id, wallpaper key and presenter switch are appended with no separator,
        // then each launchable package after a comma; a change in any of them, or in the order of
        // packages, makes onResume rebuild.
        StringBuilder s = new StringBuilder(Scenes.getLook(this)).append(Profiles.current(this).id)
                .append(Profiles.homePrefs(this).getString("wallpaper", "")).append(Presenter.enabled(this));
        for (ResolveInfo r : launchers()) s.append(',').append(r.activityInfo.packageName);
        return s.toString();
    }

    void build() {
        // Recorded first, so the signature matches what this build reads from the same settings.
        builtSig = sig();
        // The previous SceneHome is released before its views are dropped with removeAllViews
        // below.
        if (home != null) home.release();
        home = null;
        hero = null;
        grid = null;
        // This also removes the scene view, which is added back further down.
        root.removeAllViews();
        // Must run before buildClassic or SceneHome, which both read all.
        loadApps();
        boolean scenes = Scenes.isScenesLook(this);
        if (!scenes) {
            wall = new ImageView(this);
            wall.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap w = wallpaper();
            wall.setImageBitmap(w);
            // In the classic look the glass panels sample the wallpaper itself.
            setGlass(w);
            root.addView(wall, match());
            scene.setClassicWallpaperBitmap(w);
        } else wall = null;
        // In the classic look the scene view only draws the big clock, and renderHero decides
        // whether it shows.
        scene.setClassicClockOnlyMode(!scenes);
        scene.setVisibility(View.VISIBLE);
        root.addView(scene, match());
        ui = new FrameLayout(this);
        ui.setClipChildren(false);
        root.addView(ui, match());
        // The scenes look gets a SceneHome overlay; the classic look gets the shade, shelf and
        // grid.
        if (scenes) {
            home = new SceneHome(this);
            ui.addView(home.overlay, match());
        } else buildClassic();
        // Added after the content, so the top bar draws above it.
        ui.addView(topBar(), topBarParams());
        renderHero();
        // The first tile of SceneHome, or the first tile of the grid's first row; null when the
        // grid has no rows.
        View first = home != null ? home.firstTile() : grid.getChildCount() > 0 ? ((ViewGroup) grid.getChildAt(0)).getChildAt(0) : null;
        // Posted, so it runs once the window is attached and wins over the default focus.
        if (first != null) root.post(first::requestFocus);
    }

    List<ResolveInfo> launchers() {
        PackageManager pm = getPackageManager();
        Map<String, ResolveInfo> byPkg = new LinkedHashMap<>();
        // Leanback launcher activities are queried first, so putIfAbsent keeps a package's TV
        // entry over its other launcher entry; Home's own package is left out.
        for (String cat : new String[] { Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER })
            for (ResolveInfo r : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(cat), 0))
                if (!r.activityInfo.packageName.equals(getPackageName())) byPkg.putIfAbsent(r.activityInfo.packageName, r);
        return new ArrayList<>(byPkg.values());
    }

    /** Every launchable app as an AppEntry, by label, then the special cards. */
    void loadApps() {
        // Starts from an empty map, so apps removed since the last call disappear.
        all.clear();
        PackageManager pm = getPackageManager();
        List<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo r : launchers()) {
            AppEntry a = new AppEntry();
            // Installed apps use the package name as both key and package, which is how
            // continueItems and openHero look them up.
            a.key = a.pkg = r.activityInfo.packageName;
            a.label = String.valueOf(r.loadLabel(pm));
            // The intent names the exact activity resolved above rather than the package alone.
            a.launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(a.pkg, r.activityInfo.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            a.icon = r.loadIcon(pm);
            a.banner = r.activityInfo.loadBanner(pm);
            // A missing activity banner falls back to the application's; if both are null the tile
            // shows the icon instead.
            if (a.banner == null) a.banner = r.activityInfo.applicationInfo.loadBanner(pm);
            Bitmap own = CustomMedia.getAppIcon(this, a.pkg);   // the icon chosen in Settings
            // A custom icon chosen in Settings replaces any banner.
            if (own != null) a.banner = new BitmapDrawable(getResources(), own);
            apps.add(a);
        }
        Collator col = Collator.getInstance(I18n.locale(this));
        // A Collator for the app's locale gives language-aware alphabetical order rather than raw
        // character codes.
        apps.sort((x, y) -> col.compare(x.label, y.label));
        for (AppEntry a : apps) all.put(a.key, a);
        inputs = Inputs.list(this);
        // The inputs card needs both its setting and at least one input.
        if (Inputs.showCard(this) && !inputs.isEmpty()) special("special:inputs", I18n.s(this, "Inputs", "Girişler"), "input");
        if (Presenter.enabled(this)) {
            AppEntry a = special("special:present", I18n.s(this, "Presentation", "Sunum"), null);
            // The presenter card gets a drawn 160×90 banner, the same 16:9 shape as app banners.
            a.banner = new BitmapDrawable(getResources(), PresentIcon.banner(dp(160), dp(90)));
        }
    }

    AppEntry special(String key, String label, String glyph) {
        // Special cards are added after the sorted apps, so they end the grid; their launch stays
        // null, which is why launchAnimated routes them by key.
        AppEntry a = new AppEntry();
        a.key = key;
        a.label = label;
        a.color = 0xFF2A2D36;
        // The glyph becomes the icon, so tile() centres it on the card colour.
        if (glyph != null) a.icon = new BitmapDrawable(getResources(), Glyphs.get(glyph, dp(40), 0xFFF4F4F6));
        all.put(key, a);
        return a;
    }

    Bitmap wallpaper() {
        // Without a saved choice the shipped pavement photo is used.
        String key = Profiles.homePrefs(this).getString("wallpaper", "photo:tessellated-pavement.jpg");
        // Keys starting with "photo:" load from assets, capped at 1920×1080; "photo:x.jpg" loads
        // "backgrounds/x.jpg", since substring(6) skips the six-character prefix. Other keys are
        // colour themes.
        Bitmap b = key.startsWith("photo:")
                ? Scenes.loadAssetBitmap(this, "backgrounds/" + key.substring(6), Math.min(screenW, 1920), Math.min(screenH, 1080))
                : makeWallpaperBase(key);
        // If the asset fails to load, the aurora colour theme is used.
        return b != null ? b : makeWallpaperBase("aurora");
    }

    void setGlass(Bitmap bg) {
        // The backdrop is quarter size and at least 1×1, for example 480×270 on a 1920×1080
        // screen; a null result keeps the previous glass.
        Bitmap g = Ui.glassBackdrop(bg, Math.max(1, screenW / 4), Math.max(1, screenH / 4));
        if (g == null) return;
        glassBmp = g;
        // Invalidating root makes glass panels redraw from the new backdrop.
        if (root != null) root.invalidate();
        if (home != null) home.glassChanged();
    }

    View topBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setClipChildren(false);
        // Reset because each build() makes a new bar; applyWeather skips the chip while it is
        // null.
        chip = null;
        // The scene's date line carries the weather while it shows (always in the scenes look), so
        // a button stands there; the classic chip shows it while the shelf hides the scene.
        if (Weather.enabled(this)) bar.addView(cloud = glyphButton("cloud", this::showWeather));
        // home is null only in the classic look, the one place the chip appears.
        if (Weather.enabled(this) && home == null) {
            chip = new WeatherView(this, false, unit);
            bar.setMinimumHeight(dp(WeatherView.COMPACT_H));    // the buttons stay put as the chip comes and goes
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(dp(WeatherView.COMPACT_W), dp(WeatherView.COMPACT_H));
            cp.setMarginEnd(dp(WeatherView.COMPACT_W * 0.05f + 6));    // clear of the search button, focused (1.1×) too
            bar.addView(button(chip, this::showWeather), cp);
        }
        bar.addView(glyphButton("search", this::openSearch));
        if (Inputs.showButton(this) && !inputs.isEmpty()) bar.addView(glyphButton("input", this::showInputs));
        ImageView avatar = new ImageView(this);
        avatar.setImageBitmap(Profiles.avatar(this, Profiles.current(this), dp(30)));
        avatar.setPadding(dp(4), dp(4), dp(4), dp(4));
        // A 30-unit avatar with 4 units of padding fills the 38-unit round button.
        bar.addView(button(avatar, () -> showProfilePicker(false)), new LinearLayout.LayoutParams(dp(38), dp(38)));
        bar.addView(glyphButton("controls", this::showControlCenter));
        bar.addView(glyphButton("gear", () -> {
            // Set before leaving, so the next onResume rebuilds whatever Settings changed.
            returningFromSettings = true;
            startActivity(new Intent(this, SettingsActivity.class));
        }));
        return bar;
    }

    FrameLayout.LayoutParams topBarParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        // The classic chip is taller than the buttons: it ends above the shelf, 64 down.
        lp.topMargin = dp(chip != null ? 8 : 18);
        lp.setMarginEnd(dp(28));
        return lp;
    }

    View glyphButton(String glyph, Runnable action) {
        // An 18-unit glyph centred in a 38-unit circle.
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageBitmap(Glyphs.get(glyph, dp(18), 0xFFF4F4F6));
        View b = button(iv, action);
        b.setLayoutParams(new LinearLayout.LayoutParams(dp(38), dp(38)));
        return b;
    }

    /** A focusable round glass control around any content. */
    View button(View content, Runnable action) {
        // Makes any content focusable and clickable, so D-pad focus and the select key reach it.
        content.setFocusable(true);
        content.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        // Radius 19 is half the 38-unit buttons, so those draw as circles; the wider weather chip
        // gets a pill shape.
        bg.setCornerRadius(dp(19));
        bg.setColor(0x26FFFFFF);
        content.setBackground(bg);
        content.setOnFocusChangeListener((v, f) -> {
            // Focus brightens the fill and lifts the control to 1.1×; losing focus reverses both.
            bg.setColor(f ? 0x66FFFFFF : 0x26FFFFFF);
            v.animate().scaleX(f ? 1.1f : 1f).scaleY(f ? 1.1f : 1f).setDuration(150).setInterpolator(LIFT).start();
        });
        // The action is run through a listener, so selecting with the D-pad and tapping act the
        // same.
        content.setOnClickListener(v -> action.run());
        return content;
    }

    // ---- classic look: top shelf and the 6-column grid ----

    void buildClassic() {
        // A darkening wash, strongest at the bottom, behind the shelf and grid so text stays
        // readable on any wallpaper.
        View shade = new View(this);
        shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x22000000, 0x44000000, 0xAA000000 }));
        ui.addView(shade, match());
        hero = new FrameLayout(this);
        hero.setFocusable(true);
        hero.setClickable(true);
        hero.setOutlineProvider(roundedOutline(new float[] { dp(16) }));
        hero.setClipToOutline(true);
        // Hidden until renderHero has items to show.
        hero.setVisibility(View.GONE);
        hero.setOnClickListener(v -> openHero());
        hero.setOnKeyListener((v, k, e) -> {
            // LEFT and RIGHT are consumed on both down and up, so focus never leaves the card
            // sideways; only key-down steps the carousel, and showHero wraps the index.
            if (k != KeyEvent.KEYCODE_DPAD_LEFT && k != KeyEvent.KEYCODE_DPAD_RIGHT) return false;
            if (e.getAction() == KeyEvent.ACTION_DOWN) showHero(heroIdx + (k == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1), true);
            return true;
        });
        // The focus ring is drawn as the foreground, above the artwork and clipped by the same
        // rounded outline.
        hero.setOnFocusChangeListener((v, f) -> v.setForeground(f ? SceneHome.createIconFocusRingDrawable(dp(16), dp(2), false) : null));
        // The shelf is 190 units high, starting 64 units down, below the top bar.
        FrameLayout.LayoutParams hp = new FrameLayout.LayoutParams(-1, dp(190), Gravity.TOP);
        hp.topMargin = dp(64);
        hp.leftMargin = hp.rightMargin = dp(40);
        ui.addView(hero, hp);

        ScrollView sv = new ScrollView(this);
        sv.setFocusable(false);
        sv.setClipToPadding(false);
        sv.setVerticalScrollBarEnabled(false);
        sv.setPadding(0, 0, 0, dp(40));
        grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(dp(40), dp(8), dp(40), 0);    // inside the grid, where a focused tile's ring is drawn
        grid.setClipToPadding(false);
        grid.setClipChildren(false);
        sv.addView(grid);
        // Six tiles and five gaps fill the width minus 80 units of side padding: at unit 1.5 on a
        // 1920 px screen, gap is 21 and w is (1920−120−105)/6 = 282, with height 282·9/16 = 158.
        int gap = dp(14), w = (screenW - dp(80) - 5 * gap) / 6;
        LinearLayout row = null;
        int i = 0;
        for (AppEntry a : all.values()) {
            // A new row starts at items 0, 6, 12 and so on.
            if (i++ % 6 == 0) {
                row = new LinearLayout(this);
                row.setClipChildren(false);
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(-2, -2);
                rp.bottomMargin = gap;
                grid.addView(row, rp);
            }
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(w, -2);
            // Only tiles after the first in a row get a start margin, so rows line up with the
            // padding.
            if (row.getChildCount() > 0) tp.setMarginStart(gap);
            // The label is shown under every tile or none, by the dock-names setting.
            row.addView(tile(a, w, w * 9 / 16, Scenes.isDockNamesShown(this)), tp);
        }
        FrameLayout.LayoutParams gp = new FrameLayout.LayoutParams(-1, -1);
        // The grid starts 270 units down, clear of the shelf, which ends at 64 + 190 = 254.
        gp.topMargin = dp(270);
        ui.addView(sv, gp);
    }

    /** One app tile: banner (or icon on a colour), rounded, with focus ring and lift. */
    View tile(AppEntry a, int w, int h, boolean named) {
        // Built again for each entry on each build, so no view is shared between tiles.
        LinearLayout cell = new LinearLayout(this);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setFocusable(true);
        cell.setClickable(true);
        cell.setClipChildren(false);
        FrameLayout img = new FrameLayout(this);
        // A zero colour, the default for installed apps, falls back to dark grey.
        img.setBackgroundColor(a.color != 0 ? a.color : 0xFF1A1C22);
        ImageView iv = new ImageView(this);
        Drawable d = a.banner != null ? a.banner : a.icon;
        // A copy, so a search card showing the same entry does not take this view's drawable over.
        if (d != null && d.getConstantState() != null) d = d.getConstantState().newDrawable().mutate();
        iv.setImageDrawable(d);
        // Banners fill the card by cropping; icons sit centred with a fifth of the height as
        // padding, for example 31 px on a 158 px card.
        iv.setScaleType(a.banner != null ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
        int pad = a.banner != null ? 0 : h / 5;
        iv.setPadding(pad, pad, pad, pad);
        img.addView(iv, match());
        int radius = dp(10);
        img.setOutlineProvider(roundedOutline(new float[] { radius }));
        img.setClipToOutline(true);
        cell.addView(img, new LinearLayout.LayoutParams(w, h));
        TextView name = text(11, Ui.font(this, "medium"), 0.72f);
        name.setText(a.label);
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setVisibility(named ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(w, -2);
        np.topMargin = dp(5);
        cell.addView(name, np);
        // Created once per tile and reused on each focus change.
        Drawable ring = SceneHome.createIconFocusRingDrawable(radius, dp(2), false);
        cell.setOnFocusChangeListener((v, f) -> {
            // Focus adds the ring, lifts the image to 1.08× and brings the label to full opacity.
            img.setForeground(f ? ring : null);
            img.animate().scaleX(f ? 1.08f : 1f).scaleY(f ? 1.08f : 1f).setDuration(170).setInterpolator(LIFT).start();
            name.setAlpha(f ? 1f : 0.72f);
        });
        // The image view, not the whole cell, is passed, so only the artwork bounces on launch.
        cell.setOnClickListener(v -> launchAnimated(img, a));
        return cell;
    }

    // ---- top shelf (carousel): suggestions and continue watching ----

    void fetchShelf(boolean force) {
        // Continue-watching items are built first and are shown even when suggestions are off or
        // not ready.
        List<Suggestions.Item> cw = continueItems();
        if (!Suggestions.enabled(this) || !Suggestions.ready(this)) {
            heroItems = cw;
            renderHero();
            return;
        }
        // fresh needs a cached list and a version equal to the one seen at the last successful
        // fetch.
        List<Suggestions.Item> cached = Suggestions.cached(this, false);
        boolean fresh = cached != null && Suggestions.version(this) == shelfVersion;
        // cached(this, true) may supply older items to show while the fetch runs; in that case
        // fresh is already false.
        if (cached == null) cached = Suggestions.cached(this, true);
        heroItems = merge(cw, cached);
        renderHero();
        // No fetch when the cache is fresh and not forced, or while one is already running.
        if ((fresh && !force) || fetching) return;
        fetching = true;
        Context app = getApplicationContext();
        io.execute(() -> {
            List<Suggestions.Item> r;
            // Any exception counts as a failed fetch, which leaves the items already shown.
            try { r = Suggestions.fetch(app); } catch (Exception e) { r = null; }
            List<Suggestions.Item> got = r;
            handler.post(() -> {
                // Cleared on failure too, so the next fetchShelf can try again.
                fetching = false;
                if (got == null || isDestroyed()) return;
                // The version is recorded, so later calls treat the cache as fresh until it
                // changes.
                shelfVersion = Suggestions.version(this);
                // Continue-watching items are built again, since they may have changed during the
                // fetch.
                heroItems = merge(continueItems(), got);
                renderHero();
            });
        });
    }

    static List<Suggestions.Item> merge(List<Suggestions.Item> a, List<Suggestions.Item> b) {
        // Continue-watching items come first, then suggestions; a null second list adds nothing.
        List<Suggestions.Item> out = new ArrayList<>(a);
        if (b != null) out.addAll(b);
        return out;
    }

    /** Continue Watching from MediaWatchService's file (it is empty while cw_enabled is off),
     *  for apps still installed; the artwork is kept by package. */
    List<Suggestions.Item> continueItems() {
        // cwArt is cleared and refilled here, so artwork for entries no longer listed is dropped.
        List<Suggestions.Item> out = new ArrayList<>();
        cwArt.clear();
        for (MediaWatchService.Entry e : MediaWatchService.continueWatching(this)) {
            // Entries for packages not in all are skipped, so only apps shown on Home appear.
            if (!all.containsKey(e.pkg)) continue;
            Suggestions.Item it = new Suggestions.Item();
            it.pkg = e.pkg;
            it.key = "cw:" + e.pkg;
            it.type = "cw";
            it.title = e.title;
            it.overview = e.subtitle;
            it.backdrop = e.artUri;
            // Progress is position over duration, capped at 1: 30 minutes into a 90-minute item
            // gives 0.33 and 60 minutes left. A zero or negative duration leaves both fields
            // unset, so no bar or time shows.
            if (e.duration > 0) {
                it.progress = Math.min(1f, e.position / (float) e.duration);
                it.remainingMin = (int) ((e.duration - e.position) / 60000);
            }
            it.published = e.time;
            if (e.art != null) cwArt.put(e.pkg, e.art);
            out.add(it);
        }
        return out;
    }

    void renderHero() {
        // In the scenes look SceneHome draws the shelf; the classic card below is only handled
        // when hero exists.
        if (home != null) home.refreshShelf();
        if (hero == null) return;
        boolean any = heroItems != null && !heroItems.isEmpty();
        hero.setVisibility(any ? View.VISIBLE : View.GONE);
        // The big clock takes the top when the shelf is empty.
        scene.setVisibility(!any && Scenes.isClassicBigClockEnabled(this) ? View.VISIBLE : View.GONE);
        // The chip's visibility depends on the scene's, so weather is applied again after the
        // scene changes.
        applyWeather();
        // The index is clamped to the new list: with heroIdx 4 and a list shrunk to two items,
        // item 1 shows.
        if (any) showHero(Math.min(heroIdx, heroItems.size() - 1), false);
    }

    void showHero(int i, boolean animate) {
        if (hero == null || heroItems == null || heroItems.isEmpty()) return;
        // Wraps any integer into range, negatives included: with four items, −1 becomes 3 and 5
        // becomes 1.
        heroIdx = (i % heroItems.size() + heroItems.size()) % heroItems.size();
        Suggestions.Item it = heroItems.get(heroIdx);
        // The card is rebuilt for each item, which is how the stale check below can tell when art
        // is detached.
        hero.removeAllViews();
        ImageView art = new ImageView(this);
        art.setScaleType(ImageView.ScaleType.CENTER_CROP);
        art.setBackgroundColor(0x33FFFFFF);
        hero.addView(art, match());
        View wash = new View(this);
        // A left-to-right wash darkens the side where the text sits.
        wash.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xE0101218, 0x99101218, 0x00101218 }));
        hero.addView(wash, match());
        LinearLayout col = new LinearLayout(this);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.BOTTOM);
        col.setPadding(dp(26), dp(20), dp(26), dp(20));
        ImageView logo = new ImageView(this);
        logo.setScaleType(ImageView.ScaleType.FIT_START);
        logo.setVisibility(View.GONE);
        // The logo stays hidden until an image loads for it.
        col.addView(logo, new LinearLayout.LayoutParams(dp(220), dp(60)));
        TextView title = text(24, Ui.font(this, "display"), 1f);
        title.setText(it.title);
        title.setMaxLines(2);
        col.addView(title, new LinearLayout.LayoutParams(dp(460), -2));
        TextView meta = text(12.5f, Ui.font(this, "medium"), 0.85f);
        meta.setText(heroMeta(it));
        col.addView(meta);
        if (it.overview != null && !it.overview.isEmpty()) {
            TextView ov = text(12, Ui.font(this, "regular"), 0.75f);
            ov.setText(it.overview);
            ov.setMaxLines(2);
            col.addView(ov, new LinearLayout.LayoutParams(dp(440), -2));
        }
        if (it.progress > 0) {
            FrameLayout track = new FrameLayout(this);
            track.setBackgroundColor(0x40FFFFFF);
            View fill = new View(this);
            fill.setBackgroundColor(0xFFFFFFFF);
            // The fill is the progress share of a 200-unit track, so 0.25 gives 50 units.
            track.addView(fill, new FrameLayout.LayoutParams(Math.round(dp(200) * it.progress), -1));
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(dp(200), dp(3));
            tp.topMargin = dp(8);
            col.addView(track, tp);
        }
        hero.addView(col, match());
        if (animate) { col.setAlpha(0f); col.animate().alpha(1f).setDuration(250).start(); }
        // The index is captured to recognise results that arrive after the carousel has moved.
        final int idx = heroIdx;
        final int w = Math.min(screenW, 1280);
        final Context app = getApplicationContext();
        io.execute(() -> {
            // Continue-watching art from cwArt is used when present; otherwise the backdrop is
            // fetched from Suggestions.image with the width capped at 1280 px.
            Bitmap b = cwArt.containsKey(it.pkg) ? cwArt.get(it.pkg) : Suggestions.image(app, it.backdrop, "w1280", w);
            // Logos are only looked up for items with an empty package; an empty path means no
            // logo is fetched.
            String logoPath = it.pkg.isEmpty() ? Suggestions.logoFor(app, it) : "";
            Bitmap l = logoPath.isEmpty() ? null : Suggestions.image(app, logoPath, "w500", dp(220));
            handler.post(() -> {
                // Results are dropped when the carousel moved on or the card was rebuilt and art
                // is no longer in it.
                if (idx != heroIdx || art.getParent() != hero) return;
                if (b != null) art.setImageBitmap(b);
                // A loaded logo replaces the title text.
                if (l != null) { logo.setImageBitmap(l); logo.setVisibility(View.VISIBLE); title.setVisibility(View.GONE); }
            });
        });
        // Restarting the timer gives a manual step a full interval before the next automatic one.
        scheduleAdvance();
    }

    String heroMeta(Suggestions.Item it) {
        // Parts are joined with a spaced dot, so a year, genres and a provider give three parts;
        // an empty list gives an empty string.
        List<String> m = new ArrayList<>();
        if ("cw".equals(it.type)) {
            m.add(I18n.s(this, "Keep watching", "İzlemeye devam et") + " · " + appLabel(it.pkg));
            // Under a minute left rounds down to 0, so the remaining time is left out.
            if (it.remainingMin > 0) m.add(it.remainingMin + I18n.s(this, " min left", " dk kaldı"));
        } else if ("news".equals(it.type)) {
            m.add(I18n.t(this, News.age(it.published)));
        } else {
            if (it.year != null && !it.year.isEmpty()) m.add(it.year);
            if (it.genres != null && !it.genres.isEmpty()) m.add(it.genres);
            Suggestions.Provider p = it.provider(this);
            if (p != null) m.add(p.name);
        }
        return android.text.TextUtils.join("  ·  ", m);
    }

    void openHero() {
        if (heroItems == null || heroItems.isEmpty()) return;
        Suggestions.Item it = heroItems.get(heroIdx);
        // Panels are set to close and the idle lock cancelled before any branch, even when the app
        // is no longer in all.
        prepareForAppLaunch();
        // Items with a package are continue-watching entries and launch that app.
        if (!it.pkg.isEmpty()) {
            AppEntry a = all.get(it.pkg);
            if (a != null) launchAnimated(hero, a);
        } else if (it.providerId == 0 && it.link != null && !it.link.isEmpty()) {
            Suggestions.start(this, new Intent(Intent.ACTION_VIEW, Uri.parse(it.link)));
        } else {
            Suggestions.Provider p = it.provider(this);
            // The provider's package is recorded as launched before Suggestions.open hands the
            // item over.
            if (p != null) noteLaunched(p.pkg);
            Suggestions.open(this, it);
        }
    }

    void scheduleAdvance() {
        // Any pending step is dropped first, so there is never more than one queued.
        handler.removeCallbacks(advance);
        // Runs only while resumed, on the classic shelf, with at least two items; the wait is
        // advanceSeconds but never under 3 s, so a setting of 1 waits 3000 ms.
        if (resumed && hero != null && heroItems != null && heroItems.size() > 1)
            handler.postDelayed(advance, Math.max(3, Suggestions.advanceSeconds(this)) * 1000L);
    }

    // ---- weather ----

    void applyWeather() {
        // Disabled weather counts as no data, which clears the scene's weather line.
        Weather.Data d = Weather.enabled(this) ? Weather.cached(this) : null;
        if (chip != null) {
            chip.setData(d);
            // The chip shows only with data and while the big-clock scene is hidden; otherwise the
            // cloud button takes its place.
            boolean on = d != null && scene.getVisibility() != View.VISIBLE;
            chip.setVisibility(on ? View.VISIBLE : View.GONE);
            cloud.setVisibility(on ? View.GONE : View.VISIBLE);
        }
        // −1 is passed as the code when there is no weather.
        if (d == null) scene.setWeather(null, null, -1);
        else scene.setWeather(Weather.formatTemp(this, d.temp), Weather.describe(d.code, d.day), d.code);
    }

    void showWeather() {
        WeatherView full = new WeatherView(this, true, unit);
        full.setData(Weather.cached(this));
        FrameLayout box = new FrameLayout(this);
        // The box is made focusable and focused, so D-pad focus moves inside the sheet.
        box.setFocusable(true);
        box.addView(full, match());
        showSheet(I18n.s(this, "Weather Forecast", "Hava Durumu Tahmini"), box, dp(WeatherView.FULL_W), dp(WeatherView.FULL_H));
        box.requestFocus();
        // Refreshed data updates both the open forecast and the top bar.
        Weather.refresh(this, false, () -> { full.setData(Weather.cached(this)); applyWeather(); });
    }

    // ---- sheets: a glass panel over a blurred home (weather, profiles, inputs, other apps) ----

    void showSheet(String title, View content, int w, int h) {
        // Only one sheet at a time; closing the old one restores focus before the new lastFocus is
        // taken.
        closeSheet();
        lastFocus = getCurrentFocus();
        // The modal layer keeps D-pad focus inside the sheet.
        sheet = modalLayer();
        // Clickable, so touches on the backdrop do not reach Home's views underneath.
        sheet.setClickable(true);
        // The blur is captured before the sheet is attached, so it shows Home without the sheet.
        addBlurredBackdrop(sheet, 0x66000000);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setClipChildren(false);
        panel.setPadding(dp(24), dp(18), dp(24), dp(22));
        // Rounded to 24 units with a dark tint over the glass backdrop, a 10-unit lens highlight
        // and a 0.45 rim.
        LiquidGlass g = new LiquidGlass(dp(24), 0xB8181A22, glassSource, screenW, screenH, unit);
        g.lens = dp(10);
        g.rimStrength = 0.45f;
        panel.setBackground(g);
        TextView t = text(17, Ui.font(this, "semibold"), 1f);
        t.setText(title);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(-2, -2);
        tp.bottomMargin = dp(14);
        panel.addView(t, tp);
        panel.addView(content, new LinearLayout.LayoutParams(w, h));
        sheet.addView(panel, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        root.addView(sheet, match());
        // The panel pops in from 95% size.
        panel.setScaleX(0.95f);
        panel.setScaleY(0.95f);
        panel.animate().scaleX(1f).scaleY(1f).setDuration(210).setInterpolator(LIFT).start();
    }

    void closeSheet() {
        if (sheet == null) return;
        root.removeView(sheet);
        sheet = null;
        // A view removed since, for example by a rebuild, is not given focus.
        if (lastFocus != null && lastFocus.isAttachedToWindow()) lastFocus.requestFocus();
    }

    /** A horizontal row of tiles for a sheet; the first takes focus. */
    View sheetRow(List<View> items) {
        HorizontalScrollView hs = new HorizontalScrollView(this);
        hs.setClipChildren(false);
        hs.setClipToPadding(false);
        hs.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(this);
        row.setClipChildren(false);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(8), dp(8), dp(8));
        for (View v : items) {
            // A tile's own LinearLayout params, such as personTile's 96-unit width, are kept and
            // only the end margin is added.
            LinearLayout.LayoutParams lp = v.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) v.getLayoutParams() : new LinearLayout.LayoutParams(-2, -2);
            lp.setMarginEnd(dp(14));
            row.addView(v, lp);
        }
        hs.addView(row);
        // Posted, so focus is requested once the row is attached.
        if (!items.isEmpty()) items.get(0).post(items.get(0)::requestFocus);
        return hs;
    }

    void showProfilePicker(boolean atWake) {
        List<View> items = new ArrayList<>();
        String cur = Profiles.current(this).id;
        for (Profiles.Profile pr : Profiles.list(this)) {
            View v = personTile(new BitmapDrawable(getResources(), Profiles.avatar(this, pr, dp(72))),
                    I18n.profileName(this, pr.name), pr.id.equals(cur), () -> switchProfile(pr.id));
            // The current profile goes first, so it takes focus.
            if (pr.id.equals(cur)) items.add(0, v); else items.add(v);
        }
        // The add option appears only when the picker is opened by hand and more profiles may be
        // added.
        if (!atWake && Profiles.canAdd(this))
            items.add(personTile(new BitmapDrawable(getResources(), Glyphs.get("person", dp(40), 0xFFF4F4F6)),
                    I18n.s(this, "Add a person", "Kişi ekle"), false, () -> {
                        Profiles.Profile p = Profiles.add(this, I18n.s(this, "New Profile", "Yeni Profil"));
                        // A null from Profiles.add means nothing was added, and the picker stays
                        // open.
                        if (p != null) switchProfile(p.id);
                    }));
        // The row wraps its width inside a 120-unit-high sheet.
        showSheet(I18n.s(this, atWake ? "Who’s Watching?" : "Switch Profile", atWake ? "Kim İzliyor?" : "Profil Değiştir"),
                sheetRow(items), -2, dp(120));
    }

    View personTile(Drawable img, String name, boolean current, Runnable action) {
        LinearLayout cell = new LinearLayout(this);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setFocusable(true);
        cell.setClickable(true);
        cell.setClipChildren(false);
        ImageView iv = new ImageView(this);
        iv.setImageDrawable(img);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setPadding(dp(4), dp(4), dp(4), dp(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0x1FFFFFFF);
        iv.setBackground(bg);
        cell.addView(iv, new LinearLayout.LayoutParams(dp(72), dp(72)));
        TextView t = text(12.5f, Ui.font(this, current ? "semibold" : "medium"), current ? 1f : 0.75f);
        t.setText(name);
        t.setSingleLine(true);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams np = new LinearLayout.LayoutParams(-1, -2);
        np.topMargin = dp(6);
        cell.addView(t, np);
        cell.setOnFocusChangeListener((v, f) -> {
            // Focus draws a 2-unit white ring around the oval and lifts the image to 1.1×.
            bg.setStroke(f ? dp(2) : 0, 0xFFFFFFFF);
            iv.animate().scaleX(f ? 1.1f : 1f).scaleY(f ? 1.1f : 1f).setDuration(160).setInterpolator(LIFT).start();
        });
        cell.setOnClickListener(v -> action.run());
        cell.setLayoutParams(new LinearLayout.LayoutParams(dp(96), -2));
        return cell;
    }

    void switchProfile(String id) {
        // The sheet closes before build() replaces the views it would restore focus to.
        closeSheet();
        Profiles.setCurrent(this, id);
        // build() reads the new profile's look, wallpaper and preferences.
        build();
        fetchShelf(false);
        applyWeather();
    }

    void showInputs() {
        List<View> items = new ArrayList<>();
        for (Inputs.Input in : inputs)
            items.add(personTile(new BitmapDrawable(getResources(), Glyphs.get(Inputs.glyph(in), dp(34), 0xFFF4F4F6)),
                    in.label, false, () -> {
                        // The sheet closes before the input opens, so it is gone when Home
                        // returns.
                        closeSheet();
                        prepareForAppLaunch();
                        Inputs.open(this, in);
                    }));
        showSheet(I18n.s(this, "Inputs", "Girişler"), sheetRow(items), -2, dp(120));
    }

    /** The apps that do not fit the dock, as a grid in a sheet. */
    void showOtherApps(List<AppEntry> apps) {
        // Five tiles per row, 112 units wide, each with named labels.
        LinearLayout col = new LinearLayout(this);
        col.setOrientation(LinearLayout.VERTICAL);
        int w = dp(112), gap = dp(12);
        LinearLayout row = null;
        for (int i = 0; i < apps.size(); i++) {
            // A new row starts at items 0, 5, 10 and so on.
            if (i % 5 == 0) { row = new LinearLayout(this); row.setClipChildren(false); col.addView(row); }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, -2);
            lp.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            row.addView(tile(apps.get(i), w, w * 9 / 16, true), lp);
        }
        ScrollView sv = new ScrollView(this);
        sv.setClipToPadding(false);
        sv.addView(col);
        // 5·(112+12) = 620 units fits five tiles with their half-gap margins on both sides; the
        // height is capped at 330 units or the screen height less 120.
        showSheet(I18n.s(this, "Other apps", "Diğer uygulamalar"), sv, 5 * (w + gap), Math.min(dp(330), screenH - dp(120)));
        // Focus can be requested right away, because showSheet has already attached the layer.
        if (col.getChildCount() > 0) ((ViewGroup) col.getChildAt(0)).getChildAt(0).requestFocus();
    }

    // ---- search ----

    void openSearch() {
        // Only one search at a time, and never before build() has made root.
        if (search != null || root == null) return;
        closeSheet();
        // Taken after closeSheet, whose own focus restore has already run.
        lastFocus = getCurrentFocus();
        search = new SearchPanel(this);
        root.addView(search.layer, match());
        // The search panel opens with its first key focused.
        search.firstKey().requestFocus();
    }

    void closeSearch() {
        if (search == null) return;
        SearchPanel s = search;
        // Cleared before removal, so a closeSearch called again during release returns at once.
        search = null;
        root.removeView(s.layer);
        s.release();
        if (lastFocus != null && lastFocus.isAttachedToWindow()) lastFocus.requestFocus();
    }

    // ---- launching ----

    void launchAnimated(View from, AppEntry a) {
        // Special cards are routed by key before any launch; a folder card does nothing in the
        // classic look, where home is null.
        switch (a.key) {
            case "special:inputs": showInputs(); return;
            case "special:present": Presenter.open(this); return;
            case "special:folder": if (home != null) home.showFolder(); return;
            default:
        }
        // Entries without a launch Intent stop here.
        if (!(a.launch instanceof Intent)) return;
        if (from != null) {
            // The tile bounces to 1.16× and snaps back to 1× when the animation ends.
            from.animate().scaleX(1.16f).scaleY(1.16f).setDuration(160).setInterpolator(LIFT)
                    .withEndAction(() -> { from.setScaleX(1f); from.setScaleY(1f); }).start();
        }
        prepareForAppLaunch();
        // A copy of the stored intent is started; on failure a "not installed" toast shows and no
        // launch is recorded.
        if (Suggestions.start(this, new Intent((Intent) a.launch))) {
            noteLaunched(a.pkg);
            // The custom transition is applied only after a successful start.
            overridePendingTransition(R.anim.app_open_enter, R.anim.app_open_exit);
        } else toast(I18n.s(this, "Not installed", "Yüklü değil"));
    }

    void noteLaunched(String pkg) {
        lastLaunchedPkg = pkg;
        RecentAppsOverlay.recordAppUsed(this, pkg);
    }

    /** Leaving Home for another app: the open panels close once it is hidden. */
    void prepareForAppLaunch() {
        // onPause reads leaving to close panels; the idle lock is cancelled at once so Home does
        // not lock behind the app.
        leaving = true;
        handler.removeCallbacks(idleLock);
    }

    void showControlCenter() {
        // Search and sheets close before the control centre toggles, so they never stack.
        closeSearch();
        closeSheet();
        ControlPanelOverlay.toggle(this);
    }

    void refreshAll() {
        // Both are forced, so a fresh cache is not enough to skip fetching.
        Weather.refresh(this, true, this::applyWeather);
        fetchShelf(true);
    }

    String appLabel(String pkg) {
        // Apps on Home answer from all; any other package is asked of the package manager.
        AppEntry a = pkg == null ? null : all.get(pkg);
        if (a != null) return a.label;
        try {
            PackageManager pm = getPackageManager();
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (Exception e) {
            // A package not found returns its own name, and a null package an empty string.
            return pkg == null ? "" : pkg;
        }
    }

    void syncCaffeineWindowFlag() {
        // Keeps the screen on while caffeine is enabled, and clears the flag otherwise.
        if (PowerService.isCaffeineEnabled(this)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ---- lock screen ----

    static void triggerLockScreen(Context ctx) {
        // Callable from any context and thread: a resumed Home locks on its UI thread; otherwise
        // Home is brought forward with panel "lock", which handlePanel turns into lock() via
        // onCreate or onNewIntent. NEW_TASK lets contexts outside an activity start it, and a
        // failed start is ignored.
        MainActivity a = activeInstance;
        if (a != null && a.resumed) { a.runOnUiThread(a::lock); return; }
        try {
            ctx.startActivity(new Intent(ctx, MainActivity.class).putExtra("panel", "lock")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } catch (Exception ignored) {}
    }

    boolean locked() { return ambientShowcase; }

    void lock() {
        // No effect before build or while already locked.
        if (root == null || ambientShowcase) return;
        closeSearch();
        closeSheet();
        RecentAppsOverlay.dismiss();
        // Saved so unlock can give focus back to the same view.
        lastFocus = getCurrentFocus();
        ambientShowcase = true;
        ambientEnterTime = SystemClock.uptimeMillis();
        // The lock screen is the scene alone, drawn full rather than clock-only.
        ui.setVisibility(View.GONE);
        if (wall != null) wall.setVisibility(View.GONE);
        scene.setVisibility(View.VISIBLE);
        scene.setClassicClockOnlyMode(false);
        scene.setLockScreenMode(true);
    }

    void unlock() {
        ambientShowcase = false;
        scene.setLockScreenMode(false);
        boolean scenes = home != null;
        // The scene goes back to clock-only mode in the classic look, where home is null.
        scene.setClassicClockOnlyMode(!scenes);
        if (wall != null) wall.setVisibility(View.VISIBLE);
        ui.setVisibility(View.VISIBLE);
        // renderHero hides the scene again in the classic look when the shelf has items.
        renderHero();
        if (lastFocus != null && lastFocus.isAttachedToWindow()) lastFocus.requestFocus();
        // The idle timer restarts from the unlock.
        scheduleIdle();
    }

    void scheduleIdle() {
        // Every key-down calls this, so the lock fires after a stretch without input.
        handler.removeCallbacks(idleLock);
        int min = Scenes.getLockIdleMinutes(this);
        // Zero or fewer minutes turns the idle lock off; 5 minutes posts it 300000 ms ahead.
        if (resumed && min > 0) handler.postDelayed(idleLock, min * 60_000L);
    }

    // ---- keys ----

    @Override public boolean dispatchKeyEvent(KeyEvent e) {
        // The sound plays before any routing, on the lock screen too.
        navSound(this, e);
        boolean down = e.getAction() == KeyEvent.ACTION_DOWN;
        int k = e.getKeyCode();
        // Before build, for example while forwarding to setup, keys take the default path.
        if (root == null) return super.dispatchKeyEvent(e);
        if (down) scheduleIdle();
        if (ambientShowcase) {                       // any key leaves the lock screen
            // Key-down unlocks, and the matching key-up is swallowed so it does not act on the
            // screen it reveals.
            if (down) { unlock(); swallowUp = true; }
            return true;
        }
        if (swallowUp && !down) { swallowUp = false; return true; }
        // Search gets keys first and may consume them.
        if (search != null && search.dispatch(e)) return true;
        if (RecentAppsOverlay.isShowing() && (k == KeyEvent.KEYCODE_BACK || k == KeyEvent.KEYCODE_ESCAPE)) {
            // Recents and sheets close on key-up, and the key-down is consumed too, so no view
            // sees half the press.
            if (!down) RecentAppsOverlay.dismiss();
            return true;
        }
        if (sheet != null && (k == KeyEvent.KEYCODE_BACK || k == KeyEvent.KEYCODE_ESCAPE)) {
            if (!down) closeSheet();
            return true;
        }
        if (sheet == null && search == null) {
            if (k == KeyEvent.KEYCODE_SEARCH) {
                // The search key opens search on key-up with no repeat count.
                if (!down && e.getRepeatCount() == 0) openSearch();
                return true;
            }
            if (k == KeyEvent.KEYCODE_MENU) {
                if (!down) showControlCenter();
                return true;
            }
            // Layers on Home (control panel, recents deck) take BACK first; Home itself has
            // nowhere to go back to, so BACK goes to the views and never to Activity's finish.
            if (k == KeyEvent.KEYCODE_BACK) { getWindow().superDispatchKeyEvent(e); return true; }
            // SceneHome gets keys only when no sheet or search is open.
            if (home != null && home.dispatch(e)) return true;
        }
        return super.dispatchKeyEvent(e);
    }

    static void navSound(Context ctx, KeyEvent e) {
        // Only the first key-down of a press plays, not repeats or key-up.
        if (e.getAction() != KeyEvent.ACTION_DOWN || e.getRepeatCount() != 0) return;
        switch (e.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: Clicks.move(ctx, View.FOCUS_UP); break;
            case KeyEvent.KEYCODE_DPAD_DOWN: Clicks.move(ctx, View.FOCUS_DOWN); break;
            case KeyEvent.KEYCODE_DPAD_LEFT: Clicks.move(ctx, View.FOCUS_LEFT); break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: Clicks.move(ctx, View.FOCUS_RIGHT); break;
            case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER:
                Clicks.select(ctx); break;
            case KeyEvent.KEYCODE_BACK: case KeyEvent.KEYCODE_ESCAPE: Clicks.back(ctx); break;
            default:
        }
    }

    // ---- helpers the home's parts use ----

    int dp(float v) { return Math.round(v * unit); }

    TextView text(float size, Typeface tf, float alpha) {
        TextView t = new TextView(this);
        Ui.textSize(t, size);
        t.setTypeface(tf);
        t.setTextColor(0xFFF4F4F6);
        t.setAlpha(alpha);
        t.setIncludeFontPadding(false);
        // A soft shadow keeps white text readable on bright artwork.
        t.setShadowLayer(dp(6), 0, dp(1), 0x66000000);
        return t;
    }

    FrameLayout.LayoutParams match() { return new FrameLayout.LayoutParams(-1, -1); }

    /** A layer over Home (a sheet, search) that keeps D-pad focus among its own views. */
    FrameLayout modalLayer() {
        return new FrameLayout(this) {
            @Override public View focusSearch(View focused, int direction) {
                // Searching only within this layer makes FocusFinder return null at its edges, so
                // focus stays put instead of moving to Home's views underneath.
                return FocusFinder.getInstance().findNextFocus(this, focused, direction);
            }
        };
    }

    ViewOutlineProvider roundedOutline(float[] radii) {
        return new ViewOutlineProvider() {
            @Override public void getOutline(View v, Outline o) {
                // Only the first radius is used; an empty array gives square corners.
                o.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radii.length > 0 ? radii[0] : 0);
            }
        };
    }

    /** A blurred snapshot of the home (else the glass source) and a scrim, under layer's content. */
    void addBlurredBackdrop(FrameLayout layer, int scrimArgb) {
        Bitmap shot = null;
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            // A sixth-size snapshot, at least 1×1, so 1920×1080 becomes 320×180 before blurring.
            int w = Math.max(1, root.getWidth() / 6), h = Math.max(1, root.getHeight() / 6);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // The scale makes the whole root fit the small bitmap.
            c.scale(w / (float) root.getWidth(), h / (float) root.getHeight());
            root.draw(c);
            shot = Ui.blur(b, w, h, 3, 3);
            b.recycle();
        } else if (glassSource != null) shot = glassSource.get();
        if (shot != null) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(shot);
            // Index 0 puts the picture under any content already in the layer, with the scrim just
            // above it.
            layer.addView(iv, 0, match());
        }
        View scrim = new View(this);
        scrim.setBackgroundColor(scrimArgb);
        layer.addView(scrim, shot != null ? 1 : 0, match());
    }

    void toast(String s) { Toast.makeText(this, s, Toast.LENGTH_SHORT).show(); }

    // ---- static art ----

    /** A filled cog of body radius r with eight teeth, rotated by deg. */
    static void drawGear(Canvas c, float cx, float cy, float r, int color, float deg) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        c.drawCircle(cx, cy, r, p);
        // Each tooth is 0.44·r wide and spans 0.8·r to 1.34·r above the centre, so it overlaps the
        // body.
        RectF tooth = new RectF(cx - r * 0.22f, cy - r * 1.34f, cx + r * 0.22f, cy - r * 0.8f);
        for (int i = 0; i < 8; i++) {
            c.save();
            // Eight rotations 45° apart, offset by deg, place the teeth evenly.
            c.rotate(deg + i * 45f, cx, cy);
            c.drawRoundRect(tooth, r * 0.08f, r * 0.08f, p);
            c.restore();
        }
    }

    /** The classic wallpaper for a colour-theme key ("aurora" or "grad:aurora"). */
    static Bitmap makeWallpaperBase(String key) {
        // Accepts a bare key or one with the prefix: "aurora" becomes "grad:aurora".
        String id = key.startsWith("grad:") ? key : "grad:" + key;
        // Always 1280×720; the wallpaper ImageView scales it to the screen.
        Bitmap b = Scenes.createGradientBitmap(id, 1280, 720);
        // Two soft glows give the flat gradient some depth.
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A faint white glow at the top left and a darker one at the bottom right.
        p.setShader(new android.graphics.RadialGradient(320, 180, 520, 0x30FFFFFF, 0, Shader.TileMode.CLAMP));
        c.drawRect(0, 0, 1280, 720, p);
        p.setShader(new android.graphics.RadialGradient(1040, 620, 460, 0x40000000, 0, Shader.TileMode.CLAMP));
        c.drawRect(0, 0, 1280, 720, p);
        return b;
    }

    static String[] wallKeys() {
        List<String> k = new ArrayList<>();
        for (String[] p : Scenes.CLASSIC_PHOTOS) k.add("photo:" + p[0]);
        // substring(5) takes off the five-character "grad:" prefix, so colour keys are stored bare
        // and makeWallpaperBase adds it back.
        for (String[] g : Scenes.CLASSIC_GRADIENTS) k.add(g[0].substring(5));
        return k.toArray(new String[0]);
    }

    static String wallName(Context ctx, int i) {
        // Indexes match WALL_KEYS: photos first, then gradients from index n on.
        int n = Scenes.CLASSIC_PHOTOS.length;
        String[] row = i < n ? Scenes.CLASSIC_PHOTOS[i] : Scenes.CLASSIC_GRADIENTS[i - n];
        // Columns 1 and 2 of the row are the two label strings given to I18n.s.
        return I18n.s(ctx, row[1], row[2]);
    }

    // ---- types ----

    /** One launchable home item; special cards have keys "special:*" and no package. */
    static class AppEntry {
        /**
         * key and pkg are equal for installed apps; special cards leave pkg null.
         */
        String key, pkg, label;
        /**
         * An Intent for installed apps and null for special cards; launchAnimated checks the type
         * before starting it.
         */
        Object launch;
        /**
         * Zero means no colour of its own, and tile() then uses dark grey.
         */
        int color;
        Drawable icon, banner;
    }

    /** Rounded glass: the blurred wallpaper under the drawable's screen bounds, tinted, with a
     *  lens highlight along the top and a thin rim. */
    static class LiquidGlass extends Drawable {
        /**
         * Supplies the backdrop bitmap at draw time; null or recycled bitmaps are skipped.
         */
        interface Backdrop { Bitmap get(); }

        final float radius;
        /**
         * sw and sh are the screen size used to map screen positions into backdrop pixels.
         */
        final int tint, sw, sh;
        final Backdrop src;
        final float unit;
        /**
         * Height in pixels of the top highlight; 0 draws none.
         */
        int lens;
        float rimStrength = 0.3f;
        boolean adaptive;
        /**
         * Extra black alpha drawn over the tint, 0 to 255.
         */
        int veil;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final RectF r = new RectF();
        private final Path clip = new Path();
        private final Rect from = new Rect();
        /**
         * Reused buffer for the host view's screen position.
         */
        private final int[] loc = new int[2];

        LiquidGlass(float radius, int tint, Backdrop src, int screenW, int screenH, float unit) {
            this.radius = radius;
            this.tint = tint;
            this.src = src;
            // Floored at 1, so the scale factors in draw never divide by zero.
            this.sw = Math.max(1, screenW);
            this.sh = Math.max(1, screenH);
            this.unit = unit;
        }

        /** Extra veil over bright backdrops so text stays readable. */
        LiquidGlass adaptive() { adaptive = true; return this; }

        /**
         * Sets the veil alpha that draw() adds over the tint.
         */
        LiquidGlass darker(int alpha) { veil = alpha; return this; }

        @Override public void draw(Canvas c) {
            Rect b = getBounds();
            if (b.isEmpty()) return;
            r.set(b);
            clip.reset();
            // Everything up to the rim is clipped to the rounded shape.
            clip.addRoundRect(r, radius, radius, Path.Direction.CW);
            c.save();
            c.clipPath(clip);
            Bitmap bg = src != null ? src.get() : null;
            int extra = 0;
            if (bg != null && !bg.isRecycled()) {
                int x = 0, y = 0;
                // When the drawable belongs to a view, the view's screen offset is added, so the
                // glass shows the part of the backdrop behind it.
                if (getCallback() instanceof View) {
                    ((View) getCallback()).getLocationOnScreen(loc);
                    x = loc[0];
                    y = loc[1];
                }
                // Screen coordinates are scaled into backdrop pixels: with a 480×270 backdrop on a
                // 1920×1080 screen the factor is 0.25, so bounds 0..400 on a view at screen x 800
                // read backdrop x 200..300.
                float fx = bg.getWidth() / (float) sw, fy = bg.getHeight() / (float) sh;
                from.set(Math.round((x + b.left) * fx), Math.round((y + b.top) * fy),
                        Math.round((x + b.right) * fx), Math.round((y + b.bottom) * fy));
                paint.setShader(null);
                paint.setColor(Color.WHITE);
                c.drawBitmap(bg, from, b, paint);
                if (adaptive) {
                    // The centre pixel, clamped into the bitmap, stands for the brightness behind
                    // the panel.
                    int px = bg.getPixel(Math.max(0, Math.min(bg.getWidth() - 1, from.centerX())),
                            Math.max(0, Math.min(bg.getHeight() - 1, from.centerY())));
                    float lum = (0.3f * Color.red(px) + 0.59f * Color.green(px) + 0.11f * Color.blue(px)) / 255f;
                    // Brightness over 0.45 adds darkness: a luma of 0.8 adds round(0.35·160) = 56
                    // alpha.
                    extra = Math.round(Math.max(0f, lum - 0.45f) * 160);
                }
            }
            c.drawColor(tint);
            // The veil and the brightness extra add up, capped at 255.
            int dark = Math.min(255, veil + extra);
            if (dark > 0) c.drawColor(Color.argb(dark, 0, 0, 0));
            if (lens > 0) {
                // The lens fades from faint white to clear over its height from the top edge.
                paint.setShader(new LinearGradient(0, b.top, 0, b.top + lens, 0x2EFFFFFF, 0, Shader.TileMode.CLAMP));
                c.drawRect(b, paint);
                paint.setShader(null);
            }
            // The clip is restored before the rim, so the stroke is not cut in half at the edge.
            c.restore();
            if (rimStrength > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(1f, unit * 0.8f));
                // Rim alpha is 60% of the strength: 0.45 gives round(255·0.45·0.6) = 69.
                paint.setColor(Color.argb(Math.round(255 * Math.min(1f, rimStrength) * 0.6f), 255, 255, 255));
                // A half-pixel inset keeps the stroke centred on the edge pixels.
                r.inset(0.5f, 0.5f);
                c.drawRoundRect(r, radius, radius, paint);
                // The paint goes back to fill style for the next draw.
                paint.setStyle(Paint.Style.FILL);
            }
        }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
