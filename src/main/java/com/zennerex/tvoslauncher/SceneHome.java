/*
 * Builds the scenes-look home overlay: a glass panel of app tiles at the bottom, a shelf placed
 * just above it, and two WatchPopup instances. Tile focus drives it: each tile's listener records
 * the focused package, rebuilds the shelf and passes the focus change to any popup that owns that
 * package. The shelf shows the focused app's Continue Watching cards from host.heroItems, or
 * otherwise a dashboard that is built once and then reused. Popups call back into the middle
 * methods to learn whether the shelf or another popup is visible and where the shelf's top edge
 * lies, and the shelf fades out while any popup is showing. The lifecycle methods at the end pass
 * resume, pause, trim and release on to every popup.
 */
package com.zennerex.tvoslauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The scenes look over the SceneView: the glass dock at the bottom and, above it, the shelf
 *  (the focused app's Continue Watching, else the home dashboard) and the Stremio / Nuvio
 *  Continue Watching popups. */
final class SceneHome {

    /** One Continue Watching card. */
    static class WatchCardData {
        /**
         * key and pkg come from the suggestion item; appName is resolved through host.appLabel and
         * also serves as the last-resort subtitle.
         */
        String key, pkg, appName, title, subtitle;
        /**
         * Expected as a fraction of the track: watchCard multiplies it by the 120 dp track width
         * and draws no track at all when it is 0 or less.
         */
        float progress;
        /**
         * May be null, in which case the card keeps only the translucent placeholder background of
         * its thumbnail view.
         */
        Bitmap thumb;
    }

    final MainActivity host;
    final FrameLayout overlay;
    final LinearLayout dock;
    final FrameLayout shelf;
    /**
     * Filled in the constructor and emptied by release; every popup loop in this class walks this
     * list.
     */
    final List<WatchPopup> popups = new ArrayList<>();
    /**
     * Apps that did not fit in the dock, handed to host.showOtherApps when the folder tile is
     * chosen.
     */
    final List<MainActivity.AppEntry> overflow = new ArrayList<>();
    /**
     * shelfBottom is the shelf's distance from the bottom of the overlay, so the shelf sits 8 dp
     * above the dock's top edge.
     */
    final int shelfH, shelfBottom;
    /**
     * first is the first tile added, returned to callers that need an initial focus target; dash
     * is the dashboard view, created lazily and kept across refreshes.
     */
    View first, dash;
    /**
     * The package of the dock tile that has focus, or null once focus has left both the dock and
     * the shelf.
     */
    String focusedPkg;
    /**
     * True only while the shelf holds the Continue Watching row rather than the dashboard.
     */
    boolean shelfCw;
    /**
     * An uptimeMillis deadline set by onResume; until it passes, cwAnimSuppressed reports true.
     */
    long quietUntil;

    SceneHome(MainActivity host) {
        this.host = host;
        overlay = new FrameLayout(host);
        overlay.setClipChildren(false);

        // Scale, row count and name visibility come from the scene settings, so a change to any of
        // them only shows once a new SceneHome is built.
        float s = Scenes.getDockScaleFactor(host);
        int rows = Scenes.getDockRows(host);
        boolean names = Scenes.isDockNamesShown(host);
        // Tiles are 16:9: with s = 1 and dp returning its argument, tw = 104 and th = 104 * 9 / 16
        // = 58 after integer division.
        int tw = host.dp(104 * s), th = tw * 9 / 16, gap = host.dp(14 * s), pad = host.dp(12);
        // Number of tiles per row that fit in the screen width minus 80 dp and the panel padding;
        // adding one gap to the width allows for the last tile having no trailing gap. With
        // screenW 1920, tw 104, gap 14, pad 12 and dp unchanged: (1920 - 80 - 24 + 14) / 118 = 15,
        // and it never drops below 1.
        int cols = Math.max(1, (host.screenW - host.dp(80) - 2 * pad + gap) / (tw + gap));
        List<MainActivity.AppEntry> items = new ArrayList<>(host.all.values());
        if (items.size() > cols * rows) {
            // Apps beyond the dock move to the Other apps folder, which takes the last slot.
            overflow.addAll(items.subList(cols * rows - 1, items.size()));
            // The dock keeps cols * rows - 1 apps so the folder fits in the last slot. Example: 15
            // columns, 1 row, 20 apps gives apps 0 to 13 in the dock, apps 14 to 19 in overflow,
            // and the folder as tile 15.
            items = new ArrayList<>(items.subList(0, cols * rows - 1));
            MainActivity.AppEntry folder = host.special("special:folder", I18n.s(host, "Other apps", "Diğer uygulamalar"), "apps");
            items.add(folder);
        }
        dock = new LinearLayout(host);
        dock.setOrientation(LinearLayout.VERTICAL);
        dock.setClipChildren(false);
        dock.setClipToPadding(false);
        dock.setPadding(pad, pad, pad, pad);
        // The dock's glass uses the host's shared glass source and screen size; adaptive() is
        // applied here but not to the card glass built in glass().
        MainActivity.LiquidGlass g = new MainActivity.LiquidGlass(host.dp(22), 0x30FFFFFF, host.glassSource,
                host.screenW, host.screenH, host.unit).adaptive();
        g.lens = host.dp(8);
        g.rimStrength = 0.4f;
        dock.setBackground(g);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts every cols items, and rows after the first get half a gap above
            // them.
            if (i % cols == 0) {
                row = new LinearLayout(host);
                row.setClipChildren(false);
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(-2, -2);
                if (i > 0) rp.topMargin = gap / 2;
                dock.addView(row, rp);
            }
            MainActivity.AppEntry a = items.get(i);
            View tile = host.tile(a, tw, th, names);
            View.OnFocusChangeListener own = tile.getOnFocusChangeListener();
            // The tile's own focus behaviour runs first, then onTile updates the shelf and popups;
            // replacing the listener outright would lose the tile's own focus effect.
            tile.setOnFocusChangeListener((v, f) -> { own.onFocusChange(v, f); onTile(v, a, f); });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tw, -2);
            // Only tiles after the first in a row get a start margin, which keeps rows flush with
            // the panel padding.
            if (row.getChildCount() > 0) lp.setMarginStart(gap);
            row.addView(tile, lp);
            if (first == null) first = tile;
        }
        // The dock height is computed rather than measured, because the shelf margin must be known
        // before layout. Example: 8 items in 15 columns gives 1 row, so dockH = 58 + (16 if names
        // are shown) + 24 + 0.
        int dockH = rows(items.size(), cols) * (th + (names ? host.dp(16) : 0)) + 2 * pad
                + (rows(items.size(), cols) - 1) * gap / 2;
        FrameLayout.LayoutParams dp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dp.bottomMargin = host.dp(24);
        overlay.addView(dock, dp);

        shelf = new FrameLayout(host);
        shelf.setClipChildren(false);
        shelfH = host.dp(104);
        // The shelf's bottom margin stacks it on the dock: 24 dp of dock margin, then the dock's
        // height, then 8 dp of space.
        shelfBottom = dp.bottomMargin + dockH + host.dp(8);
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(-1, shelfH, Gravity.BOTTOM);
        sp.bottomMargin = shelfBottom;
        sp.leftMargin = sp.rightMargin = host.dp(40);
        overlay.addView(shelf, sp);

        // One popup per sign-in service; each shows above the tiles of the apps it owns.
        popups.add(new WatchPopup(this, new StremioCloud(host)));
        // The shelf is filled only after both popups exist, because refreshShelf asks every popup
        // whether it owns the focused package and whether it is showing.
        popups.add(new WatchPopup(this, new NuvioCloud(host)));
        refreshShelf();
    }

    /**
     * Ceiling division with a floor of 1: n = 0 gives 1 row, and n = 16 with 15 columns gives 2.
     */
    static int rows(int n, int cols) { return Math.max(1, (n + cols - 1) / cols); }

    View firstTile() { return first; }

    void onTile(View tile, MainActivity.AppEntry a, boolean gained) {
        // On gain the shelf is rebuilt at once for the new package.
        if (gained) {
            focusedPkg = a.pkg;
            refreshShelf();
        } else {
            // On loss the check is posted, so it runs after the new view has taken focus; the
            // shelf resets to the dashboard only if focus left both the dock and the shelf.
            overlay.post(() -> {
                View f = host.getCurrentFocus();
                if (f == null || !(SearchPanel.isInside(f, dock) || SearchPanel.isInside(f, shelf))) {
                    focusedPkg = null;
                    refreshShelf();
                }
            });
        }
        // Special entries such as the folder may have no package; otherwise each popup owning the
        // package is told about the focus change.
        if (a.pkg != null) for (WatchPopup p : popups) if (p.owns(a.pkg)) p.onTileFocus(tile, a.pkg, gained);
    }

    /** The focused app's Continue Watching row; else, and for popup-owned apps, the dashboard. */
    void refreshShelf() {
        // Every refresh rebuilds the shelf from scratch; nothing from the previous fill is reused
        // apart from the dash view.
        shelf.removeAllViews();
        // Focus leaving the removed views lands on a dock tile, whose listener has refilled it.
        if (shelf.getChildCount() > 0) return;
        shelfCw = false;
        boolean owned = false;
        // If any popup owns the focused app, the popup shows its Continue Watching items and the
        // shelf keeps the dashboard instead.
        if (focusedPkg != null) for (WatchPopup p : popups) owned |= p.owns(focusedPkg);
        List<Suggestions.Item> cw = new ArrayList<>();
        if (focusedPkg != null && !owned && host.heroItems != null)
            for (Suggestions.Item it : host.heroItems) if ("cw".equals(it.type) && focusedPkg.equals(it.pkg)) cw.add(it);
        if (!cw.isEmpty()) {
            LinearLayout col = new LinearLayout(host);
            col.setOrientation(LinearLayout.VERTICAL);
            col.setClipChildren(false);
            TextView head = host.text(11.5f, Ui.font(host, "semibold"), 0.85f);
            head.setText(I18n.s(host, "Continue Watching", "İzlemeye Devam Et"));
            col.addView(head);
            LinearLayout row = new LinearLayout(host);
            row.setClipChildren(false);
            row.setPadding(0, host.dp(7), 0, host.dp(7));
            for (Suggestions.Item it : cw) {
                WatchCardData d = new WatchCardData();
                d.key = it.key;
                d.pkg = it.pkg;
                d.appName = host.appLabel(it.pkg);
                d.title = it.title;
                // The subtitle falls back in order: remaining minutes when above 0, such as "12
                // min left", then the item's overview, then the app's name.
                d.subtitle = it.remainingMin > 0 ? it.remainingMin + I18n.s(host, " min left", " dk kaldı")
                        : !TextUtils.isEmpty(it.overview) ? it.overview : d.appName;
                // Negative progress is clamped to 0, which leaves the card without a progress
                // track.
                d.progress = Math.max(0f, it.progress);
                d.thumb = host.cwArt.get(it.pkg);
                View card = watchCard(d, host.dp(282), host.dp(64), null);
                card.setOnClickListener(v -> {
                    MainActivity.AppEntry a = host.all.get(d.pkg);
                    // Clicking a card launches the card's app (not a specific title), and does
                    // nothing if that package is no longer in host.all.
                    if (a != null) host.launchAnimated(v, a);
                });
                row.addView(card, new LinearLayout.LayoutParams(host.dp(282), host.dp(64)));
            }
            HorizontalScrollView hs = new HorizontalScrollView(host);
            hs.setClipChildren(false);
            hs.setHorizontalScrollBarEnabled(false);
            hs.addView(row);
            col.addView(hs);
            shelf.addView(col, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            shelfCw = true;
        } else {
            // The dashboard is built on the first refresh where it is enabled and reused
            // afterwards; turning the setting off later does not remove an already built view.
            if (dash == null && HomeDashboard.enabled(host)) dash = HomeDashboard.build(host);
            if (dash != null) shelf.addView(dash, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        // Called after every fill so a fresh shelf takes the correct alpha when a popup is already
        // showing.
        updateShelfDim();
    }

    boolean dispatch(KeyEvent e) {
        // Only the press of Up is handled; the release and every other key fall through to normal
        // handling.
        if (e.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || e.getAction() != KeyEvent.ACTION_DOWN) return false;
        View f = host.getCurrentFocus();
        if (f == null || !SearchPanel.isInside(f, dock)) return false;
        // Up from a dock tile is offered to each popup in turn; the first whose focusRow accepts
        // the view consumes the key.
        for (WatchPopup p : popups) if (p.focusRow(f)) return true;
        return false;
    }

    void showFolder() { host.showOtherApps(overflow); }

    // ---- what WatchPopup asks ----

    boolean isShelfShowing() { return shelfCw && shelf.getAlpha() > 0f; }

    boolean isOtherPopupShowing(WatchPopup self) {
        for (WatchPopup p : popups) if (p != self && p.isShowing()) return true;
        return false;
    }

    /**
     * Also true whenever the host reports locked, whatever the timestamp.
     */
    boolean cwAnimSuppressed() { return SystemClock.uptimeMillis() < quietUntil || host.locked(); }

    /** A popup covers the shelf, so the shelf fades while one is up. */
    void updateShelfDim() {
        boolean any = false;
        for (WatchPopup p : popups) any |= p.isShowing();
        // Runs on every call even if the target alpha is unchanged; the 150 ms fade is what
        // isShelfShowing later reads through getAlpha.
        shelf.animate().alpha(any ? 0f : 1f).setDuration(150).start();
    }

    int getShelfTopPx() {
        // Before the first layout the overlay height is 0, so the screen height is used instead.
        // Example: h 1080, shelfBottom 200, shelfH 104 gives a top of 776 px.
        int h = overlay.getHeight() > 0 ? overlay.getHeight() : host.screenH;
        return h - shelfBottom - shelfH;
    }

    View watchCard(WatchCardData d, int w, int h, View.OnFocusChangeListener l) {
        LinearLayout card = new LinearLayout(host);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setFocusable(true);
        card.setClickable(true);
        int pad = host.dp(6);
        card.setPadding(pad, pad, host.dp(12), pad);
        card.setBackground(glass(host.dp(14)));
        ImageView thumb = new ImageView(host);
        thumb.setTag("watch_thumb");
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(0x22FFFFFF);
        thumb.setOutlineProvider(host.roundedOutline(new float[] { host.dp(9) }));
        thumb.setClipToOutline(true);
        if (d.thumb != null) thumb.setImageBitmap(d.thumb);
        // The thumbnail is 16:9 and fills the card height inside the padding: a 64 dp card with 6
        // dp padding gives a 52 dp high thumbnail that is 52 * 16 / 9 = 92 wide.
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams((h - 2 * pad) * 16 / 9, h - 2 * pad);
        tp.setMarginEnd(host.dp(10));
        card.addView(thumb, tp);
        LinearLayout col = new LinearLayout(host);
        col.setOrientation(LinearLayout.VERTICAL);
        TextView title = host.text(12.5f, Ui.font(host, "semibold"), 1f);
        title.setText(d.title);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        col.addView(title);
        TextView sub = host.text(10.5f, Ui.font(host, "regular"), 0.72f);
        sub.setText(d.subtitle);
        sub.setSingleLine(true);
        sub.setEllipsize(TextUtils.TruncateAt.END);
        col.addView(sub);
        if (d.progress > 0) {
            FrameLayout track = new FrameLayout(host);
            track.setBackgroundColor(0x40FFFFFF);
            View fill = new View(host);
            fill.setBackgroundColor(0xFFFFFFFF);
            // The fill width is the progress share of 120 dp: progress 0.5 gives 60 dp.
            track.addView(fill, new FrameLayout.LayoutParams(Math.round(host.dp(120) * d.progress), -1));
            // At least 1 px high, so the track stays visible on low-density screens where dp(2)
            // could round to 0.
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(host.dp(120), Math.max(1, host.dp(2)));
            pp.topMargin = host.dp(6);
            col.addView(track, pp);
        }
        card.addView(col, new LinearLayout.LayoutParams(0, -2, 1));
        // One ring drawable is made per card and is shown or removed as the card's foreground on
        // focus.
        Drawable ring = createIconFocusRingDrawable(host.dp(14), host.dp(2), false);
        card.setOnFocusChangeListener((v, f) -> {
            v.setForeground(f ? ring : null);
            v.animate().scaleX(f ? 1.05f : 1f).scaleY(f ? 1.05f : 1f).setDuration(160).setInterpolator(MainActivity.LIFT).start();
            // The caller's listener, when given, runs after the card's own ring and scale change.
            if (l != null) l.onFocusChange(v, f);
        });
        return card;
    }

    /** A skeleton card while the popup's items load. */
    View ghostWatchCard(int index) {
        LinearLayout card = new LinearLayout(host);
        card.setGravity(Gravity.CENTER_VERTICAL);
        int pad = host.dp(6);
        card.setPadding(pad, pad, host.dp(12), pad);
        card.setBackground(glass(host.dp(14)));
        // Later skeleton cards fade: index 0 is fully opaque, 1 gives 0.78, 2 gives 0.56, and 3 or
        // more stay at 0.34.
        card.setAlpha(1f - 0.22f * Math.min(3, index));
        View thumb = bar(host.dp(9));
        // 52 dp high by 52 * 16 / 9 wide, the same thumbnail size a 64 dp watchCard gets.
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(host.dp(52) * 16 / 9, host.dp(52));
        tp.setMarginEnd(host.dp(10));
        card.addView(thumb, tp);
        LinearLayout col = new LinearLayout(host);
        col.setOrientation(LinearLayout.VERTICAL);
        col.addView(bar(host.dp(4)), new LinearLayout.LayoutParams(host.dp(120), host.dp(9)));
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(host.dp(80), host.dp(7));
        sp.topMargin = host.dp(8);
        col.addView(bar(host.dp(4)), sp);
        card.addView(col);
        return card;
    }

    View bar(int radius) {
        View v = new View(host);
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(radius);
        g.setColor(0x26FFFFFF);
        v.setBackground(g);
        return v;
    }

    /**
     * Card glass uses a darker tint, a smaller lens and a stronger rim than the dock's, and each
     * call returns a new drawable.
     */
    MainActivity.LiquidGlass glass(float radius) {
        MainActivity.LiquidGlass g = new MainActivity.LiquidGlass(radius, 0x5C1E141C, host.glassSource,
                host.screenW, host.screenH, host.unit);
        g.lens = host.dp(6);
        g.rimStrength = 0.42f;
        return g;
    }

    /** The focus ring of home icons: a rounded stroke on the icon's corner radius; dark for
     *  light tiles. */
    static Drawable createIconFocusRingDrawable(int radiusPx, int strokePx, boolean dark) {
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(radiusPx);
        g.setColor(0);
        // The stroke is at least 1 px wide; the fill colour 0 keeps the inside transparent so the
        // icon shows through.
        g.setStroke(Math.max(1, strokePx), dark ? 0xFF111114 : 0xFFFFFFFF);
        return g;
    }

    // ---- lifecycle from MainActivity ----

    void onResume() {
        // Popup animations stay quiet for 600 ms after the launcher returns.
        quietUntil = SystemClock.uptimeMillis() + 600;
        // Each popup learns whether the app launched last was one of its own, so it can react to
        // the return from that app.
        for (WatchPopup p : popups) p.onLauncherResume(host.lastLaunchedPkg != null && p.owns(host.lastLaunchedPkg));
        refreshShelf();
    }

    void onPause() { for (WatchPopup p : popups) p.onLauncherPause(); }

    void trim() { for (WatchPopup p : popups) p.clearTransientMemory(); }

    void release() {
        for (WatchPopup p : popups) p.release();
        // After clearing, the popup loops in the other methods have nothing left to visit.
        popups.clear();
    }

    void glassChanged() {
        // The dock's glass is redrawn in place rather than rebuilt.
        dock.invalidate();
        for (WatchPopup p : popups) p.invalidateGlass();
    }
}
