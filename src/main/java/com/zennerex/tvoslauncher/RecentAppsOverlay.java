/*
 * Shows a full-screen recent-apps deck over the TV interface in one of three ways: as an
 * accessibility-overlay window from the running service, inside the resumed main activity, or by
 * launching that activity with a request to open it. The app list comes from two SharedPreferences
 * lists kept by recordAppUsed and removeAndKillApp, topped up from seven days of usage statistics,
 * and each package is resolved to a label, component, banner and icon. D-pad focus moves through a
 * horizontal row of overlapping cards; updateDeckFocus lays the deck out around the focused card
 * and smoothScrollToCard scrolls to it. Pressing up closes one app, and a trailing button closes
 * all of them. The open views, the scroll position, the scroll animator and two cached bitmaps are
 * static, so only one overlay exists at a time and dismiss must reset them all.
 */
package com.zennerex.tvoslauncher;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RecentAppsOverlay {
    /**
     * Single main-thread handler for every timed step here: the staggered card removals, RAM
     * refreshes and the delayed return home. Because of that, dismiss() can drop all pending
     * callbacks at once.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Shared by the deck translation, scroll and fade animations, so cards and scroll move on the
     * same curve over the same 380 ms.
     */
    private static final PathInterpolator SCROLL_EASE = new PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f);
    private static final DecelerateInterpolator ENTER_DECEL = new DecelerateInterpolator(1.8f);

    /**
     * Maps package names to logo files under app-logos/ in the assets, and several packages share
     * one file. renderCardBitmap prefers a hit here over banners or icons.
     */
    private static final Map<String, String> LOGO_ASSETS = new HashMap<>();
    static {
        LOGO_ASSETS.put("com.netflix.ninja", "com.netflix.ninja.png");
        LOGO_ASSETS.put("com.netflix.mediaclient", "com.netflix.ninja.png");
        LOGO_ASSETS.put("com.google.android.youtube.tv", "com.google.android.youtube.tv.png");
        LOGO_ASSETS.put("com.google.android.youtube.tvkids", "com.google.android.youtube.tv.png");
        LOGO_ASSETS.put("org.smarttube.stable", "com.google.android.youtube.tv.png");
        LOGO_ASSETS.put("com.liskovsoft.smarttubetv.beta", "com.google.android.youtube.tv.png");
        LOGO_ASSETS.put("com.teamsmart.videomanager.tv", "com.google.android.youtube.tv.png");
        LOGO_ASSETS.put("com.amazon.amazonvideo.livingroom", "com.amazon.amazonvideo.livingroom.png");
        LOGO_ASSETS.put("com.amazon.avod.thirdpartyclient", "com.amazon.amazonvideo.livingroom.png");
        LOGO_ASSETS.put("com.disney.disneyplus", "com.disney.disneyplus.png");
        LOGO_ASSETS.put("in.startv.hotstar", "com.disney.disneyplus.png");
        LOGO_ASSETS.put("com.apple.atve.androidtv.appletv", "com.apple.atve.androidtv.appletv.png");
        LOGO_ASSETS.put("com.apple.atve.sony.appletv", "com.apple.atve.androidtv.appletv.png");
        LOGO_ASSETS.put("com.spotify.tv.android", "com.spotify.tv.android.png");
        LOGO_ASSETS.put("com.spotify.music", "com.spotify.tv.android.png");
        LOGO_ASSETS.put("com.wbd.stream", "com.wbd.stream.png");
        LOGO_ASSETS.put("com.hbo.hbonow", "com.wbd.stream.png");
        LOGO_ASSETS.put("tv.twitch.android.app", "tv.twitch.android.app.png");
        LOGO_ASSETS.put("tv.twitch.android.viewer", "tv.twitch.android.app.png");
        LOGO_ASSETS.put("com.cbs.ca", "com.cbs.ca.png");
        LOGO_ASSETS.put("com.cbs.ott", "com.cbs.ca.png");
        LOGO_ASSETS.put("au.net.abc.iview", "au.net.abc.iview.png");
        LOGO_ASSETS.put("com.sbs.ondemand.tv", "com.sbs.ondemand.tv.png");
        LOGO_ASSETS.put("au.com.ninenow.ctv", "au.com.ninenow.ctv.png");
        LOGO_ASSETS.put("com.swm.live", "com.swm.live.png");
        LOGO_ASSETS.put("au.com.tenplay", "au.com.tenplay.png");
        LOGO_ASSETS.put("au.com.foxtel.atv", "au.com.foxtel.atv.png");
        LOGO_ASSETS.put("au.com.kayosports.tv", "au.com.kayosports.tv.png");
        LOGO_ASSETS.put("au.com.stan.and", "au.com.stan.and.png");
        LOGO_ASSETS.put("au.com.streamotion.ares.tv", "au.com.streamotion.ares.tv.png");
    }
    /**
     * Views of the open overlay, non-null only between show and dismiss. A non-null activeRoot is
     * what isShowing() reports, and listeners check activeRow for null because their callbacks can
     * run after dismissal.
     */
    private static FrameLayout activeRoot;
    /**
     * Null when the overlay was added to the activity's view tree instead of as a window;
     * dismiss() uses this to choose how to detach it.
     */
    private static WindowManager activeWm;
    private static HorizontalScrollView activeScroll;
    private static LinearLayout activeRow;
    private static TextView activeRamText;
    private static View activeRamTrack;
    private static View activeRamFill;
    private static View activeEmptyView;
    private static View activeHintView;

    /**
     * The shadow bitmap is reused by every card of the same size. The blurred scene background is
     * reused across shows until dismiss or clearCaches recycles it.
     */
    private static Bitmap cachedShadowBmp;
    private static Bitmap cachedSceneBlur;

    /**
     * Scroll position the code last set or animated to. It is the start value of the next scroll
     * animation, so it is reset to 0 whenever a new deck is shown.
     */
    private static int currentScrollX = 0;
    /**
     * Running scroll animation. It is cancelled before any new scroll and on dismiss, so two
     * animators never drive scrollX at once.
     */
    private static ObjectAnimator scrollAnimator;

    private RecentAppsOverlay() {}

    public static boolean isShowing() {
        return activeRoot != null;
    }

    /**
     * Closing the control panel first keeps the two overlays from being open together.
     */
    public static void toggle(Context ctx) { if (isShowing()) dismiss(); else { ControlPanelOverlay.dismiss(); show(ctx); } }

    public static void show(Context ctx) {
        // Showing again rebuilds everything from scratch, so any existing overlay is torn down
        // first.
        if (isShowing()) dismiss();
        ControlPanelOverlay.dismiss();
        // Preferred path is a window added through the running service's WindowManager. Any
        // exception during the build or addView falls through to the next path.
        PowerService svc = PowerService.instance;
        if (svc != null) {
            try {
                showWindowOverlay(svc);
                return;
            } catch (Exception ignored) {}
        }
        // If the launcher activity is in front, the layer is added into its own view tree on the
        // UI thread.
        if (MainActivity.activeInstance != null && MainActivity.activeInstance.resumed) {
            MainActivity.activeInstance.runOnUiThread(() -> showInActivity(MainActivity.activeInstance));
            return;
        }
        // Last resort: start the activity with the "panel" extra set to "recents". SINGLE_TOP
        // reuses an instance already on top instead of stacking a new one.
        Intent intent = new Intent(ctx, MainActivity.class)
            .putExtra("panel", "recents")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try { ctx.startActivity(intent); } catch (Exception ignored) {}
    }

    public static void dismiss() {
        // Otherwise pending staggered closes, RAM refreshes and the delayed return home would run
        // against a torn-down overlay or a newly shown one.
        MAIN.removeCallbacksAndMessages(null);
        
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        // All static references are cleared before the view is detached. So isShowing() already
        // returns false during removal, and any listener that fires then finds no active row.
        if (activeRoot != null) {
            WindowManager wm = activeWm; FrameLayout root = activeRoot;
            activeRoot = null; activeWm = null; activeScroll = null; activeRow = null;
            activeRamText = null; activeRamTrack = null; activeRamFill = null;
            activeEmptyView = null; activeHintView = null;

            // A window overlay is removed immediately through its WindowManager; an in-activity
            // layer is removed from whatever parent it has.
            if (wm != null) {
                try { wm.removeViewImmediate(root); } catch (Exception ignored) {}
            } else if (root.getParent() instanceof ViewGroup) {
                try { ((ViewGroup) root.getParent()).removeView(root); } catch (Exception ignored) {}
            }
            // The scene blur cache is released each time the overlay closes. A blur captured from
            // the activity is never stored in this field, so this step does not touch it.
            if (cachedSceneBlur != null) {
                if (!cachedSceneBlur.isRecycled()) cachedSceneBlur.recycle();
                cachedSceneBlur = null;
            }
        }
    }

    /**
     * Frees both cached bitmaps, but does nothing while the overlay is up, because its views still
     * draw them.
     */
    public static void clearCaches() {
        if (activeRoot != null) return; 
        if (cachedSceneBlur != null) {
            if (!cachedSceneBlur.isRecycled()) cachedSceneBlur.recycle();
            cachedSceneBlur = null;
        }
        if (cachedShadowBmp != null) {
            if (!cachedShadowBmp.isRecycled()) cachedShadowBmp.recycle();
            cachedShadowBmp = null;
        }
    }

    public static void recordAppUsed(Context ctx, String pkg) { recordAppUsed(ctx, pkg, false); }

    /**
     * Moves pkg to the front of both recent lists. The launcher itself, system UI, input-method
     * packages and any package without a launch intent are ignored.
     */
    public static void recordAppUsed(Context ctx, String pkg, boolean override) {
        if (ctx == null || pkg == null || pkg.isEmpty()) return;
        if (pkg.equals(ctx.getPackageName()) || pkg.equals("com.android.systemui") || pkg.startsWith("com.google.android.inputmethod") || pkg.startsWith("com.android.inputmethod")) return;
        if (!isLaunchableApp(ctx, pkg)) return;

        SharedPreferences recents = ctx.getSharedPreferences("recents", Context.MODE_PRIVATE);
        // Without override, a package closed from the deck less than 5000 ms ago is not re-added,
        // so a call arriving shortly after a close does not put it back. launchRecentApp passes
        // true, so an explicit launch always records.
        if (!override) {
            long closedAt = recents.getLong("closed_" + pkg, 0L);
            if (closedAt > 0 && System.currentTimeMillis() - closedAt < 5000L) return;
        }

        // Rebuilds the order without pkg, puts pkg first and trims to 12 entries; for stored
        // "a,b,c" and pkg "b" the result is "b,a,c". Removing closed_pkg afterwards lets
        // getRecentPackages accept the package from its other sources again.
        List<String> list = new ArrayList<>();
        String stored = recents.getString("order", "");
        for (String p : stored.split(",")) if (!p.isEmpty() && !p.equals(pkg)) list.add(p);
        list.add(0, pkg);
        while (list.size() > 12) list.remove(list.size() - 1);
        recents.edit().putString("order", TextUtils.join(",", list)).remove("closed_" + pkg).apply();

        // The second list gets the same move-to-front and 12-entry cap. Removing "" drops the
        // empty entry that splitting an empty stored string produces.
        SharedPreferences clean = ctx.getSharedPreferences("clean", Context.MODE_PRIVATE);
        List<String> cleanList = new ArrayList<>(Arrays.asList(clean.getString("recent", "").split(",")));
        cleanList.remove(pkg); cleanList.remove("");
        cleanList.add(0, pkg);
        while (cleanList.size() > 12) cleanList.remove(cleanList.size() - 1);
        clean.edit().putString("recent", TextUtils.join(",", cleanList)).apply();
    }

    /**
     * Checks the leanback (TV) launch intent first, then the regular one. Any package-manager
     * exception counts as not launchable.
     */
    private static boolean isLaunchableApp(Context ctx, String pkg) {
        try { PackageManager pm = ctx.getPackageManager(); return pm.getLeanbackLaunchIntentForPackage(pkg) != null || pm.getLaunchIntentForPackage(pkg) != null; } catch (Exception e) { return false; }
    }

    /**
     * Collects up to max unique packages in priority order: the "order" list, then the "clean"
     * list, then usage statistics. The LinkedHashSet keeps first-seen order and drops duplicates
     * between sources, and each source returns as soon as the cap is reached.
     */
    private static List<String> getRecentPackages(Context ctx, int max) {
        Set<String> out = new LinkedHashSet<>(); String self = ctx.getPackageName();
        SharedPreferences recents = ctx.getSharedPreferences("recents", Context.MODE_PRIVATE);
        
        String stored = recents.getString("order", "");
        if (!stored.isEmpty()) {
            for (String pkg : stored.split(",")) if (!pkg.isEmpty() && !pkg.equals(self) && isLaunchableApp(ctx, pkg)) {
                out.add(pkg); if (out.size() >= max) return new ArrayList<>(out);
            }
        }
        String cleanStored = ctx.getSharedPreferences("clean", Context.MODE_PRIVATE).getString("recent", "");
        if (!cleanStored.isEmpty()) {
            // From the second list, any package with a closed_ timestamp is skipped. An app closed
            // from the deck therefore stays out of this source until recordAppUsed clears its
            // marker.
            for (String pkg : cleanStored.split(",")) if (!pkg.isEmpty() && !pkg.equals(self) && recents.getLong("closed_" + pkg, 0L) <= 0 && isLaunchableApp(ctx, pkg)) {
                out.add(pkg); if (out.size() >= max) return new ArrayList<>(out);
            }
        }
        // Usage statistics cover the last 7 days (7 × 86,400,000 ms). Any exception here leaves
        // the result with whatever the preferences supplied.
        try {
            UsageStatsManager usm = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm != null) {
                long now = System.currentTimeMillis();
                List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 7L * 86400000L, now);
                if (stats != null && !stats.isEmpty()) {
                    List<UsageStats> filtered = new ArrayList<>();
                    // Only entries with a last-use time and some foreground time count. An entry
                    // is kept only if it was last used after its closed_ time, so a closed app
                    // returns through this source only after it is used again.
                    for (UsageStats s : stats) if (s.getLastTimeUsed() > 0 && s.getTotalTimeInForeground() > 0) {
                        String p = s.getPackageName(); if (p == null || p.equals(self)) continue;
                        long closedAt = recents.getLong("closed_" + p, 0L);
                        if (s.getLastTimeUsed() > closedAt) filtered.add(s);
                    }
                    // Sorted newest use first, so the most recently used packages fill the
                    // remaining slots.
                    Collections.sort(filtered, (a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
                    for (UsageStats s : filtered) {
                        String pkg = s.getPackageName();
                        if (isLaunchableApp(ctx, pkg)) {
                            out.add(pkg); if (out.size() >= max) break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return new ArrayList<>(out);
    }

    /**
     * Packages that no longer resolve to a launcher activity are dropped, so the result can be
     * shorter than the package list.
     */
    private static List<RecentAppItem> resolveRecentItems(Context ctx, int max) {
        List<RecentAppItem> out = new ArrayList<>(); PackageManager pm = ctx.getPackageManager();
        for (String pkg : getRecentPackages(ctx, max)) {
            RecentAppItem item = resolvePackage(pm, pkg);
            if (item != null) out.add(item);
        }
        return out;
    }

    /**
     * Tries the leanback launcher category before the normal launcher category and takes the first
     * matching activity. The banner comes from that activity, else from its application. Returns
     * null if neither category yields an activity or the lookup throws.
     */
    private static RecentAppItem resolvePackage(PackageManager pm, String pkg) {
        try {
            String[] cats = {"android.intent.category.LEANBACK_LAUNCHER", "android.intent.category.LAUNCHER"};
            for (String cat : cats) {
                List<ResolveInfo> list = pm.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory(cat).setPackage(pkg), 0);
                if (list == null || list.isEmpty()) continue;
                ResolveInfo r = list.get(0); ActivityInfo ai = r.activityInfo; if (ai == null) continue;
                RecentAppItem item = new RecentAppItem(); item.pkg = pkg; item.label = String.valueOf(r.loadLabel(pm)); item.component = new ComponentName(pkg, ai.name);
                Drawable banner = ai.loadBanner(pm);
                if (banner == null && ai.applicationInfo != null) banner = ai.applicationInfo.loadBanner(pm);
                item.banner = banner; item.icon = r.loadIcon(pm);
                return item;
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Gets the frosted background in three tiers: a fresh capture of the resumed activity, then
     * the cached scene blur, then a newly blurred scene background that is cached. Returns null if
     * all three fail, and the layer is then built without a background image.
     */
    private static Bitmap getOverlayGlassBitmap(Context ctx, int w, int h) {
        try {
            if (MainActivity.activeInstance != null && MainActivity.activeInstance.resumed && MainActivity.activeInstance.root != null) {
                // Drawing at a quarter of the size cuts the blur work. For 1920×1080 the capture
                // is 480×270, with the canvas scaled by 0.25 on each axis so the whole view tree
                // fits.
                int bw = Math.max(1, w / 4);
                int bh = Math.max(1, h / 4);
                Bitmap bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bmp);
                c.scale((float)bw / (float)w, (float)bh / (float)h);
                MainActivity.activeInstance.root.draw(c);
                // The unblurred capture is recycled once the blur exists. The blurred capture is
                // returned without being cached, so each show captures anew.
                Bitmap blurred = Ui.blur(bmp, bw / 2, bh / 2, 4, 3);
                bmp.recycle();
                if (blurred != null) return blurred;
            }
        } catch (Throwable ignored) {}

        if (cachedSceneBlur != null && !cachedSceneBlur.isRecycled()) {
            return cachedSceneBlur;
        }
        try {
            int blurW = Math.max(1, w / 4);
            int blurH = Math.max(1, h / 4);
            List<String> enabled = Scenes.getEnabledSceneIds(ctx);
            // With no enabled scene, the named night background is used; otherwise the background
            // asset of the first enabled scene.
            String asset = enabled == null || enabled.isEmpty() ? "backgrounds/scene-night.jpg" : Scenes.byId(enabled.get(0)).bgAsset;
            Bitmap bg = Scenes.loadAssetBitmap(ctx, asset, blurW, blurH);
            if (bg != null) {
                cachedSceneBlur = Ui.blur(bg, blurW / 2, blurH / 2, 4, 3);
                bg.recycle();
                return cachedSceneBlur;
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Builds the layer at full-screen size from the service context and adds it as an
     * accessibility-overlay window that blurs what is behind it. The statics are assigned only
     * after addView succeeds, so a failed add leaves isShowing() false.
     */
    private static void showWindowOverlay(Context svc) {
        WindowManager wm = (WindowManager) svc.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;
        Point screen = Ui.screen(svc); int sw = screen.x, sh = screen.y; float unit = Ui.unit(svc);
        FrameLayout root = buildRecentsLayer(svc, sw, sh, unit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.CENTER;
        // The blur radius setter only exists from Android 12 (S), so older versions get the flag
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { try { lp.setBlurBehindRadius(dp(unit, 32)); } catch (Throwable ignored) {} }
        wm.addView(root, lp); activeWm = wm; activeRoot = root; animateEntrance(unit);
    }

    /**
     * Detaches any previous overlay first, then adds the layer to the activity root. activeWm is
     * set to null so dismiss() removes the layer from its parent instead of through a
     * WindowManager.
     */
    public static void showInActivity(MainActivity act) {
        if (act == null || act.root == null) return;
        dismiss();
        FrameLayout root = buildRecentsLayer(act, act.screenW, act.screenH, act.unit);
        act.root.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activeWm = null; activeRoot = root; animateEntrance(act.unit);
    }

    /**
     * Builds the overlay view tree and returns its root. When LocalAdb reports mode 0 it returns
     * early with only the warning card; otherwise it builds the RAM capsule, empty text, scrolling
     * card row and hint, and stores them in the statics that the focus and close logic read later.
     */
    private static FrameLayout buildRecentsLayer(Context ctx, int sw, int sh, float unit) {
        FrameLayout root = new FrameLayout(ctx) {
            // Each key event goes to MainActivity.navSound first. Back or Escape is consumed on
            // both down and up, and the overlay closes only on the up event.
            @Override public boolean dispatchKeyEvent(KeyEvent event) {
                MainActivity.navSound(ctx, event);
                int k = event.getKeyCode(); boolean dn = event.getAction() == KeyEvent.ACTION_DOWN;
                if (k == KeyEvent.KEYCODE_BACK || k == KeyEvent.KEYCODE_ESCAPE) {
                    if (!dn) dismiss();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        // A click on any area not handled by a child dismisses the overlay. Clipping is off so
        // that scaled cards and shadows can draw beyond their parents.
        root.setClickable(true); root.setClipChildren(false); root.setClipToPadding(false); root.setOnClickListener(v -> dismiss());

        // Glassmorphic background frost
        Bitmap glassBmp = getOverlayGlassBitmap(ctx, sw, sh);
        // Stretched to fill the screen and drawn at 88% alpha under the dark scrim added next.
        if (glassBmp != null) {
            ImageView bgView = new ImageView(ctx);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgView.setImageBitmap(glassBmp); bgView.setAlpha(0.88f);
            root.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // An alpha of 0x94 is about 58% black over the frost.
        View scrim = new View(ctx); scrim.setBackgroundColor(0x94000000);
        root.addView(scrim, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The glass panels read their backdrop through this lambda each time. It prefers the
        // activity's live glass source when present, otherwise the frost bitmap captured above,
        // which may be null.
        MainActivity.LiquidGlass.Backdrop backdrop = () -> {
            if (MainActivity.activeInstance != null && MainActivity.activeInstance.glassSource != null && MainActivity.activeInstance.glassSource.get() != null) return MainActivity.activeInstance.glassSource.get();
            return glassBmp; 
        };

        TextView title = new TextView(ctx); title.setText(I18n.s(ctx, "Recent Apps", "Son Uygulamalar")); title.setTextColor(0xE6FFFFFF); title.setTypeface(Ui.font(ctx, "semibold")); Ui.textSize(title, 20);
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START); tlp.topMargin = dp(unit, 34); tlp.leftMargin = dp(unit, 55); root.addView(title, tlp);

        // In mode 0 the deck is not built. A centred glass card with a warning, explanation and
        // two buttons takes its place, and the method returns before the row, RAM or hint statics
        // are set.
        if (LocalAdb.getAdbMode(ctx) == 0) {
            LinearLayout warnCard = new LinearLayout(ctx); warnCard.setOrientation(LinearLayout.VERTICAL); warnCard.setGravity(Gravity.CENTER_HORIZONTAL); warnCard.setClickable(true);
            warnCard.setClipChildren(false); warnCard.setClipToPadding(false);
            MainActivity.LiquidGlass glass = new MainActivity.LiquidGlass(dp(unit, 28), 0x28FFFFFF, backdrop, sw, sh, unit).adaptive().darker(112);
            glass.lens = dp(unit, 8);
            warnCard.setBackground(glass); warnCard.setPadding(dp(unit, 40), dp(unit, 34), dp(unit, 40), dp(unit, 34));

            TextView warnIcon = new TextView(ctx); warnIcon.setText("\u26A0"); warnIcon.setTextColor(0xFFFFB340); warnIcon.setGravity(Gravity.CENTER); Ui.textSize(warnIcon, 22);
            GradientDrawable warnIconBg = new GradientDrawable(); warnIconBg.setShape(GradientDrawable.OVAL); warnIconBg.setColor(0x33FF9F0A); warnIconBg.setStroke(Math.max(1, Math.round(1.5f * unit)), 0xAAFF9F0A);
            warnIcon.setBackground(warnIconBg); LinearLayout.LayoutParams wil = new LinearLayout.LayoutParams(dp(unit, 48), dp(unit, 48)); wil.bottomMargin = dp(unit, 16); warnCard.addView(warnIcon, wil);

            TextView warnTitle = new TextView(ctx); warnTitle.setText(I18n.s(ctx, "Persistent ADB Mode Required", "Kalıcı ADB Modu Gerekli")); warnTitle.setTextColor(0xFFFFFFFF); warnTitle.setTypeface(Ui.font(ctx, "semibold")); Ui.textSize(warnTitle, 20); warnTitle.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams wtl = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); wtl.bottomMargin = dp(unit, 12); warnCard.addView(warnTitle, wtl);

            TextView warnBody = new TextView(ctx); warnBody.setText(I18n.s(ctx, "Recent Apps Manager cannot clear apps while Secure ADB Mode is active.\n\nEnable Persistent ADB Mode in Settings \u203A Advanced \u203A ADB operating mode to use the Recent Apps feature.", "Güvenli ADB Modu etkinken Son Uygulamalar Yöneticisi uygulamaları kapatamaz.\n\nSon Uygulamalar özelliğini kullanmak için Ayarlar \u203A Gelişmiş \u203A ADB çalışma modu bölümünden Kalıcı ADB Modunu etkinleştirin.")); warnBody.setTextColor(0xCCFFFFFF); warnBody.setTypeface(Ui.font(ctx, "regular")); Ui.textSize(warnBody, 14);
            warnBody.setGravity(Gravity.CENTER); warnBody.setLineSpacing(0.0f, 1.25f);
            LinearLayout.LayoutParams wbl = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT); wbl.bottomMargin = dp(unit, 26); warnCard.addView(warnBody, wbl);

            LinearLayout warnActionRow = new LinearLayout(ctx); warnActionRow.setOrientation(LinearLayout.HORIZONTAL); warnActionRow.setGravity(Gravity.CENTER); 
            warnActionRow.setClipChildren(false); warnActionRow.setClipToPadding(false);
            // Dismisses before opening settings on the advanced page, so the overlay does not stay
            // on top.
            TextView setBtn = buildWarningButton(ctx, I18n.s(ctx, "Open Settings", "Ayarları Aç"), unit, () -> {
                dismiss(); try { ctx.startActivity(new Intent(ctx, SettingsActivity.class).putExtra("page", "advanced").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)); } catch (Exception e) {}
            });
            warnActionRow.addView(setBtn, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            TextView clsBtn = buildWarningButton(ctx, I18n.s(ctx, "Close", "Kapat"), unit, RecentAppsOverlay::dismiss);
            LinearLayout.LayoutParams clsLp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); clsLp.leftMargin = dp(unit, 16); warnActionRow.addView(clsBtn, clsLp);
            warnCard.addView(warnActionRow, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // Width is the smaller of 620 dp and 68% of the screen width; at 1920 px and unit 1.5
            // that is min(930, 1306) = 930 px.
            int cardMaxW = Math.min(dp(unit, 620), Math.round(sw * 0.68f));
            root.addView(warnCard, new FrameLayout.LayoutParams(cardMaxW, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Slides the card up 24 dp into place. Focus goes to the settings button through post,
            // after layout.
            warnCard.setTranslationY(dp(unit, 24)); warnCard.animate().translationY(0).setDuration(260).setInterpolator(ENTER_DECEL).start();
            setBtn.post(setBtn::requestFocus);
            return root;
        }

        // RAM capsule in the top end corner: text plus a 90×6 dp track whose fill width
        // updateRamUsage sets.
        LinearLayout capCard = new LinearLayout(ctx); capCard.setOrientation(LinearLayout.HORIZONTAL); capCard.setGravity(Gravity.CENTER_VERTICAL);
        int capH = dp(unit, 40);
        // A corner radius of half the 40 dp height makes the capsule fully rounded.
        MainActivity.LiquidGlass glass = new MainActivity.LiquidGlass(capH / 2.0f, 0x28FFFFFF, backdrop, sw, sh, unit).adaptive().darker(85);
        glass.lens = dp(unit, 6);
        capCard.setBackground(glass); capCard.setPadding(dp(unit, 16), 0, dp(unit, 16), 0);

        TextView ramText = new TextView(ctx); ramText.setTextColor(0xFFFFFFFF); ramText.setTypeface(Ui.font(ctx, "medium")); Ui.textSize(ramText, 13); capCard.addView(ramText, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout ramTrack = new FrameLayout(ctx); GradientDrawable ramTrackBg = new GradientDrawable(); ramTrackBg.setCornerRadius(dp(unit, 3)); ramTrackBg.setColor(0x4DFFFFFF); ramTrack.setBackground(ramTrackBg);
        View ramFill = new View(ctx); GradientDrawable ramFillBg = new GradientDrawable(); ramFillBg.setCornerRadius(dp(unit, 3)); ramFillBg.setColor(0xFFFFFFFF); ramFill.setBackground(ramFillBg);
        // The fill starts at zero width and is sized later from the measured track width.
        ramTrack.addView(ramFill, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT)); LinearLayout.LayoutParams rtl = new LinearLayout.LayoutParams(dp(unit, 90), dp(unit, 6)); rtl.leftMargin = dp(unit, 12); capCard.addView(ramTrack, rtl);
        
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, capH, Gravity.TOP | Gravity.END); clp.topMargin = dp(unit, 28); clp.rightMargin = dp(unit, 55); root.addView(capCard, clp);
        // The statics must be set before updateRamUsage runs, because it returns early when any of
        // them is null.
        activeRamText = ramText; activeRamTrack = ramTrack; activeRamFill = ramFill; updateRamUsage(ctx);

        TextView emptyText = new TextView(ctx); emptyText.setText(I18n.s(ctx, "No recent apps yet", "Henüz son kullanılan uygulama yok")); emptyText.setTextColor(0xB3FFFFFF); emptyText.setTypeface(Ui.font(ctx, "medium")); Ui.textSize(emptyText, 16); root.addView(emptyText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)); activeEmptyView = emptyText;

        // Returning 0 turns off the scroll view's own jump to a newly focused child, so
        // smoothScrollToCard is the only code that moves the row.
        HorizontalScrollView scroll = new HorizontalScrollView(ctx) {
            @Override protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) { return 0; }
        };
        scroll.setHorizontalScrollBarEnabled(false); scroll.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER); scroll.setClipChildren(false); scroll.setClipToPadding(false);
        LinearLayout row = new LinearLayout(ctx); row.setOrientation(LinearLayout.HORIZONTAL); row.setGravity(Gravity.CENTER_VERTICAL); row.setClipChildren(false); row.setClipToPadding(false);
        scroll.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        activeScroll = scroll; activeRow = row;

        TextView hintText = new TextView(ctx); hintText.setText(I18n.s(ctx, "Press ▲ on an app to close it", "Kapatmak için uygulamanın üzerinde ▲ tuşuna basın")); hintText.setTextColor(0x99FFFFFF); hintText.setTypeface(Ui.font(ctx, "medium")); Ui.textSize(hintText, 13); FrameLayout.LayoutParams htp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); htp.bottomMargin = dp(unit, 40); root.addView(hintText, htp); activeHintView = hintText;

        // Each card is 44% of the screen width at 16:9; for sw 1920 that is 845×475. Side padding
        // of (1920 − 845) / 2 = 537 lets the first and last cards sit centred when scrolled to
        // their positions.
        int cardW = Math.round(sw * 0.44f); int cardH = cardW * 9 / 16;
        int padding = (sw - cardW) / 2; scroll.setPadding(padding, 0, padding, 0);
        // Vertical padding of 72 dp leaves room for the shadows and animations that extend outside
        // the cards.
        int vPadding = dp(unit, 72); row.setPadding(0, vPadding, 0, vPadding);

        // Up to 12 cards. The close-all button is appended only after at least one card and must
        // stay the last child, because closeAllCards and the key handlers depend on that.
        List<RecentAppItem> items = resolveRecentItems(ctx, 12);
        for (RecentAppItem item : items) row.addView(buildRecentCard(ctx, item, cardW, cardH, sw, sh, unit));
        
        if (!items.isEmpty()) row.addView(buildCloseAllButton(ctx, cardW, sh, unit));

        // The empty text and the hint are shown exclusively, depending on whether any item
        // resolved.
        boolean hasItems = !items.isEmpty();
        emptyText.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        hintText.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        return root;
    }

    /**
     * Builds one card: a header row (a small badge, then a label hidden until focus) above a stack
     * of shadow and rounded cover. The item is stored as the holder's tag, which is how other
     * methods tell cards from the close-all button and which app to act on.
     */
    private static View buildRecentCard(Context ctx, RecentAppItem item, int cardW, int cardH, int sw, int sh, float unit) {
        LinearLayout holder = new LinearLayout(ctx); holder.setOrientation(LinearLayout.VERTICAL); holder.setFocusable(true); holder.setClickable(true); holder.setClipChildren(false); holder.setClipToPadding(false); holder.setTag(item);

        LinearLayout headerRow = new LinearLayout(ctx); headerRow.setOrientation(LinearLayout.HORIZONTAL); headerRow.setGravity(Gravity.CENTER_VERTICAL);
        int badgeWidth = dp(unit, 40); int badgeHeight = dp(unit, 24);
        ImageView badge = new ImageView(ctx); badge.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The badge is rendered at twice its view size and centre-cropped down.
        badge.setImageBitmap(renderCardBitmap(ctx, item, badgeWidth * 2, badgeHeight * 2));
        float badgeRad = dp(unit, 6);
        badge.setOutlineProvider(new ViewOutlineProvider() { @Override public void getOutline(View v, Outline outline) { outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), badgeRad); } });
        badge.setClipToOutline(true);
        headerRow.addView(badge, new LinearLayout.LayoutParams(badgeWidth, badgeHeight));

        // The label starts invisible. updateDeckFocus shows it only on the focused card by
        // reaching child 1 of the header row, so the header's child order must stay badge, then
        // label.
        TextView label = new TextView(ctx); label.setText(item.label); label.setTextColor(0xFFFFFFFF); label.setTypeface(Ui.font(ctx, "semibold")); Ui.textSize(label, 14); label.setSingleLine(true); label.setEllipsize(TextUtils.TruncateAt.END); label.setAlpha(0.0f);
        // Label width is the card width less the badge and 20 dp, but never under 80 dp.
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(Math.max(dp(unit, 80), cardW - badgeWidth - dp(unit, 20)), LinearLayout.LayoutParams.WRAP_CONTENT); labelLp.leftMargin = dp(unit, 10); headerRow.addView(label, labelLp);
        LinearLayout.LayoutParams hLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); hLp.bottomMargin = dp(unit, 12); hLp.leftMargin = dp(unit, 4); holder.addView(headerRow, hLp);

        FrameLayout stack = new FrameLayout(ctx); stack.setClipChildren(false); stack.setClipToPadding(false);
        // The shadow view is the card plus 72 dp on every side, placed with negative margins so it
        // centres under the cover. It only shows because clipping is off up the tree.
        int shadowPad = dp(unit, 72); 
        ImageView shadow = new ImageView(ctx); shadow.setImageBitmap(getOrCreateShadowBitmap(cardW, cardH, shadowPad, unit));
        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(cardW + shadowPad * 2, cardH + shadowPad * 2); slp.topMargin = slp.leftMargin = -shadowPad; stack.addView(shadow, slp);

        ImageView cover = new ImageView(ctx); cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        float cardRad = dp(unit, 30);
        cover.setOutlineProvider(new ViewOutlineProvider() { @Override public void getOutline(View v, Outline outline) { outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cardRad); } });
        // The cover is always rendered at 640×360 and centre-cropped into the card.
        cover.setClipToOutline(true); cover.setImageBitmap(renderCardBitmap(ctx, item, 640, 360)); stack.addView(cover, new FrameLayout.LayoutParams(cardW, cardH));
        holder.addView(stack, new LinearLayout.LayoutParams(cardW, cardH));

        // A negative end margin of 6% overlaps neighbouring cards; for cardW 845 it is
        // round(−50.7) = −51 px.
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); cardLp.setMarginEnd(Math.round(cardW * -0.06f));
        holder.setLayoutParams(cardLp);

        // Gaining focus lays out the whole deck again around this card.
        holder.setOnFocusChangeListener((v, hf) -> { if (hf) updateDeckFocus(v, cardW, unit); });
        // Dismissing before the launch removes the overlay even if the launch fails.
        holder.setOnClickListener(v -> { dismiss(); launchRecentApp(ctx, item); });
        // Left and right move focus by row index and are always consumed, so focus cannot leave
        // the row at either end. Up closes this card with the slide animation, and down is
        // consumed with no action.
        holder.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN || activeRow == null) return false;
            int idx = activeRow.indexOfChild(v);
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int target = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? idx - 1 : idx + 1;
                if (target >= 0 && target < activeRow.getChildCount()) activeRow.getChildAt(target).requestFocus();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { closeSingleCard(ctx, v, cardW, sh, unit, true); return true; }
            return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        });
        return holder;
    }

    /**
     * Builds the trailing trash button. It starts at 70% alpha; on focus it scales to 112%,
     * becomes opaque, inverts its circle and icon colours and lays out the deck again.
     */
    private static View buildCloseAllButton(Context ctx, int cardW, int sh, float unit) {
        LinearLayout holder = new LinearLayout(ctx); holder.setOrientation(LinearLayout.VERTICAL); holder.setGravity(Gravity.CENTER_HORIZONTAL); holder.setFocusable(true); holder.setClickable(true); holder.setAlpha(0.7f);
        int size = dp(unit, 84);
        FrameLayout circle = new FrameLayout(ctx); GradientDrawable circleBg = new GradientDrawable(); circleBg.setShape(GradientDrawable.OVAL); circleBg.setColor(0x33FFFFFF); circleBg.setStroke(Math.max(1, dp(unit, 1)), 0x59FFFFFF); circle.setBackground(circleBg);
        int iconSize = dp(unit, 32); ImageView icon = new ImageView(ctx); icon.setImageBitmap(Glyphs.get("trash", iconSize, 0xFFFFFFFF)); circle.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER)); holder.addView(circle, new LinearLayout.LayoutParams(size, size));

        TextView lbl = new TextView(ctx); lbl.setText(I18n.s(ctx, "Close All", "Tümünü Kapat")); lbl.setTextColor(0xFFFFFFFF); lbl.setTypeface(Ui.font(ctx, "semibold")); Ui.textSize(lbl, 14);
        LinearLayout.LayoutParams lLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); lLp.topMargin = dp(unit, 12); holder.addView(lbl, lLp);

        // The start margin of 6% of cardW plus 40 dp cancels the last card's negative margin and
        // adds a gap. smoothScrollToCard adds the same amount when centring the button.
        LinearLayout.LayoutParams holderLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); holderLp.topMargin = dp(unit, 38); holderLp.setMarginStart(Math.round(cardW * 0.06f) + dp(unit, 40));
        holder.setLayoutParams(holderLp);

        holder.setOnFocusChangeListener((v, hf) -> {
            v.animate().scaleX(hf ? 1.12f : 1.0f).scaleY(hf ? 1.12f : 1.0f).alpha(hf ? 1.0f : 0.7f).setDuration(220).start();
            circleBg.setColor(hf ? 0xF2FFFFFF : 0x33FFFFFF); icon.setImageBitmap(Glyphs.get("trash", iconSize, hf ? 0xFF1C1C1E : 0xFFFFFFFF));
            if (hf) updateDeckFocus(v, cardW, unit);
        });
        // Left moves focus to the previous child. Right, up and down are consumed, so focus stays
        // on the button.
        holder.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && activeRow != null) {
                int idx = activeRow.indexOfChild(v);
                if (idx > 0) activeRow.getChildAt(idx - 1).requestFocus();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        });
        holder.setOnClickListener(v -> closeAllCards(ctx, cardW, sh, unit));
        return holder;
    }

    /**
     * Lays out the deck for the focused child, then scrolls to it. Each card's distance from the
     * current index sets its translation and elevation: the focused card gets depth 40, others 20
     * − 2 × min(9, distance), so 18 at distance 1 and 2 at distance 9 or more, each times unit.
     * When the close-all button has focus, the last card (count − 2) is treated as current but
     * gets no raised depth and no visible label.
     */
    private static void updateDeckFocus(View focused, int cardW, float unit) {
        if (activeRow == null) return;
        int idx = activeRow.indexOfChild(focused); if (idx < 0) return;
        // overlap is the cards' -6% end margin. With cardW 845 it is -50.7.
        float overlap = cardW * -0.06f;
        int count = activeRow.getChildCount();
        boolean closeAll = !(focused.getTag() instanceof RecentAppItem);
        int currentIdx = closeAll ? Math.max(0, count - 2) : idx;

        for (int i = 0; i < count; i++) {
            View v = activeRow.getChildAt(i);
            // The close-all button is never shifted; it is only animated back to translation 0.
            if (!(v.getTag() instanceof RecentAppItem)) { v.animate().translationX(0).setDuration(380).setInterpolator(SCROLL_EASE).start(); continue; }
            
            int offset = i - currentIdx; int absOff = Math.abs(offset);
            // Cards left of the focused one are stacked behind it
            float translation = (offset < 0) ? (cardW + overlap) * absOff - (0.12f * absOff + 0.25f) * cardW : 0;
            float depth = (!closeAll && absOff == 0) ? 40 : (20 - Math.min(9, absOff) * 2);
            
            // Elevation is set at once rather than animated, so the stacking order changes
            // immediately.
            v.setTranslationZ(depth * unit);
            // Scale and alpha are reset to 1 here as well, clearing any leftover values.
            v.animate().scaleX(1.0f).scaleY(1.0f).alpha(1f).translationX(translation).setDuration(380).setInterpolator(SCROLL_EASE).start();

            // The label lookup depends on the layout from buildRecentCard: the holder's child 0 is
            // the header row, and the header's child 1 is the label.
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && ((ViewGroup) v).getChildAt(0) instanceof ViewGroup) {
                ViewGroup headerRow = (ViewGroup) ((ViewGroup) v).getChildAt(0);
                if (headerRow.getChildCount() > 1) headerRow.getChildAt(1).setAlpha((!closeAll && absOff == 0) ? 1.0f : 0.0f);
            }
        }
        smoothScrollToCard(focused, idx, cardW, unit);
    }

    /**
     * Scrolls so the focused card starts at the left padding; since the padding is half the free
     * width, this centres the card. A card at index 2 with cardW 845 gives step 845 − 51 = 794 and
     * a target of 1588.
     */
    private static void smoothScrollToCard(View focused, int idx, int cardW, float unit) {
        if (activeScroll == null || focused == null || idx < 0) return;
        float overlap = cardW * -0.06f;
        int step = cardW + Math.round(overlap);
        int targetX;

        if (focused.getTag() instanceof RecentAppItem) {
            targetX = Math.max(0, idx * step);
        } else {
            // For the button, centerX is in fact its left edge: the cards before it plus its start
            // margin. With unit 1.5, 4 cards, a 126 px button and a 1920 px scroll view the target
            // is 3176 + 51 + 60 + 63 − 960 + 537 = 2927, which puts the button's centre at screen
            // x 960.
            int centerX = (idx * step) + Math.round(cardW * 0.06f) + dp(unit, 40); 
            int width = focused.getWidth() > 0 ? focused.getWidth() : dp(unit, 84);
            // Before layout the widths are still 0, so 84 dp and an estimate of card width plus
            // both paddings are used instead.
            int scrollW = activeScroll.getWidth() > 0 ? activeScroll.getWidth() : (cardW + activeScroll.getPaddingLeft() * 2);
            targetX = Math.max(0, centerX + (width / 2) - (scrollW / 2) + activeScroll.getPaddingLeft());
        }

        if (scrollAnimator != null) { scrollAnimator.cancel(); scrollAnimator = null; }
        // A target within 1 px is applied directly, with no animator.
        if (Math.abs(targetX - currentScrollX) <= 1) {
            currentScrollX = targetX;
            activeScroll.scrollTo(targetX, 0);
            return;
        }

        // Snaps to the tracked position first, so the animation starts where any cancelled one
        // stopped. The update listener keeps currentScrollX in step as scrollX animates.
        activeScroll.scrollTo(currentScrollX, 0);
        scrollAnimator = ObjectAnimator.ofInt(activeScroll, "scrollX", currentScrollX, targetX);
        scrollAnimator.addUpdateListener(animation -> {
            Object value = animation.getAnimatedValue();
            if (value instanceof Integer) currentScrollX = (Integer) value;
        });
        scrollAnimator.setDuration(380);
        scrollAnimator.setInterpolator(SCROLL_EASE);
        scrollAnimator.start();
    }

    /**
     * Single-card close that also force-stops the app, as used by the up key.
     */
    private static void closeSingleCard(Context ctx, View card, int cardW, int sh, float unit, boolean animateSlide) {
        closeSingleCard(ctx, card, cardW, sh, unit, animateSlide, true);
    }

    /**
     * Flies the card up by 62% of the screen height while fading it over 250 ms, then removes it
     * and lays out the deck again. Clearing the tag first makes a repeat call on the same card
     * return at once, and makes later scans treat it as not a card. With doForceStop the app is
     * dropped from the lists and force-stopped now, and RAM refreshes 600 ms later; closeAllCards
     * passes false because it does both in a batch.
     */
    private static void closeSingleCard(Context ctx, View card, int cardW, int sh, float unit, boolean animateSlide, boolean doForceStop) {
        if (activeRow == null || !(card.getTag() instanceof RecentAppItem)) return;
        RecentAppItem item = (RecentAppItem) card.getTag(); card.setTag(null);
        
        int removedIdx = activeRow.indexOfChild(card);
        int step = cardW + Math.round(cardW * -0.06f);

        card.animate()
            .translationY(-sh * 0.62f)
            .alpha(0.0f)
            .setStartDelay(0)
            .setDuration(250)
            .setInterpolator(new AccelerateInterpolator(1.35f))
            .withEndAction(() -> {
                // The overlay may have been dismissed while the card was animating.
                if (activeRow == null) return;
                // Blocking descendant focus around the removal keeps the row from passing focus on
                // when the focused card goes away. Focus is then set explicitly below.
                activeRow.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                activeRow.removeView(card);
                activeRow.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                // Finds the index of the last remaining card; the close-all button has no item
                // tag, so it is skipped.
                int lastIdx = -1;
                for (int j = 0; j < activeRow.getChildCount(); j++) if (activeRow.getChildAt(j).getTag() instanceof RecentAppItem) lastIdx = j;
                
                // With no cards left, the button is removed too and the empty text fades in. Focus
                // moves to the root, and after 1500 ms the overlay closes and home is shown, using
                // the application context.
                if (lastIdx < 0) {
                    activeRow.removeAllViews();
                    if (activeHintView != null) activeHintView.setVisibility(View.GONE);
                    if (activeEmptyView != null) { activeEmptyView.setAlpha(0f); activeEmptyView.setVisibility(View.VISIBLE); activeEmptyView.animate().alpha(1f).setDuration(200).start(); }
                    if (activeRoot != null) { activeRoot.setFocusable(true); activeRoot.requestFocus(); }
                    final Context ctxRef = ctx.getApplicationContext();
                    MAIN.postDelayed(() -> dismissAndReturnHome(ctxRef), 1500);
                    return;
                }

                // Without animateSlide (the close-all path), cards are neither slid nor refocused
                // here.
                if (animateSlide) {
                    // When cards followed the removed one, they have moved one step left in
                    // layout. Adding step to their translation keeps them visually in place, so
                    // updateDeckFocus slides them from there.
                    if (removedIdx <= lastIdx) {
                        for (int j = removedIdx; j < activeRow.getChildCount(); j++) { 
                            View c = activeRow.getChildAt(j); c.animate().cancel(); c.setTranslationX(c.getTranslationX() + step); 
                        }
                    } else {
                        // The removed card was the last one. The scroll jumps back to the new last
                        // card at step × lastIdx, and the remaining cards shift by the same amount
                        // the other way, so nothing moves on screen before the animated layout.
                        // With step 794 and lastIdx 2, scroll goes from 2382 to 1588 and the shift
                        // is 794.
                        int newScroll = Math.max(0, step * lastIdx);
                        int pushShift = currentScrollX - newScroll;
                        
                        if (scrollAnimator != null) { scrollAnimator.cancel(); scrollAnimator = null; } 
                        currentScrollX = newScroll;
                        if (activeScroll != null) activeScroll.scrollTo(newScroll, 0);

                        for (int j = 0; j <= lastIdx; j++) { 
                            View c = activeRow.getChildAt(j); c.animate().cancel(); c.setTranslationX(c.getTranslationX() - pushShift); 
                        }
                    }

                    // Focus goes to the card now at the removed index, or to the new last card
                    // when the last one was removed.
                    int targetFocus = Math.min(removedIdx, lastIdx);
                    View nextTarget = activeRow.getChildAt(targetFocus);
                    if (nextTarget != null) { 
                        nextTarget.requestFocus(); 
                        updateDeckFocus(nextTarget, cardW, unit); 
                    }
                }
            })
            .start();

        if (doForceStop) {
            removeAndKillApp(ctx, item.pkg, true);
            MAIN.postDelayed(() -> updateRamUsage(ctx), 600);
        }
    }

    /**
     * Closes every card. It updates the lists and kills background processes for each package at
     * once, staggers the fly-outs 70 ms apart from the rightmost card leftward, and force-stops
     * all packages in one batch call. With 4 cards the delays are 0, 70, 140 and 210 ms.
     */
    private static void closeAllCards(Context ctx, int cardW, int sh, float unit) {
        if (activeRow == null) return;
        // Treats the last child as the close-all button and leaves it out.
        int visibleCount = Math.max(0, activeRow.getChildCount() - 1); 
        List<String> pkgsToKill = new ArrayList<>();
        
        for (int i = visibleCount - 1; i >= 0; i--) {
            View card = activeRow.getChildAt(i);
            if (card.getTag() instanceof RecentAppItem) {
                String targetPkg = ((RecentAppItem) card.getTag()).pkg;
                pkgsToKill.add(targetPkg);
                removeAndKillApp(ctx, targetPkg, false); 
            }
            
            // The delay grows as i falls, so the rightmost card goes first.
            long startDelay = ((long) (visibleCount - 1 - i)) * 70L;
            MAIN.postDelayed(() -> {
                closeSingleCard(ctx, card, cardW, sh, unit, false, false); 
            }, startDelay);
        }
        
        if (!pkgsToKill.isEmpty()) {
            LocalAdb.forceStopPackagesAsync(ctx, pkgsToKill);
            MAIN.postDelayed(() -> updateRamUsage(ctx), 600);
        } else {
            final Context ctxRef = ctx.getApplicationContext();
            MAIN.postDelayed(() -> dismissAndReturnHome(ctxRef), 1500);
        }
    }

    /**
     * Launches the home activity only when the launcher activity is not already resumed; if it is
     * resumed, closing the overlay is enough.
     */
    private static void dismissAndReturnHome(Context ctx) {
        dismiss();
        if (ctx == null) return;
        if (MainActivity.activeInstance != null && MainActivity.activeInstance.resumed) return;
        try {
            Intent home = new Intent(ctx, MainActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ctx.startActivity(home);
        } catch (Exception ignored) {}
    }

    /**
     * Removes pkg from both recent lists and stamps closed_pkg with the current time.
     * getRecentPackages uses that stamp to hide the package from the second list and from usage
     * statistics until it is used again, and recordAppUsed uses it to refuse re-adding for 5 s.
     * Background processes are then killed, and LocalAdb force-stops the package only when
     * doForceClose is true.
     */
    private static void removeAndKillApp(Context ctx, String pkg, boolean doForceClose) {
        if (pkg == null || pkg.isEmpty()) return;
        
        long closeTime = System.currentTimeMillis();

        SharedPreferences recents = ctx.getSharedPreferences("recents", Context.MODE_PRIVATE);
        List<String> orderList = new ArrayList<>();
        String currentOrder = recents.getString("order", "");
        for (String p : currentOrder.split(",")) {
            if (!p.isEmpty() && !p.equals(pkg)) orderList.add(p);
        }
        recents.edit()
            .putString("order", TextUtils.join(",", orderList))
            .putLong("closed_" + pkg, closeTime)
            .apply();

        SharedPreferences clean = ctx.getSharedPreferences("clean", Context.MODE_PRIVATE);
        // Same empty-entry cleanup as in recordAppUsed.
        List<String> cleanList = new ArrayList<>(Arrays.asList(clean.getString("recent", "").split(",")));
        cleanList.remove(pkg); cleanList.remove("");
        clean.edit().putString("recent", TextUtils.join(",", cleanList)).apply();

        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) am.killBackgroundProcesses(pkg);
        } catch (Exception ignored) {}

        if (doForceClose) {
            LocalAdb.forceStopPackagesAsync(ctx, Collections.singletonList(pkg));
        }
    }

    /**
     * Records the launch with override, so a recent close does not block it. It then tries the
     * leanback intent, the normal launch intent and finally an explicit intent to the resolved
     * component; nothing starts if all three are null.
     */
    private static void launchRecentApp(Context ctx, RecentAppItem item) {
        if (item == null || item.pkg == null) return; recordAppUsed(ctx, item.pkg, true);
        PackageManager pm = ctx.getPackageManager();
        Intent intent = pm.getLeanbackLaunchIntentForPackage(item.pkg);
        if (intent == null) intent = pm.getLaunchIntentForPackage(item.pkg);
        if (intent == null && item.component != null) intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LEANBACK_LAUNCHER").setComponent(item.component);
        if (intent != null) {
            // NEW_TASK is needed because ctx may be the service rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try { ctx.startActivity(intent); } catch (Exception ignored) {}
        }
    }

    /**
     * Shows used memory as total minus available, in GiB with one decimal, and sizes the fill bar
     * to the same ratio. With 4 GiB total and 1.5 GiB available the text gets "2.5 GB" and "4.0
     * GB", and a 135 px track (90 dp at unit 1.5) gets an 84 px fill.
     */
    private static void updateRamUsage(Context ctx) {
        if (activeRamText == null || activeRamTrack == null || activeRamFill == null) return;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE); if (am == null) return;
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo(); am.getMemoryInfo(mi);
            long used = Math.max(0, mi.totalMem - mi.availMem); double gb = 1024d * 1024d * 1024d;
            String usedGb = String.format(Locale.US, "%.1f GB", used / gb); String totalGb = String.format(Locale.US, "%.1f GB", mi.totalMem / gb);
            activeRamText.setText(I18n.s(ctx, "RAM %s used of %s", "RAM %2$s içinde %1$s kullanımda", usedGb, totalGb));
            // The track width is read in a post, after the track has been laid out. The null check
            // covers a dismiss in between.
            activeRamTrack.post(() -> {
                if (activeRamTrack == null || activeRamFill == null) return;
                int trackW = activeRamTrack.getWidth(); float ratio = mi.totalMem > 0 ? (float) used / (float) mi.totalMem : 0f; ratio = Math.max(0f, Math.min(1f, ratio));
                ViewGroup.LayoutParams lp = activeRamFill.getLayoutParams(); lp.width = Math.round(trackW * ratio); activeRamFill.setLayoutParams(lp);
            });
        } catch (Exception ignored) {}
    }

    /**
     * Resets the tracked scroll to 0 to match the fresh row, fades the root in and raises each
     * child from 70 dp below, staggered 35 ms per index. Focus goes to the first child after
     * layout, which triggers updateDeckFocus and so the initial deck layout.
     */
    private static void animateEntrance(float unit) {
        if (activeRoot == null) return;
        
        currentScrollX = 0;
        if (activeScroll != null) activeScroll.scrollTo(0, 0);
        
        activeRoot.setAlpha(0f); activeRoot.animate().alpha(1f).setDuration(220).setInterpolator(SCROLL_EASE).start();
        if (activeRow != null) {
            int visible = activeRow.getChildCount();
            for (int i = 0; i < visible; i++) { 
                View card = activeRow.getChildAt(i); card.setTranslationY(dp(unit, 70)); card.animate().translationY(0).setStartDelay(i * 35L).setDuration(420).setInterpolator(ENTER_DECEL).start(); 
            }
            if (visible > 0) { 
                activeRow.post(() -> { 
                    if (activeRow != null && activeRow.getChildCount() > 0) activeRow.getChildAt(0).requestFocus(); 
                }); 
            }
        }
    }

    /**
     * Returns the cached shadow when its size matches; otherwise it draws a new one and stores it
     * as the cache. The shadow is a blurred rounded rectangle, narrower than the card by shiftX on
     * each side and moved down by shiftY. For shadowPad 108 the blur radius is 64.8, shiftX 19.44
     * and shiftY 12.96.
     */
    private static Bitmap getOrCreateShadowBitmap(int cardW, int cardH, int shadowPad, float unit) {
        int totalW = cardW + shadowPad * 2;
        int totalH = cardH + shadowPad * 2;

        if (cachedShadowBmp != null && !cachedShadowBmp.isRecycled()
                && cachedShadowBmp.getWidth() == totalW
                && cachedShadowBmp.getHeight() == totalH) {
            return cachedShadowBmp;
        }

        Bitmap bmp = Bitmap.createBitmap(totalW, totalH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x8C000000);
        paint.setMaskFilter(new BlurMaskFilter(shadowPad * 0.60f, BlurMaskFilter.Blur.NORMAL));

        float pad = shadowPad;
        float shiftX = pad * 0.18f;
        float shiftY = pad * 0.12f;
        RectF rect = new RectF(pad + shiftX, pad + shiftY, pad + cardW - shiftX, pad + cardH + shiftY);
        float r = dp(unit, 22);
        canvas.drawRoundRect(rect, r, r, paint);

        cachedShadowBmp = bmp;
        return cachedShadowBmp;
    }

    /**
     * Picks the artwork in priority order. First comes a bundled logo centred at 65% of the height
     * on the logo's sampled edge colour, then the app banner centre-cropped. Last is a vertical
     * gradient derived from the icon's average colour, with the icon drawn at 46% of the height.
     */
    private static Bitmap renderCardBitmap(Context ctx, RecentAppItem item, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        String asset = LOGO_ASSETS.get(item.pkg);
        if (asset != null) {
            Bitmap logo = Scenes.loadAssetBitmap(ctx, "app-logos/" + asset, 256, 256);
            if (logo != null) {
                canvas.drawColor(sampleEdgeColor(logo));
                int ls = Math.round(h * 0.65f);
                Rect dest = new Rect((w - ls) / 2, (h - ls) / 2, (w + ls) / 2, (h + ls) / 2);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(logo, null, dest, paint);
                // The logo is recycled after drawing; only the composed bitmap is returned.
                logo.recycle();
                return bmp;
            }
        }

        if (item.banner != null) { drawCenterCropDrawable(canvas, item.banner, w, h); return bmp; }

        int dom = dominantColor(item.icon);
        float[] hsv = new float[3]; Color.colorToHSV(dom, hsv);
        // Near-grey icons (saturation under 0.15) get a muted 0.12 so the gradient stays grey, and
        // others get 0.72. The top colour uses 85% of that at value 0.78; the bottom uses 110%
        // (capped at 1) with the hue moved 8° at value 0.42, giving 0.612 and 0.792 for a coloured
        // icon.
        float sat = hsv[1] < 0.15f ? 0.12f : 0.72f;
        int c1 = Color.HSVToColor(new float[]{hsv[0], sat * 0.85f, 0.78f});
        int c2 = Color.HSVToColor(new float[]{(hsv[0] + 8f) % 360f, Math.min(1f, sat * 1.10f), 0.42f});
        
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setShader(new LinearGradient(0f, 0f, 0f, h, c1, c2, Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, w, h, p);

        if (item.icon != null) {
            int ls = Math.round(h * 0.46f);
            // The icon's bounds are saved and restored because the same drawable is drawn again,
            // for the badge, for the cover and in dominantColor.
            Rect original = item.icon.copyBounds();
            item.icon.setBounds((w - ls) / 2, (h - ls) / 2, (w + ls) / 2, (h + ls) / 2);
            item.icon.draw(canvas);
            item.icon.setBounds(original);
        }
        return bmp;
    }

    /**
     * Scales by the larger of the two ratios so the drawable covers the whole area, then centres
     * it and crops the overflow. A 100×100 banner in 640×360 scales by 6.4 to 640×640, with top at
     * −140. Missing intrinsic sizes fall back to 16×9.
     */
    private static void drawCenterCropDrawable(Canvas canvas, Drawable d, int w, int h) {
        int iw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 16;
        int ih = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 9;
        float scale = Math.max((float) w / (float) iw, (float) h / (float) ih);
        int dw = Math.round(iw * scale); int dh = Math.round(ih * scale);
        int left = (w - dw) / 2; int top = (h - dh) / 2;
        Rect original = d.copyBounds(); d.setBounds(left, top, left + dw, top + dh); d.draw(canvas); d.setBounds(original);
    }

    /**
     * Samples one pixel, centred horizontally two rows from the top, as the logo's backdrop.
     * Bitmaps under 4 px on either side, or a pixel with alpha of 200 or less, give the dark
     * default.
     */
    private static int sampleEdgeColor(Bitmap bmp) {
        if (bmp == null || bmp.getWidth() < 4 || bmp.getHeight() < 4) return 0xFF1C1C1E;
        int c = bmp.getPixel(bmp.getWidth() / 2, 2); return Color.alpha(c) > 200 ? c : 0xFF1C1C1E;
    }

    /**
     * Draws the drawable into a 16×16 probe and averages RGB over pixels with alpha of at least
     * 128. A null or fully transparent drawable gives the fallback grey.
     */
    private static int dominantColor(Drawable d) {
        if (d == null) return 0xFF2C2C2E;
        Bitmap probe = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Rect original = d.copyBounds(); d.setBounds(0, 0, 16, 16); d.draw(new Canvas(probe)); d.setBounds(original);
        long r = 0, g = 0, b = 0, count = 0;
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) { 
            int c = probe.getPixel(x, y); 
            if (Color.alpha(c) < 128) continue; 
            r += Color.red(c); g += Color.green(c); b += Color.blue(c); count++; 
        }
        probe.recycle(); if (count == 0) return 0xFF2C2C2E; return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
    }

    /**
     * Pill button whose colours invert on focus (white fill, dark text) and which grows by 6%; a
     * click runs action when it is non-null.
     */
    private static TextView buildWarningButton(Context ctx, String text, float unit, Runnable action) {
        TextView btn = new TextView(ctx); btn.setText(text); btn.setGravity(Gravity.CENTER); btn.setPadding(dp(unit, 26), dp(unit, 12), dp(unit, 26), dp(unit, 12));
        btn.setTypeface(Ui.font(ctx, "semibold")); Ui.textSize(btn, 14); btn.setFocusable(true); btn.setClickable(true);
        GradientDrawable bg = new GradientDrawable(); bg.setCornerRadius(dp(unit, 22)); bg.setColor(0x26FFFFFF); btn.setBackground(bg); btn.setTextColor(0xE6FFFFFF);
        btn.setOnFocusChangeListener((v, hasFocus) -> {
            bg.setColor(hasFocus ? 0xFFFFFFFF : 0x26FFFFFF); btn.setTextColor(hasFocus ? 0xFF111111 : 0xE6FFFFFF);
            v.animate().scaleX(hasFocus ? 1.06f : 1f).scaleY(hasFocus ? 1.06f : 1f).setDuration(140).start();
        });
        btn.setOnClickListener(v -> { if (action != null) action.run(); }); return btn;
    }

    /**
     * Converts a design value with the caller's unit, rounded to whole pixels; at unit 1.5, 40
     * becomes 60.
     */
    private static int dp(float unit, float value) { return Math.round(value * unit); }

    /**
     * Resolved data for one recent app. banner and icon may be null, while component is set on
     * every item that resolvePackage returns.
     */
    private static final class RecentAppItem { String pkg, label; ComponentName component; Drawable banner, icon; }
}
