/*
 * Runs the launcher's first-run wizard as one activity that redraws a single vertical page for
 * each of nine steps: welcome and language, profile, look, weather, presentation, permission mode,
 * default-home fixes, button mapping and a closing page. onCreate builds a fixed frame once
 * (backdrop image, gradient scrim, page container and a Skip shortcut) and registers the step
 * builders in order. show() clears the page, runs the builder for the clamped index, saves that
 * index under cur_step and animates the new content in. Builders share small helpers (title,
 * subtitle, list, option, dots, setBackdrop) that append views to the page, and most toggles write
 * a preference and then call show(index, 0) to redraw. Three fields steer navigation: index,
 * lookSubStep for the look step's screens and permMode for the permission step's screens, and Back
 * unwinds them in that order. Setup is marked done by the Skip shortcut, by the skip intent extra
 * or by the final page, after which done() reports true.
 */
package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennerex.tvoslauncher.present.PresentIcon;
import com.zennerex.tvoslauncher.present.Presenter;

import java.util.ArrayList;
import java.util.List;

// First-run setup: language, profile, appearance, weather, presentation, permissions,
// default home and button mapper. Marks itself done on finish.
public class SetupActivity extends Activity {

    /**
     * Preference key in the private setup store; it becomes true once the wizard is skipped or
     * finished, and done() reads it.
     */
    static final String K_DONE = "setup_done";
    /**
     * Reports whether setup has been marked complete; it is false while the key has never been
     * written, so a fresh install reports setup as not done.
     */
    static boolean done(Activity a) {
        return a.getSharedPreferences("setup", MODE_PRIVATE).getBoolean(K_DONE, false);
    }

    /**
     * Outer frame holding, from back to front, the backdrop, the scrim, the page and the Skip
     * button; it is also the view whose layout direction I18n.applyDirection sets.
     */
    FrameLayout root;
    /**
     * Full-screen preview image; it starts transparent, setBackdrop fades it in, and steps that
     * want a plain background fade it out again.
     */
    ImageView backdrop;
    /**
     * Emptied and refilled by show() on every redraw, so views from the previous step do not carry
     * over.
     */
    LinearLayout page;       // step content
    TextView skipBtn;        // top-right "Skip Setup" shortcut, shown on the Welcome step only
    /**
     * index is the step on screen (0 to 8 after clamping); lookSubStep picks the look step's
     * screen: 0 the main chooser, 1 the scene list, 2 the wallpaper list.
     */
    int index = 0, lookSubStep = 0;
    /**
     * Main-thread handler for delayed page work such as the welcome word rotation and the location
     * prompt; show() and onDestroy drop everything queued on it.
     */
    final Handler h = new Handler(Looper.getMainLooper());

    /**
     * Wraps the base context before onCreate runs, so every view built here is created with the
     * context returned by I18n.wrap.
     */
    @Override protected void attachBaseContext(Context base) { super.attachBaseContext(I18n.wrap(base)); }

    // ---- step list ----
    interface Step { void build(); }
    /**
     * Step builders in display order; a position in this list is the step number used by index,
     * cur_step, the step extra and the checks against 5, 6 and 7 elsewhere, so reordering it
     * changes all of those.
     */
    final List<Step> steps = new ArrayList<>();
    /**
     * show() does not reset it, so leaving step 5 and returning later reopens the same screen;
     * onBackPressed, the back rows and the mode choices are what change it.
     */
    int permMode = 0; // 0: choice menu, 1: easy adb instructions, 2: manual menu

    /**
     * Builds the fixed frame once, registers the steps, and then either closes at once for a skip
     * request or shows the requested or saved step.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Clicks.init(this);

        // Black base, so nothing behind the window shows while the backdrop is still transparent.
        root = new FrameLayout(this); root.setBackgroundColor(0xFF000000);
        backdrop = new ImageView(this); backdrop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stays hidden until setBackdrop fades it in; the welcome step keeps it hidden.
        backdrop.setAlpha(0f);
        root.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));
        View scrim = new View(this);
        // The gradient darkens the top and bottom more than the middle, which keeps white text
        // readable over any photo.
        scrim.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x99000000,0x66000000,0xB3000000}));
        root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));

        page = new LinearLayout(this); page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        // The page clips its children; the option lists inside it turn clipping off so that rows
        // scaled up on focus can still show their growth.
        page.setClipChildren(true); page.setClipToPadding(true);
        FrameLayout.LayoutParams pg = new FrameLayout.LayoutParams(-1, -1);
        // Top and bottom padding keep the title and the dot row away from the screen edges.
        page.setPaddingRelative(0, toPx(36), 0, toPx(22));
        root.addView(page, pg);

        // "Skip Setup" shortcut, only visible on step 0 (Welcome).
        skipBtn = new TextView(this);
        // Needs an id so the welcome step's rows can name it as a focus target.
        skipBtn.setId(View.generateViewId());
        skipBtn.setText(tr("Skip Setup", "Kurulumu Atla") + "  " + chev());
        skipBtn.setTextColor(Color.WHITE);
        skipBtn.setTypeface(Ui.font(this,"medium"));
        Ui.textSize(skipBtn, 14f);
        skipBtn.setGravity(Gravity.CENTER);
        skipBtn.setFocusable(true); skipBtn.setClickable(true);
        skipBtn.setPaddingRelative(toPx(18), toPx(9), toPx(18), toPx(9));
        // A radius far larger than the button height rounds both ends fully into a pill.
        GradientDrawable skipBg = new GradientDrawable(); skipBg.setCornerRadius(toPx(999));
        skipBg.setColor(0x2EFFFFFF); skipBg.setStroke(Math.max(1, toPx(1)), 0x40FFFFFF);
        skipBtn.setBackground(skipBg);
        // Focus swaps the translucent pill for a near-opaque one with dark text and enlarges it by
        // 6%, in the same way option rows react.
        skipBtn.setOnFocusChangeListener((v2, f) -> {
            skipBg.setColor(f ? 0xF2FFFFFF : 0x2EFFFFFF);
            skipBg.setStroke(Math.max(1, toPx(1)), f ? 0xFFFFFFFF : 0x40FFFFFF);
            skipBtn.setTextColor(f ? 0xFF111114 : 0xFFFFFFFF);
            v2.animate().scaleX(f ? 1.06f : 1f).scaleY(f ? 1.06f : 1f).setDuration(180).start();
        });
        skipBtn.setOnClickListener(v -> {
            // Skipping still sets the clock format from the current language, the same call Get
            // Started makes, so a skipped setup gets that default too.
            Scenes.setClock24h(this, I18n.isDefault24hForLang(I18n.getLang(this)));
            // Marking done and resetting cur_step to 0 means any later run of the wizard starts
            // from Welcome.
            getSharedPreferences("setup", MODE_PRIVATE).edit().putBoolean(K_DONE, true).putInt("cur_step", 0).apply();
            // CLEAR_TOP with NEW_TASK brings Home up fresh above whatever is already in the task,
            // before this activity finishes.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            // Must follow startActivity and finish so that the crossfade replaces the default
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        // Pinned to the top end corner, which becomes the top left once a right-to-left direction
        // is applied.
        FrameLayout.LayoutParams skipLp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipLp.topMargin = toPx(26); skipLp.setMarginEnd(toPx(36));
        root.addView(skipBtn, skipLp);

        // Applied before setContentView so the first layout already uses the language's text
        // direction.
        I18n.applyDirection(this, root);
        setContentView(root);

        // Each builder is a method reference that runs only when show() selects its index.
        steps.add(this::hello); // 0 Welcome
        steps.add(this::profile); // 1 Name & Avatar
        steps.add(this::look); // 2 Choose Look
        steps.add(this::weather); // 3 Weather
        steps.add(this::presentation); // 4 Presentations
        steps.add(this::homeAndPermissions); // 5 ADB Choice Menu
        steps.add(this::defaultHomeSetup); // 6 Default Home + Troubleshooting
        steps.add(this::buttonMapperSetup); // 7 Button Mapper Configuration
        steps.add(this::finish_); // 8 Finish Subpage

        // A skip extra marks setup done and closes immediately without drawing any step; Home is
        // not started from here.
        if (getIntent().getBooleanExtra("skip", false)) {
            getSharedPreferences("setup", MODE_PRIVATE).edit().putBoolean(K_DONE, true).putInt("cur_step", 0).apply();
            finish();
            return;
        }
        String passedLang = getIntent().getStringExtra("lang");
        // A language passed by the caller is applied before the first step is built, so the first
        // titles already use it.
        if (passedLang != null && !passedLang.isEmpty()) { I18n.setLang(this, passedLang); I18n.applyDirection(this, root); }
        int saved = getSharedPreferences("setup", MODE_PRIVATE).getInt("cur_step", 0);
        // An explicit step extra wins over the saved step; for example, a launch with step=6 opens
        // the default-home page even when cur_step holds 2.
        int step = getIntent().getIntExtra("step", saved);
        // Direction 0 gives the short first-show fade with no slide.
        show(step, 0);
    }

    /**
     * Handles relaunches of the running wizard: applies a passed language, then redraws only when
     * the target step or the language changed, or when a settings-driven step is showing.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current; the language rows depend on this when they remove
        // the lang extra before recreating.
        setIntent(intent);
        String lang = intent.getStringExtra("lang");
        if (lang != null && !lang.isEmpty()) { I18n.setLang(this, lang); I18n.applyDirection(this, root); }

        // Falls back to the current index when nothing is saved, so an intent without extras
        // compares equal to the step on screen.
        int saved = getSharedPreferences("setup", MODE_PRIVATE).getInt("cur_step", index);
        int step = intent.getIntExtra("step", saved);
        // Redraws when the target step differs or when a new language means every text must be
        // rebuilt.
        if (step != index || (lang != null && !lang.isEmpty())) {
            show(step, 0);
        } else if (index == 5 || index == 6 || index == 7) {
            // Same step again: only the permission, default-home and button steps redraw, because
            // their rows show settings that may have changed while the user was away.
            show(index, 0);
        }
    }

    /**
     * Converts density-independent units to pixels through Ui.px; every size in this class goes
     * through it.
     */
    int toPx(float dp) { return Ui.px(this, dp); }

    /**
     * Central redraw, used both for moving between steps and for refreshing the current step after
     * a toggle.
     */
    void show(int i, int direction /*+1 forward, -1 back, 0 first*/) {
        // Drops pending handler work first; this stops the previous welcome rotation and any
        // delayed prompt from firing over the new page.
        h.removeCallbacksAndMessages(null);
        if (i != 2) lookSubStep = 0; // sub-step only valid on Choose Look
        // Clamps out-of-range requests: next() from the last step calls show(9, 1) and stays on 8,
        // and show(-1, -1) stays on 0.
        index = Math.max(0, Math.min(i, steps.size() - 1));
        // Saving on every show lets the wizard resume at the same step when it is opened again
        // without a step extra.
        getSharedPreferences("setup", MODE_PRIVATE).edit().putInt("cur_step", index).apply();
        // The Skip label is rebuilt here because a language change on Welcome changes both its
        // words and its chevron direction.
        if (skipBtn != null) { skipBtn.setText(tr("Skip Setup", "Kurulumu Atla") + "  " + chev()); skipBtn.setVisibility(index == 0 ? View.VISIBLE : View.GONE); }
        // Cancelling the running fade first stops an interrupted transition from finishing on the
        // new content with stale values.
        page.animate().cancel();
        page.removeAllViews();
        // The builder appends everything to the emptied page, and each builder handles its own
        // initial focus.
        steps.get(index).build();
        // direction-aware transition only for step-to-step moves (not the initial show)
        page.setAlpha(direction == 0 ? 0.6f : 0f);
        // With direction 1 in a left-to-right layout the page starts 30dp to the right and slides
        // left; right-to-left flips the sign so that forward content still enters from the reading
        // end.
        page.setTranslationX(toPx(30) * direction * (I18n.isRtl(this) ? -1 : 1));
        // Step moves fade in from fully transparent over 320ms; refreshes with direction 0 only
        // dip to 60% for 120ms, so toggles do not flash.
        page.animate().alpha(1f).translationX(0f).setDuration(direction == 0 ? 120 : 320).start();
    }

    /**
     * Needs no bound check because show() clamps to the last step.
     */
    void next() { show(index + 1, 1); }

    // Back presses in setup navigate upwards through the menu hierarchy
    // (e.g., sub-options submenus -> Choose Look menu -> Welcome page).
    @Override public void onBackPressed() {
        // Order matters: a look submenu returns to the look chooser, a permission submenu returns
        // to the mode menu, and only after those does Back leave the step.
        if (index == 2 && lookSubStep != 0) {
            lookSubStep = 0;
            show(2, -1);
        } else if (index == 5 && permMode != 0) {
            permMode = 0;
            show(5, -1);
        } else if (index > 0) {
            // Goes one step back; on Welcome nothing happens and super is not called, so Back does
            // not close the wizard.
            show(index - 1, -1);
        }
    }

    // refresh the permission steps so they read the new grant
    @Override public void onRequestPermissionsResult(int code, String[] perms, int[] grants) {
        // Steps 5 and 6 read grant state while they build, so a redraw is how a fresh answer
        // appears.
        if (index == 5 || index == 6) show(index, 0);
    }

    /**
     * Settings screens opened from steps 5 to 7 return through onResume, and the redraw shows the
     * new state; the first onResume after onCreate also builds these steps a second time.
     */
    @Override protected void onResume() { super.onResume(); if (index == 5 || index == 6 || index == 7) show(index, 0); }

    // ---- shared bits ----
    TextView title(String t) {
        // Appends a large centred heading to the page and returns it so that a step can resize or
        // restyle it.
        TextView tv = new TextView(this); tv.setText(t); tv.setTextColor(0xFFFFFFFF);
        tv.setTypeface(Ui.font(this,"display")); tv.setLetterSpacing(-0.02f); Ui.textSize(tv, 34f); tv.setGravity(Gravity.CENTER);
        page.addView(tv, new LinearLayout.LayoutParams(-2, -2));
        return tv;
    }
    /**
     * Appends a dimmed explanatory paragraph capped at 520dp wide; callers change the returned
     * view's layout params to widen it or shrink the gap below.
     */
    TextView subtitle(String t) {
        TextView tv = new TextView(this); tv.setText(t); tv.setTextColor(0xB3FFFFFF);
        tv.setTypeface(Ui.font(this,"regular")); Ui.textSize(tv, 14f); tv.setGravity(Gravity.CENTER); tv.setLineSpacing(0, 1.15f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(520), -2);
        lp.topMargin = toPx(10); lp.bottomMargin = toPx(26);
        page.addView(tv, lp); return tv;
    }
    /**
     * Adds a fixed-width column for option rows that does not scroll.
     */
    LinearLayout list() {
        LinearLayout c = new LinearLayout(this); c.setOrientation(LinearLayout.VERTICAL);
        // Clipping is off so that rows scaled up by 4% on focus are not cut off at the column
        // edge.
        c.setClipChildren(false); c.setClipToPadding(false);
        c.setPaddingRelative(toPx(22), toPx(6), toPx(22), toPx(6));
        // Only the first list on a page gets the list tag; option() focuses the first row of that
        // list and focusRow() looks it up, so a second list on the same page gets neither.
        if (page.findViewWithTag("list") == null) c.setTag("list");
        page.addView(c, new LinearLayout.LayoutParams(toPx(484), -2));
        return c;
    }

    // Vertically scrolling list that fills the remaining page height.
    LinearLayout scrollableList() {
        // The scroll view carries the tag that dots() checks, so pages built with it get no bottom
        // spacer.
        ScrollView sv = new ScrollView(this);
        sv.setVerticalScrollBarEnabled(false);
        sv.setClipChildren(true); sv.setClipToPadding(true);
        sv.setTag("scroll_container");

        LinearLayout c = new LinearLayout(this);
        c.setOrientation(LinearLayout.VERTICAL);
        c.setClipChildren(false); c.setClipToPadding(false);
        c.setPaddingRelative(toPx(22), toPx(6), toPx(22), toPx(6));
        // Tagged under the same first-list rule as list(), so automatic focus and focusRow() also
        // work inside the scrolling column.
        if (page.findViewWithTag("list") == null) c.setTag("list");

        sv.addView(c, new FrameLayout.LayoutParams(-1, -2));
        
        // Height 0 with weight 1 makes the scroll view take the height left over by the title,
        // subtitle and dots, and scroll past that.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(484), 0);
        lp.weight = 1.0f;
        page.addView(sv, lp);
        return c;
    }
    // A selectable row: tinted glass card, scales with focus
    View option(LinearLayout c, String label, String sublabel, boolean selected, Runnable act) {
        // Builds one row as a label column with an optional second line, followed by a check-mark
        // slot; look() later depends on this exact child order (column at 0, check at 1) to update
        // a row in place.
        LinearLayout row = new LinearLayout(this); row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL); row.setFocusable(true); row.setClickable(true);
        row.setPaddingRelative(toPx(18), toPx(8), toPx(16), toPx(8));
        // Translucent white card when idle; focus switches it to near-opaque white with dark text.
        GradientDrawable bg = new GradientDrawable(); bg.setCornerRadius(toPx(12)); bg.setColor(0x26FFFFFF);
        row.setBackground(bg);

        LinearLayout col = new LinearLayout(this); col.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(this); tv.setText(label); tv.setTextColor(0xFFFFFFFF);
        tv.setTypeface(Ui.font(this,"medium")); Ui.textSize(tv, 15f); tv.setSingleLine(true); tv.setEllipsize(TextUtils.TruncateAt.END);
        col.addView(tv);
        TextView sub = null;
        // A null or empty sublabel adds no second TextView, which also lowers the minimum row
        // height set below.
        if (sublabel != null && !sublabel.isEmpty()) {
            sub = new TextView(this); sub.setText(sublabel); sub.setTextColor(0x99FFFFFF);
            sub.setTypeface(Ui.font(this,"regular")); Ui.textSize(sub, 12f); sub.setSingleLine(true); sub.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(-1, -2); slp.topMargin = toPx(2);
            col.addView(sub, slp);
        }
        // The label column takes all width left after the check mark, and both labels ellipsize
        // instead of wrapping.
        row.addView(col, new LinearLayout.LayoutParams(0, -2, 1f));
        // The check-mark slot is added whether or not the row is selected (empty text when not),
        // so checked and unchecked rows line up.
        TextView ck = new TextView(this); ck.setText(selected ? "✓" : ""); ck.setTextColor(0xFF30D158);
        ck.setTypeface(Ui.font(this,"semibold")); Ui.textSize(ck, 17f);
        LinearLayout.LayoutParams cklp = new LinearLayout.LayoutParams(-2, -2); cklp.setMarginStart(toPx(10));
        row.addView(ck, cklp);

        // Final copy so that the focus lambda can reach the optional sublabel, which may be null.
        final TextView fSub = sub;
        row.setOnFocusChangeListener((v2, f) -> {
            bg.setColor(f ? 0xF2FFFFFF : 0x26FFFFFF);
            tv.setTextColor(f ? 0xFF111114 : 0xFFFFFFFF);
            if (fSub != null) fSub.setTextColor(f ? 0x99111114 : 0x99FFFFFF);
            ck.setTextColor(f ? 0xFF1E9E48 : 0xFF30D158);
            // Scales the whole row by 4% on focus; the parent lists turn clipping off to leave
            // room for it.
            v2.animate().scaleX(f ? 1.04f : 1f).scaleY(f ? 1.04f : 1f).setDuration(180).start();
        });
        row.setOnClickListener(v -> act.run());
        // Minimum heights of 46dp and 56dp keep one-line and two-line rows at steady sizes.
        row.setMinimumHeight(toPx(sub == null ? 46 : 56));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2); lp.bottomMargin = toPx(8);
        c.addView(row, lp);
        // The first row added to the tagged list takes focus, so a page opens with its top choice
        // focused unless the builder requests focus for another view afterwards.
        if (c.getChildCount() == 1 && "list".equals(c.getTag())) row.requestFocus();
        // Returned so builders can set ids and focus links, or wrap the focus listener.
        return row;
    }

    /**
     * Draws one dot for each middle step and highlights the current one; Welcome and the final
     * page do not call this.
     */
    void dots() {
        LinearLayout d = new LinearLayout(this); d.setOrientation(LinearLayout.HORIZONTAL);
        // Runs from 1 to size - 2, which gives seven dots for nine steps; on step 1 the first dot
        // is lit.
        for (int i = 1; i < steps.size() - 1; i++) {
            View dot = new View(this);
            GradientDrawable g = new GradientDrawable(); g.setShape(GradientDrawable.OVAL); g.setColor(i == index ? 0xFFFFFFFF : 0x59FFFFFF);
            dot.setBackground(g);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(6), toPx(6)); lp.leftMargin = lp.rightMargin = toPx(4);
            d.addView(dot, lp);
        }
        // Insert a flexible spacer to push the dots to the bottom for non-scrolling steps
        if (page.findViewWithTag("scroll_container") == null) {
            View spacer = new View(this);
            page.addView(spacer, new LinearLayout.LayoutParams(1, 0, 1f));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2); lp.topMargin = toPx(12);
        page.addView(d, lp);
    }

    /**
     * Loads a 1280×720 preview for a look key and fades the backdrop in. "scenes" uses the night
     * scene, a scene_asset: key uses the rest of the key as an asset path, and a photo: key adds
     * the backgrounds folder; for example, photo:tessellated-pavement.jpg loads
     * backgrounds/tessellated-pavement.jpg.
     */
    void setBackdrop(String look) {
        Bitmap bg = null;
        if ("scenes".equals(look)) bg = Scenes.loadAssetBitmap(this, "backgrounds/scene-night.jpg", 1280, 720);
        else if (look != null && look.startsWith("scene_asset:")) bg = Scenes.loadAssetBitmap(this, look.substring(12), 1280, 720);
        else if (look != null && look.startsWith("photo:")) bg = Scenes.loadAssetBitmap(this, "backgrounds/" + look.substring(6), 1280, 720);
        // Any key not matched above, or an asset load that returned null, falls back to a
        // generated wallpaper; a null key uses the aurora one.
        if (bg == null) bg = MainActivity.makeWallpaperBase(look != null ? look : "aurora");
        backdrop.setImageDrawable(new BitmapDrawable(getResources(), bg));
        // Fading to full opacity also reverses steps that faded the backdrop out or down to half.
        backdrop.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * The chevron points toward the forward side of the reading direction.
     */
    private String chev() { return I18n.isRtl(this) ? "‹" : "›"; }
    // language helper
    String tr(String en, String tr) { return I18n.s(this, en, tr); }
    /**
     * Variant that passes format arguments through to I18n.s.
     */
    String tr(String en, String tr, Object... args) { return I18n.s(this, en, tr, args); }

    // ---- steps ----

    // 0 Welcome — language chooser + Get Started
    void hello() {
        backdrop.animate().alpha(0f).setDuration(300).start(); // no backdrop here
        TextView t = title(tr("Welcome", "Hoş Geldiniz"));
        Ui.textSize(t, 52f); // extra-large
        // first entrance: soft rise-in; the rotation below just crossfades between these
        t.setAlpha(0f); t.setTranslationY(toPx(12));
        // The 700ms rise-in runs once per build; the rotation below only changes alpha.
        t.animate().alpha(1f).translationY(0f).setDuration(700).start();
        // rotate through the welcome word in other languages
        final String[] words = { "Welcome", "Hoş Geldiniz", "Välkommen", "स्वागत है", "স্বাগতম",
            "வரவேற்கிறோம்", "స్వాగతం", "Bienvenue", "Bienvenido", "Willkommen",
            "ようこそ", "Benvenuto", "Bem-vindo", "欢迎", "ברוכים הבאים" };
        // The starting index matches the current language, so rotation continues from the word
        // already shown: Turkish starts at entry 1, right-to-left languages at entry 14, and all
        // others at entry 0.
        final int[] wi = { I18n.isTr(this) ? 1 : I18n.isRtl(this) ? 14 : 0 };
        // One-element array so the runnable can post itself again from inside its own body.
        final Runnable[] rot = new Runnable[1];
        rot[0] = () -> {
            // Advances before showing and wraps with modulo, so after entry 14 the next word is
            // entry 0.
            wi[0] = (wi[0] + 1) % words.length;
            // Fades out over 350ms, swaps the text when that ends, then fades back in over 450ms.
            t.animate().alpha(0f).setDuration(350).withEndAction(() -> {
                t.setText(words[wi[0]]);
                t.animate().alpha(1f).setDuration(450).start();
            }).start();
            // Posts itself again every 2200ms; the chain stops only when show() or onDestroy
            // clears the handler.
            h.postDelayed(rot[0], 2200);
        };
        // The first change waits 2400ms, so the 700ms entrance finishes first.
        h.postDelayed(rot[0], 2400);
        TextView sub = subtitle(tr("Let’s set up tvOS Launcher.", "tvOS Launcher’ı kuralım."));
        Ui.textSize(sub, 16f);
        ((LinearLayout.LayoutParams) sub.getLayoutParams()).bottomMargin = toPx(16);

        // The scroll list holds Get Started first and then one row per language, so Get Started
        // takes the initial focus.
        LinearLayout c = scrollableList();

        final String lang = I18n.getLang(this);
        // Sets the clock format default for the chosen language before moving on.
        View startBtn = option(c, tr("Get Started", "Başla"), null, false, () -> { 
            Scenes.setClock24h(SetupActivity.this, I18n.isDefault24hForLang(I18n.getLang(SetupActivity.this))); 
            next(); 
        });
        // Links Get Started and the Skip pill in both directions so the remote can reach the
        // corner button, which automatic focus search might not choose.
        if (skipBtn != null) {
            startBtn.setId(View.generateViewId());
            startBtn.setNextFocusUpId(skipBtn.getId());
            startBtn.setNextFocusRightId(skipBtn.getId());
            // Explicitly allow moving down from "Skip Setup" to "Get Started"
            skipBtn.setNextFocusDownId(startBtn.getId());
            skipBtn.setNextFocusLeftId(startBtn.getId());
        }

        for (int i = 0; i < I18n.LANGUAGES.length; i++) {
            final String code = I18n.LANGUAGES[i][0];
            // Child position of this language's row: Get Started sits at 0, so language i is at i
            // + 1, which focusRow uses after the redraw.
            final int row = i + 1;
            View langOpt = option(c, I18n.LANGUAGES[i][1], I18n.LANGUAGES[i][2], code.equals(lang),
                () -> { boolean wasRtl = I18n.isRtl(this); I18n.setLang(this, code);
                    if (wasRtl != I18n.isRtl(this)) { // flipping text direction needs a full relayout
                        // Resetting cur_step to 0 makes the recreated activity reopen Welcome.
                        getSharedPreferences("setup", MODE_PRIVATE).edit().putInt("cur_step", 0).apply();
                        // Removing the lang extra stops the recreated onCreate from applying the
                        // language passed at launch over the one just picked.
                        getIntent().removeExtra("lang");
                        recreate();
                    } else {
                        // Same direction: a plain redraw rebuilds all text in the new language,
                        // including the Skip label, without recreating the activity.
                        show(0, 0);
                        focusRow(row); // keep the focused language highlighted
                    }
                });
            // Pressing Right on any language row jumps to Skip.
            if (skipBtn != null) langOpt.setNextFocusRightId(skipBtn.getId());
        }

        // The credit line sits below the scroll view and outside the list, and nothing makes it
        // focusable.
        TextView credit = new TextView(this); credit.setText("by Example Studio"); credit.setTextColor(0x80FFFFFF);
        credit.setTypeface(Ui.font(this,"regular")); Ui.textSize(credit, 13f); credit.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams crd = new LinearLayout.LayoutParams(-2, -2); crd.topMargin = toPx(12);
        page.addView(credit, crd);
    }

    /**
     * Profile step: edits the current profile's name and emoji in place and saves each change
     * through Profiles.update.
     */
    void profile() {
        title(tr("Create Your Profile", "Profilinizi Oluşturun"));
        subtitle(tr("Your name and an avatar. Each profile keeps its own apps, background and Home Screen. Up to three people can have one.",
            "Adınız ve bir avatar. Her profil kendi uygulamalarını, arka planını ve Ana Ekranını saklar. En fazla üç kişi kullanabilir."));
        // The name dialog and the emoji taps both change and save this same object, so each sees
        // the other's changes.
        Profiles.Profile me = Profiles.current(this);

        // The name row, the emojis and Continue get explicit ids so D-Pad focus moves between them precisely.

        View nameRow = option(list(), tr("Name", "Ad"), I18n.profileName(this, me.name), false, () -> {
            // give the name field real room; the default dialog is too narrow at TV size
            EditText input = new EditText(this); input.setSingleLine(true); input.setText(me.name); input.setSelection(input.getText().length());
            // The frame pads the field away from the dialog edges.
            int pad = toPx(14); FrameLayout box = new FrameLayout(this); box.setPaddingRelative(pad, pad / 2, pad, 0);
            box.addView(input);
            // On OK, a blank name is ignored; the page is redrawn in either case, so the row shows
            // the stored name.
            Ui.setupDialogEditText(input, new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(tr("Your name", "Adınız")).setView(box)
                .setPositiveButton(tr("OK", "Tamam"), (d, w) -> { String n = input.getText().toString().trim(); if (!n.isEmpty()) { me.name = n; Profiles.update(this, me); } show(index, 0); })
                .setNegativeButton(tr("Cancel", "İptal"), null).show()); input.requestFocus();
        });
        // The id lets the emoji buttons point Up back to this row.
        int nameId = View.generateViewId();
        nameRow.setId(nameId);

        // Emoji pool for the available emojis
        LinearLayout emojiRow = new LinearLayout(this); emojiRow.setOrientation(LinearLayout.HORIZONTAL);
        emojiRow.setGravity(Gravity.CENTER); emojiRow.setClipChildren(false);
        // only AVAILABLE emojis: free from others, plus this profile's current one
        List<String> emojiPool = new ArrayList<>(Profiles.freeEmojis(this, me.id));
        // When the profile's own emoji is missing from the free list it goes first, so it is among
        // the buttons shown.
        if (!emojiPool.contains(me.emoji)) emojiPool.add(0, me.emoji);
        // Shows at most eight emojis: a pool of twelve shows its first eight, and a current emoji
        // found later in the pool gets no button.
        int e_size = Math.min(8, emojiPool.size());
        int[] emojiIds = new int[e_size]; TextView[] eViews = new TextView[e_size];
        // selEmojiId holds the button that Down from the name row should land on.
        GradientDrawable[] eBgs = new GradientDrawable[e_size]; final int[] selEmojiId = { -1 };
        for (int i = 0; i < e_size; i++) {
            final String em = emojiPool.get(i);
            final TextView t = new TextView(this);
            final int eId = View.generateViewId();
            t.setId(eId);
            emojiIds[i] = eId;
            eViews[i] = t;
            // The first button is the fallback target, and a button showing the current emoji
            // replaces it.
            if (em.equals(me.emoji) || selEmojiId[0] == -1) selEmojiId[0] = eId;
            t.setText(em); Ui.textSize(t, 26f); t.setGravity(Gravity.CENTER);
            t.setFocusable(true); t.setClickable(true);
            GradientDrawable bg = new GradientDrawable(); bg.setShape(GradientDrawable.OVAL);
            bg.setColor(em.equals(me.emoji) ? 0x59FFFFFF : 0x1FFFFFFF);
            eBgs[i] = bg;
            t.setBackground(bg);
            // Focus draws a 2dp white ring and grows the circle by 20%; the brighter fill, not the
            // ring, marks the selection.
            t.setOnFocusChangeListener((v, f) -> { bg.setStroke(f ? toPx(2) : 0, 0xFFFFFFFF);
                v.animate().scaleX(f ? 1.2f : 1f).scaleY(f ? 1.2f : 1f).setDuration(160).start(); });
            t.setOnClickListener(v -> {
                // Saves at once, then repaints every fill in place instead of redrawing the page,
                // so focus stays on the tapped emoji.
                me.emoji = em; Profiles.update(this, me);
                for (int j = 0; j < e_size; j++) {
                    boolean sel = emojiPool.get(j).equals(me.emoji);
                    eBgs[j].setColor(sel ? 0x59FFFFFF : 0x1FFFFFFF);
                }
                nameRow.setNextFocusDownId(eId); // keep Down snapped to the picked emoji
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(toPx(46), toPx(46)); lp.leftMargin = lp.rightMargin = toPx(5);
            emojiRow.addView(t, lp);
        }
        LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(-2, -2); elp.topMargin = toPx(6); elp.bottomMargin = toPx(14);
        page.addView(emojiRow, elp);

        // Continue goes into a second list, which gets no list tag, so it does not take the
        // automatic first-row focus.
        View doneBtn = option(list(), tr("Continue", "Devam Et"), null, false, this::next);
        int doneId = View.generateViewId();
        doneBtn.setId(doneId);

        // Focus graph: the name row goes down to the selected emoji, the emojis go up to the name
        // row and down to Continue, and left and right move between neighbours without wrapping at
        // the ends.
        if (selEmojiId[0] != -1) {
            nameRow.setNextFocusDownId(selEmojiId[0]);
            doneBtn.setNextFocusUpId(selEmojiId[0]);
            for (int i = 0; i < e_size; i++) {
                eViews[i].setNextFocusUpId(nameId);
                eViews[i].setNextFocusDownId(doneId);
                if (i > 0) eViews[i].setNextFocusLeftId(emojiIds[i - 1]);
                if (i < e_size - 1) eViews[i].setNextFocusRightId(emojiIds[i + 1]);
            }
        }
        // focus the Name row (like Look / Home) instead of jumping to the Continue button
        nameRow.requestFocus();
        dots();
    }

    // 2 Choose Look — offers "Night scenes" vs "Classic" with main menu and sub-menu hierarchy
    void look() {
        // The current look decides which main option is checked and which backdrop appears first.
        boolean scenes = Scenes.isScenesLook(this);
        // Wallpaper key from the home preferences, with a photo default when none is set.
        String curWall = Profiles.homePrefs(this).getString("wallpaper", "photo:tessellated-pavement.jpg");
        
        // Each sub-step draws a different screen within step 2; show() keeps lookSubStep only
        // while index stays at 2.
        if (lookSubStep == 0) {
            // Sub-menu 0: Main look selector
            title(tr("Appearance", "Görünüm"));
            ((LinearLayout.LayoutParams) subtitle(tr("Choose how you want your Home Screen to look.", "Ana Ekranınızın nasıl görünmesini istediğinizi seçin.")).getLayoutParams()).bottomMargin = toPx(16);
            
            // Previews the saved choice before any row takes focus.
            setBackdrop(scenes ? "scenes" : curWall);
            LinearLayout c = list();
            
            // Add Night scenes option
            View sceneOpt = option(c, tr("Night scenes", "Gece sahneleri"), tr("Rotating nature scenes with a glass clock and bottom dock", "Cam saat ve alt dock ile dönüşümlü doğa sahneleri"), scenes, () -> {
                // Saves the scenes look at once, then opens the scene list as a forward move
                // within the same step.
                Scenes.setLook(this, "scenes");
                lookSubStep = 1;
                show(index, 1);
            });
            // The focus listener installed by option() is kept and chained, so focusing a row also
            // previews its backdrop while keeping the row styling.
            View.OnFocusChangeListener sceneListener = sceneOpt.getOnFocusChangeListener();
            sceneOpt.setOnFocusChangeListener((v, f) -> { sceneListener.onFocusChange(v, f); if (f) setBackdrop("scenes"); });
            
            // Add Classic option
            View classicOpt = option(c, tr("Classic", "Klasik"), tr("Top shelf, 6-column app grid and custom wallpapers", "Üst raf, 6 sütunlu uygulama ızgarası ve özel duvar kağıtları"), !scenes, () -> {
                // Choosing Classic saves the look and opens the wallpaper list.
                Scenes.setLook(this, "classic");
                lookSubStep = 2;
                show(index, 1);
            });
            View.OnFocusChangeListener classicListener = classicOpt.getOnFocusChangeListener();
            classicOpt.setOnFocusChangeListener((v, f) -> { classicListener.onFocusChange(v, f); if (f) setBackdrop(curWall); });
            
            // Focus active option
            if (scenes) sceneOpt.requestFocus(); else classicOpt.requestFocus();
            dots();
        } else if (lookSubStep == 1) {
            // Sub-menu 1: Scene customization selector
            title(tr("Choose Your Scenes", "Sahnelerinizi Seçin"));
            ((LinearLayout.LayoutParams) subtitle(tr("Choose which scenes take turns behind the glass clock.", "Cam saatin arkasında hangi sahnelerin sırayla görüneceğini seçin.")).getLayoutParams()).bottomMargin = toPx(16);

            // Set default scene background (using the first scene's image)
            setBackdrop("scene_asset:" + Scenes.ALL[0].bgAsset);
            
            // Every scene is a toggle row in a scrolling list, and Continue is the last row.
            LinearLayout c = scrollableList();
            for (int i = 0; i < Scenes.ALL.length; i++) {
                final Scenes.Spec spec = Scenes.ALL[i];
                final boolean enabled = Scenes.isSceneEnabled(this, spec.id);
                // The holder lets the click handler reach its own row, which exists only after
                // option() returns.
                final View[] holder = new View[1];
                
                // Create option
                View sceneOpt = option(c, spec.title(this), tr(enabled ? "Included in rotation" : "Off", enabled ? "Döngüye dahil" : "Kapalı"), enabled, () -> {
                    // The row is updated only when the toggle reports a change; a refused toggle
                    // leaves the row as it was.
                    boolean changed = Scenes.toggleScene(this, spec.id);
                    if (changed) {
                        boolean nowEnabled = Scenes.isSceneEnabled(this, spec.id);
                        // Patches the sublabel and check mark in place instead of redrawing, so
                        // focus stays on the toggled row.
                        View hv = holder[0];
                        if (hv instanceof ViewGroup) {
                            ViewGroup row = (ViewGroup) hv;
                            if (row.getChildCount() >= 2) {
                                // index 0 is the label column (label, sublabel), index 1 the check mark
                                View leftView = row.getChildAt(0);
                                if (leftView instanceof ViewGroup) {
                                    ViewGroup left = (ViewGroup) leftView;
                                    if (left.getChildCount() >= 2) {
                                        // Child 1 of the label column is the sublabel; scene rows
                                        // pass one, so it exists whenever that text is non-empty.
                                        TextView subtitleTv = (TextView) left.getChildAt(1);
                                        subtitleTv.setText(tr(nowEnabled ? "Included in rotation" : "Off", nowEnabled ? "Döngüye dahil" : "Kapalı"));
                                    }
                                }
                                View checkView = row.getChildAt(1);
                                if (checkView instanceof TextView) {
                                    TextView ck = (TextView) checkView;
                                    ck.setText(nowEnabled ? "✓" : "");
                                }
                            }
                        }
                    }
                });
                holder[0] = sceneOpt;
                View.OnFocusChangeListener sInternal = sceneOpt.getOnFocusChangeListener();
                sceneOpt.setOnFocusChangeListener((v, f) -> {
                    sInternal.onFocusChange(v, f);
                    // Focusing a scene row previews that scene's backdrop.
                    if (f) setBackdrop("scene_asset:" + spec.bgAsset);
                });
                
                if (i == 0) {
                    sceneOpt.requestFocus();
                }
            }
            
            // Continue button
            option(c, tr("Continue", "Devam Et"), null, false, () -> {
                // Reset before next(); show(3) would also reset it, because it is kept only on
                // index 2.
                lookSubStep = 0;
                next();
            });
            dots();
        } else {
            // Sub-menu 2: Custom wallpaper selector
            title(tr("Choose a Background", "Bir Arka Plan Seçin"));
            ((LinearLayout.LayoutParams) subtitle(tr("Choose a photo or ambient colour theme behind your apps.", "Uygulamalarınızın arkasında bir fotoğraf veya ortam renk teması seçin.")).getLayoutParams()).bottomMargin = toPx(16);
            
            // Starts with the saved wallpaper's preview.
            setBackdrop(curWall);
            LinearLayout c = scrollableList();
            // One row per wallpaper key; the sublabel uses the photo: prefix to tell photo keys
            // from generated ones.
            for (int i = 0; i < MainActivity.WALL_KEYS.length; i++) {
                final String key = MainActivity.WALL_KEYS[i];
                String name = MainActivity.wallName(this, i);
                boolean selWall = key.equals(curWall);
                
                View wallOpt = option(c, name, tr(key.startsWith("photo:") ? "Classic photo" : "Classic look", key.startsWith("photo:") ? "Klasik fotoğraf" : "Klasik görünüm"), selWall, () -> {
                    // Picking a wallpaper also sets the classic look and leaves the step at once.
                    Scenes.setLook(this, "classic");
                    Profiles.homePrefs(this).edit().putString("wallpaper", key).apply();
                    lookSubStep = 0;
                    next();
                });
                View.OnFocusChangeListener wInternal = wallOpt.getOnFocusChangeListener();
                wallOpt.setOnFocusChangeListener((v, f) -> {
                    wInternal.onFocusChange(v, f);
                    if (f) setBackdrop(key);
                });
                
                // Moves focus from the automatically focused first row to the saved wallpaper;
                // when nothing matches, the first row keeps focus.
                if (selWall) wallOpt.requestFocus();
            }
            dots();
        }
    }

    void homeContent() {
        backdrop.animate().alpha(0.5f).setDuration(300).start();
        title(tr("Your Home Screen", "Ana Ekranınız"));
        subtitle(tr("What appears at the top of Home, behind your apps. Choose any, all or none.", "Uygulamalarınızın arkasında, Ana Ekranın üst kısmında ne görüneceğini seçin."));
        boolean recs = Suggestions.showRecs(this), news = Suggestions.showNews(this);
        LinearLayout c = list();
        option(c, tr("Recommendations", "Öneriler"), tr("Popular movies and series on your streaming services", "Yayın servislerinizdeki popüler filmler ve diziler"), recs,
            () -> { Suggestions.setShelf(this, !recs, news); show(index, 0); focusRow(0); });
        option(c, tr("News", "Haberler"), tr("Headlines from your city and the world", "Şehrinizden ve dünyadan manşetler"), news,
            () -> { Suggestions.setShelf(this, recs, !news); show(index, 0); focusRow(1); });
        boolean cw = Profiles.homePrefs(this).getBoolean("cw_enabled", true);
        option(c, tr("Continue Watching", "İzlemeye Devam Et"), tr("What you were watching, mixed into the carousel", "İzlediğiniz içerikler ana ekranda gösterilir"), cw,
            () -> { Profiles.homePrefs(this).edit().putBoolean("cw_enabled", !cw).apply(); show(index, 0); focusRow(2); });
        option(c, tr("Continue", "Devam Et"), (!recs && !news && !cw) ? tr("Just your background for now", "Şimdilik yalnızca arka planınız") : null, false, this::next);
        dots();
    }
    // after a toggle rebuild the list, keep D-pad focus on the option the user just toggled
    void focusRow(int i) { View c = page.findViewWithTag("list"); if (c instanceof LinearLayout && i < ((LinearLayout) c).getChildCount()) ((LinearLayout) c).getChildAt(i).requestFocus(); }

    // Weather — turn it on (auto location) or pick a city, or skip.
    void weather() {
        title(tr("Weather", "Hava Durumu"));
        subtitle(tr("A small weather display on Home with a 5-day forecast (also syncs Prayer Times location).", "Ana Ekranda 5 günlük tahminle birlikte hava durumu görünümü (Namaz Vakitleri konumunu da eşitler)."));
        LinearLayout c = list();
        // An empty place means no location is known yet, which decides both the sublabel and the
        // lookup at the end.
        String place = Weather.place(this);
        option(c, tr("Use My Location", "Konumumu Kullan"),
            place.isEmpty() ? tr("Found from your internet connection", "İnternet bağlantınızdan bulunur") : tr("Looks like ", "Tahmini konum: ") + place,
            Weather.enabled(this) && !Weather.manual(this), () -> {
                // Automatic location: turns weather on, sets prayer times to automatic and clears
                // any chosen place by passing null.
                Weather.prefs(SetupActivity.this).edit().putBoolean("enabled", true).apply();
                HomeDashboard.setPrayerLocationAuto(SetupActivity.this);
                Weather.setPlace(SetupActivity.this, null);
                next();
            });
        // Opens the search dialog; the page changes only after a match is picked.
        option(c, tr("Choose a City…", "Şehir Seçin…"), Weather.manual(this) ? Weather.place(this) : tr("Search by name", "İsme göre ara"),
            Weather.manual(this), this::searchCityDialog);
        // Advances without changing any weather setting.
        option(c, tr("Next", "İleri"), null, false, this::next);
        // Checked while weather is off.
        option(c, tr("Don't Show Weather", "Hava Durumunu Gösterme"), null, !Weather.enabled(this), () -> {
            Weather.prefs(SetupActivity.this).edit().putBoolean("enabled", false).apply();
            // Notifies Weather of the change after the preference write.
            Weather.changed(SetupActivity.this);
            next();
        });
        // An empty place starts a lookup. The page is rebuilt only if the user is still on the
        // weather step when it finishes with a place.
        if (place.isEmpty()) Weather.refresh(this, true, () -> { if (index == 3 && !Weather.place(this).isEmpty()) show(3, 0); });
        dots();
    }
    /**
     * Asks for a city name, runs the search on a background thread and hands the result to
     * showCityMatches on the UI thread.
     */
    private void searchCityDialog() {
        EditText input = new EditText(this); input.setSingleLine(true);
        input.setHint(tr("City name, e.g. Istanbul", "Şehir adı, örn. İstanbul"));
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        int pad = toPx(14); FrameLayout box = new FrameLayout(this); box.setPaddingRelative(pad, pad / 2, pad, 0);
        box.addView(input);
        Ui.setupDialogEditText(input, new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle(tr("Choose City", "Şehir Seçin")).setView(box)
            .setPositiveButton(tr("Search", "Ara"), (d, w) -> {
                // A blank query does nothing further, and the dialog closes as it does for any
                // positive button.
                String q = input.getText().toString().trim(); if (q.isEmpty()) return;
                // The search runs on a plain thread; any exception leaves the result null, which
                // the match list reports as a connection failure rather than as no match.
                new Thread(() -> { List<Weather.Place> r = null; try { r = Weather.search(q); } catch (Exception ignored) {}
                    final List<Weather.Place> fr = r;
                    runOnUiThread(() -> showCityMatches(q, fr)); }).start();
            })
            .setNegativeButton(tr("Cancel", "İptal"), null).show()); input.requestFocus();
    }
    /**
     * Shows the matches as a pick list, or a toast when there are none.
     */
    private void showCityMatches(String query, List<Weather.Place> results) {
        // The search may finish after the activity has started closing; in that case nothing is
        // shown.
        if (isFinishing()) return;
        if (results == null || results.isEmpty()) {
            // null means the search failed and an empty list means it found nothing, so the two
            // cases get different messages.
            Toast.makeText(this, results == null ? tr("Couldn't search. Check the internet connection.", "Arama yapılamadı. İnternet bağlantısını kontrol edin.") : tr("No place found for “" + query + "”.", "“" + query + "” için konum bulunamadı."), Toast.LENGTH_SHORT).show();
            return;
        }
        String[] labels = new String[results.size()];
        // Each label is the name followed by a dot and the detail, or only the name when the
        // detail is empty.
        for (int i = 0; i < labels.length; i++) { Weather.Place p = results.get(i); labels[i] = p.detail.isEmpty() ? p.name : p.name + "  ·  " + p.detail; }
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(tr("Matching places", "Eşleşen konumlar")).setItems(labels, (d, which) -> {
            Weather.Place chosen = results.get(which);
            Weather.prefs(SetupActivity.this).edit().putBoolean("enabled", true).apply();
            HomeDashboard.setPrayerLocationAuto(SetupActivity.this);
            Weather.setPlace(SetupActivity.this, chosen);
            Weather.refresh(SetupActivity.this, true, null);
            // Redraws the weather step and refocuses row 2, the Next row, so the user can move
            // straight on.
            show(index, 0); focusRow(2);
        }).setNegativeButton(tr("Cancel", "İptal"), null).show();
    }

    // 4 Presentations — choose whether to show the card on Home and how it behaves.
    void presentation() {
        // Banner icon above the title; its bitmap is drawn at twice the 90×54dp slot and scaled
        // down to fit.
        ImageView icon = new ImageView(this);
        icon.setImageBitmap(PresentIcon.banner(toPx(90) * 2, toPx(54) * 2));
        // Clips the image to the rounded background's outline, which gives it 9dp corners.
        icon.setClipToOutline(true);
        GradientDrawable round = new GradientDrawable(); round.setCornerRadius(toPx(9));
        icon.setBackground(round);
        LinearLayout.LayoutParams ic = new LinearLayout.LayoutParams(toPx(90), toPx(54));
        ic.bottomMargin = toPx(10);
        page.addView(icon, ic);
        title(tr("Presentation", "Sunum"));
        subtitle(tr("Images, videos and webpages sent from any phone or computer on the same Wi-Fi. For everyone on this TV.", "Aynı Wi-Fi ağındaki herhangi bir telefon veya bilgisayardan gönderilen görseller, videolar ve web sayfaları."));
        boolean on = Presenter.enabled(this);
        LinearLayout c = list();
        // Turning the feature off removes the two follow-up rows on redraw; focus returns to row 0
        // in both cases.
        option(c, tr("Use Presentation", "Sunumu Kullan"), tr(on ? "Adds a Presentation card to Home" : "Off", on ? "Ana Ekrana bir Sunum kartı ekler" : "Kapalı"), on, () -> { Presenter.set(this, "enabled", !on); show(index, 0); focusRow(0); });
        if (on) {
            boolean boot = Presenter.startOnBoot(this);
            boolean wake = Presenter.keepAwake(this);
            // Each follow-up toggle redraws and refocuses its own position, 1 or 2.
            option(c, tr("Start with the TV", "TV ile Başlat"), tr("Play as soon as the TV turns on (signage)", "TV açılır açılmaz oynatmaya başla (tabela modu)"), boot, () -> { Presenter.set(this, "start_on_boot", !boot); show(index, 0); focusRow(1); });
            option(c, tr("Keep Screen Awake", "Ekranı Açık Tut"), tr("No screensaver or sleep while presenting", "Sunum sırasında ekran koruyucu veya uyku yok"), wake, () -> { Presenter.set(this, "keep_awake", !wake); show(index, 0); focusRow(2); });
        }
        option(c, tr("Continue", "Devam Et"), null, false, this::next);
        dots();
    }

    // Jumps straight to the default-home step
    void openDefaultHomeSubMenu() {
        show(6, 1); // Show defaultHomeSetup page
    }

    // 5 Combined ADB / Permissions page
    void homeAndPermissions() {
        // permMode picks one of three screens for this step: 0 the mode menu, 1 the ADB
        // instructions, and any other value the manual permission list.
        if (permMode == 0) {
            title(tr("Finish Setting Up", "Kurulumu Tamamla"));
            ((LinearLayout.LayoutParams) subtitle(tr("Select a usage mode for permissions (Button Mapper Accessibility, Continue Watching, and Wi-Fi). Pick ONE usage mode below:", "İzinler için bir kullanım modu seçin (Düğme Eşleyici Erişilebilirliği, İzlemeye Devam Et ve Wi-Fi). Aşağıdan BİR kullanım modu seçin:")).getLayoutParams()).bottomMargin = toPx(14);
            LinearLayout c = scrollableList();
            // Option 1: Easy ADB Setup (Secure, closes ADB)
            option(c, tr("Mode: Secure Auto Setup & Close ADB (Recommended)", "Mod: Güvenli Otomatik Kurulum ve ADB'yi Kapat (Önerilen)"), tr("Grants WRITE_SECURE_SETTINGS once to self-repair Accessibility, then closes port 5555", "Erişilebilirliği korumak için bir kez WRITE_SECURE_SETTINGS verir, ardından port 5555'i kapatır"), false, () -> {
                // Mode 0 is later read as the secure choice that closes ADB after granting; mode 1
                // keeps it open.
                LocalAdb.setAdbMode(this, 0);
                proceedToEasyAdbOrDirections();
            });
            // Option 2: Easy ADB Setup (Keep ADB Open)
            option(c, tr("Mode: Persistent ADB Setup (Keep ADB Open)", "Mod: Kalıcı ADB Kurulumu (ADB'yi Açık Tut)"), tr("Keeps network ADB enabled for CleanYourTV debloating (Note: leaves port 5555 open on LAN)", "CleanYourTV debloat özellikleri için ağ ADB'sini açık tutar (Not: yerel ağda port 5555 açık kalır)"), false, () -> {
                LocalAdb.setAdbMode(this, 1);
                proceedToEasyAdbOrDirections();
            });
            // Option 3: Manual Setup
            option(c, tr("Mode: Manual Setup (Without ADB)", "Mod: Manuel Kurulum (ADB Olmadan)"), tr("Grant permissions one by one manually through Android TV Settings", "İzinleri Android TV Ayarları üzerinden tek tek elle verin"), false, () -> {
                permMode = 2;
                // Manual mode stays inside step 5 and is shown as a forward move.
                show(5, 1);
            });
            // Continue skips all three modes and goes straight to step 6.
            option(c, tr("Continue", "Devam Et"), null, false, this::next);
            dots();
            return;
        }

        if (permMode == 1) {
            // Easy ADB Auto instructions page
            boolean canClose = LocalAdb.getAdbMode(this) == 0;
            // canClose is true for mode 0 and switches both the instruction text and the grant
            // row's labels.
            title(tr("Enable ADB Debugging", "ADB Hata Ayıklamayı Etkinleştirin"));
            TextView tvInst = subtitle(tr("1. Open TV Settings → System → About and click Build 7 times to unlock Developer Options.\n2. Open Settings → System → Developer Options and enable USB Debugging / Network Debugging.\n3. Return here and select Grant Permissions Now" + (canClose ? " (ADB port 5555 will be closed automatically right after setup)." : " (ADB will remain enabled for CleanYourTV)."), "1. TV Ayarları → Sistem → Hakkında menüsüne gidin ve Geliştirici Seçeneklerini açmak için Yapı Numarası'na 7 kez basın.\n2. Ayarlar → Sistem → Geliştirici Seçenekleri'nden USB / Ağ Hata Ayıklamayı açın.\n3. Buraya dönüp İzinleri Şimdi Ver'i seçin" + (canClose ? " (Kurulumdan hemen sonra ADB port 5555 otomatik olarak kapatılacaktır)." : " (CleanYourTV için ADB açık kalacaktır).")));
            ((LinearLayout.LayoutParams) tvInst.getLayoutParams()).width = toPx(620);
            ((LinearLayout.LayoutParams) tvInst.getLayoutParams()).bottomMargin = toPx(14);
            LinearLayout c = scrollableList();
            // Open Developer Options / TV Settings
            option(c, tr("Open Developer Options / TV Settings…", "Geliştirici Seçeneklerini / TV Ayarlarını Aç…"), tr("Enable USB / Network Debugging in Developer Options", "Geliştirici Seçeneklerinde USB / Ağ Hata Ayıklamayı açın"), LocalAdb.isAdbSettingEnabled(this), () -> {
                // Tries developer options first, then device info, then general settings, moving
                // on only when the previous screen could not be started; the row is checked once
                // the ADB setting reads as enabled after onResume redraws the page.
                boolean triggered = Suggestions.start(this, new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                if (!triggered) {
                    if (!Suggestions.start(this, new Intent("android.settings.DEVICE_INFO_SETTINGS"))) {
                        Suggestions.start(this, new Intent("android.settings.SETTINGS"));
                    }
                }
            });
            // Grant Permissions
            option(c, canClose ? tr("Grant Permissions & Close ADB Now", "İzinleri Ver ve ADB'yi Şimdi Kapat") : tr("Grant Permissions Now (Keep ADB Open)", "İzinleri Şimdi Ver (ADB'yi Açık Tut)"), canClose ? tr("Grants WRITE_SECURE_SETTINGS & closes port 5555 when done", "WRITE_SECURE_SETTINGS verir ve bittiğinde port 5555'i kapatır") : tr("Uses local ADB to grant permissions and keeps ADB open", "İzinleri vermek için yerel ADB'yi kullanır ve ADB'yi açık tutar"), false, this::runEasyAdbGrant);

            // Returns to the mode menu with a backward slide.
            option(c, tr("Back to Usage Mode Selection", "Kullanım Modu Seçimine Dön"), tr("Switch between Secure Auto Setup, Persistent ADB, or Manual Setup", "Güvenli Otomatik, Kalıcı ADB veya Manuel Kurulum arasında geçiş yapın"), false, () -> {
                permMode = 0;
                show(5, -1);
            });
            dots();
            return;
        }

        // Ask for location once so the Wi-Fi name can appear
        if (!Perms.hasLocation(this) && !askedLocation) {
            // Set before posting, so the redraws from onResume and onRequestPermissionsResult do
            // not ask again during this activity's life.
            askedLocation = true;
            // Waits 600ms so the page is drawn before the prompt; if show() runs before then, the
            // request is dropped.
            h.postDelayed(() -> Perms.requestLocation(this), 600);
        }
        title(tr("Finish Setting Up", "Kurulumu Tamamla"));
        ((LinearLayout.LayoutParams) subtitle(tr("tvOS Launcher works best as the home screen. Allow these once; anything this TV doesn't support is skipped.", "tvOS Launcher en iyi ana ekran olarak çalışır. Bunlara bir kez izin verin; bu TV'nin desteklemediği özellikler atlanır."))
            .getLayoutParams()).bottomMargin = toPx(16);
        LinearLayout c = scrollableList();
        // default home
        boolean dh = Perms.isDefaultHome(this);
        // Checked when Perms.isDefaultHome reports this launcher as home; clicking asks for that
        // role.
        option(c, tr("Make tvOS Launcher the Home Screen", "tvOS Launcher'ı Ana Ekran Yap"),
            tr(dh ? "The Home button opens tvOS Launcher" : "Choose tvOS Launcher when asked",
                dh ? "Ana Ekran düğmesi tvOS Launcher'ı açar" : "Sorulduğunda tvOS Launcher'ı seçin"), dh, () -> Perms.requestDefaultHome(this));
        // location: offered only while location access is still missing
        if (!Perms.hasLocation(this))
            option(c, tr("Show the Wi-Fi Name", "Wi-Fi Adını Göster"), tr("In Control Center (needs location access)", "Denetim Merkezi'nde (konum izni gerekir)"), false, () -> Perms.requestLocation(this));
        // Continue Watching: offered where the listener is supported and not yet granted
        if (Perms.listenerSupported(this) && !Perms.hasListener(this))
            option(c, tr("Continue Watching", "İzlemeye Devam Et"), tr("Remember what you play in each app", "Her uygulamada ne oynattığınızı hatırla"), false, () -> Perms.requestListener(this));
        // Accessibility service for Button Mapper
        boolean accEnabled = ButtonMapper.isServiceEnabled(this);
        // Opens accessibility settings, or general settings when those cannot be started; onResume
        // then redraws the check.
        option(c, tr("Button Mapper & Control Panel", "Düğme Eşleyici ve Denetim Paneli"), accEnabled ? tr("Active in Accessibility", "Erişilebilirlik'te etkin") : tr("Enable in Accessibility so remapped buttons work in all apps", "Eşlenen düğmelerin tüm uygulamalarda çalışması için Erişilebilirlik'te etkinleştirin"), accEnabled, () -> {
            boolean started = Suggestions.start(this, new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            if (!started) Suggestions.start(this, new Intent("android.settings.SETTINGS"));
        });
        // Clears the manual mode so the page falls back to the mode menu.
        option(c, tr("Back to Usage Mode Selection", "Kullanım Modu Seçimine Dön"), null, false, () -> {
            permMode = 0;
            show(5, -1);
        });
        // Continue leaves permMode at its manual value, so coming back to step 5 later reopens
        // this list.
        option(c, tr("Continue", "Devam Et"), null, false, this::next);
        dots();
    }

    // 6 Make tvOS Launcher the default home launcher
    void defaultHomeSetup() {
        // Each of the four rows below reads its live state at build time, so the redraw after each
        // action shows progress.
        title(tr("Make tvOS Launcher Default Home", "tvOS Launcher'ı Varsayılan Ana Ekran Yap"));
        TextView inst = subtitle(tr("On TCL, Philips, and Google TVs, OEM firmware often forces the stock launcher when pressing Home. Follow the steps below so pressing Home always opens tvOS Launcher, then click Continue.", "TCL, Philips ve Google TV'lerde üretici yazılımı genellikle Home tuşuna basıldığında stok başlatıcıyı zorlar. Home tuşunun her zaman tvOS Launcher'ı açması için aşağıdaki adımları uygulayın ve ardından Devam Et'e basın."));
        ((LinearLayout.LayoutParams) inst.getLayoutParams()).width = toPx(620);
        ((LinearLayout.LayoutParams) inst.getLayoutParams()).bottomMargin = toPx(14);

        LinearLayout c = scrollableList();

        // Step 1 is checked once this launcher reports as the default home.
        boolean dh = Perms.isDefaultHome(this);
        option(c, tr("Step 1: Set tvOS Launcher as Default via Local ADB", "1. Adım: Yerel ADB ile tvOS Launcher'ı Varsayılan Yap"), dh ? tr("Active — Set as default home launcher", "Etkin — Varsayılan ana ekran olarak ayarlandı") : tr("Run ROLE_HOME & set-home-activity over Local ADB ›", "Yerel ADB üzerinden ROLE_HOME ve set-home-activity çalıştır ›"), dh, () -> {
            // Step 1 runs only after the ADB mode and port checks pass or have been fixed.
            runAdbTroubleshootStep(this::executeStep1SetDefaultLauncherViaAdb);
        });

        // The summary text from CleanYourTv becomes this row's sublabel.
        String sumSys = CleanYourTv.getSystemLaunchersSummary(this);
        // Checked when no enabled stock launcher remains.
        boolean stockDisabled = !Perms.hasEnabledStockLauncher(this);
        option(c, tr("Step 2: Disable System Launchers (Google TV / Android TV / OEM)", "2. Adım: Sistem Başlatıcılarını Devre Dışı Bırak (Google TV / Android TV / OEM)"), sumSys, stockDisabled, () -> {
            // The disable dialog calls back to redraw this page when it finishes.
            runAdbTroubleshootStep(() -> CleanYourTv.showDisableSystemLaunchersDialog(this, () -> show(index, 0)));
        });

        boolean hab = ButtonMapper.isHomeFixEnabled(this);
        option(c, tr("Step 3: Fix Home Button via Accessibility (Button Mapper)", "3. Adım: Erişilebilirlik ile Ana Ekran Tuşu Düzeltmesi"), hab ? tr("On — Pressing Home launches tvOS Launcher", "Açık — Ana Ekran tuşu tvOS Launcher'ı açar") : tr("Off — Tap to enable Home button remap", "Kapalı — Ana Ekran tuşu yönlendirmesini açmak için dokunun"), hab, () -> {
            // Toggles from the live value rather than the one captured at build time.
            boolean nowOn = !ButtonMapper.isHomeFixEnabled(this);
            ButtonMapper.setHomeFixEnabled(this, nowOn);
            // Try enabling the Accessibility service via secure settings, else guide the user there
            if (nowOn && !ButtonMapper.isServiceEnabled(this)) {
                // First tries to turn the service on through secure settings, which needs
                // WRITE_SECURE_SETTINGS; when that fails it opens the accessibility screen that
                // Perms offers, if any.
                boolean enabled = false;
                if (LocalAdb.hasWriteSecureSettings(this)) {
                    if (LocalAdb.repairPermissionsViaSecureSettings(this)) enabled = true;
                }
                if (!enabled) {
                    Intent i = Perms.accessibilityScreen(this);
                    if (i != null) Suggestions.start(this, i);
                }
            }
            // Redraws so the row shows the new state; turning the fix off leaves the service as it
            // is.
            show(index, 0);
        });

        option(c, tr("Step 4: Open Android System Home Settings", "4. Adım: Android Sistem Ana Ekran Ayarlarını Aç"), tr("Open system selector (if supported by TV) ›", "Sistem seçicisini aç (TV destekliyorsa) ›"), false, () -> {
            Perms.openSystemHomeSettingsUi(this);
        });

        // Moves on to step 7.
        option(c, tr("Continue", "Devam Et"), tr("Proceed to the next setup step when you are done here", "Buradaki adımlarla işiniz bittiğinde sonraki kurulum adımına geçin"), false, this::next);
        dots();
    }

    // Executes ROLE_HOME and set-home-activity via local ADB
    private void executeStep1SetDefaultLauncherViaAdb() {
        // Shows a non-cancelable progress dialog while the ADB call runs, then dismisses it,
        // redraws the page and reports the result in a toast.
        AlertDialog prog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(tr("Setting Default Launcher…", "Varsayılan Başlatıcı Ayarlanıyor…"))
                .setMessage(tr("Setting ROLE_HOME and default home activity over Local ADB…", "Yerel ADB üzerinden ROLE_HOME ve varsayılan ana ekran etkinliği ayarlanıyor…"))
                .setCancelable(false).create();
        prog.show();

        // The callback is moved to the UI thread because it touches views and dialogs.
        LocalAdb.setDefaultLauncherViaAdb(this, (ok, msg) -> runOnUiThread(() -> {
            // Stops early if the activity is closing, since the dialog and the page may already be
            // gone.
            if (isFinishing()) return;
            // Dismissal is wrapped so a dialog that is already detached cannot throw out of the
            // callback.
            try { prog.dismiss(); } catch (Throwable ignored) {}
            show(index, 0);
            Toast.makeText(this, ok ? tr("Step 1 complete: Default home launcher set via ADB!", "1. Adım tamamlandı: Varsayılan ana ekran ADB ile ayarlandı!") : tr("Could not connect to ADB — enable USB/Network Debugging or use Step 3 / Step 4.", "ADB'ye bağlanılamadı — USB/Ağ Hata Ayıklamayı açın veya 3. / 4. Adımı kullanın."), Toast.LENGTH_LONG).show();
        }));
    }

    // Checks local ADB enabled status and port reachability before executing ADB actions
    private void runAdbTroubleshootStep(Runnable adbAction) {
        // Mode 0 closes ADB after setup, so this step treats it as ADB being off.
        boolean adbModeDisabled = LocalAdb.getAdbMode(this) == 0;
        boolean isSettingEnabled = LocalAdb.isAdbSettingEnabled(this);
        // The port counts as reachable when the debugging setting is on or when LocalAdb's static
        // portReachable flag is set.
        boolean isPortReachable = isSettingEnabled || LocalAdb.portReachable;

        // If either check fails the user is asked first; otherwise the action runs straight away.
        if (adbModeDisabled || !isPortReachable) {
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    .setTitle(tr("ADB Mode Required", "ADB Modu Gerekli"))
                    .setMessage(tr("You need the ADB mode enabled for this troubleshooting step. You can always change the ADB mode from Settings later.\n\nWould you like to enable ADB now or skip this step?", "Bu sorun giderme adımı için ADB moduna ihtiyacınız vardır. ADB modunu daha sonra istediğiniz zaman Ayarlar'dan değiştirebilirsiniz.\n\nADB'yi şimdi etkinleştirmek mi yoksa bu adımı atlamak mı istersiniz?"))
                    .setPositiveButton(tr("Enable ADB Now", "ADB'yi Şimdi Etkinleştir"), (d, w) -> {
                        // Switches to the keep-open mode before turning the port on, because the
                        // step needs ADB to stay available.
                        LocalAdb.setAdbMode(this, 1);
                        final AlertDialog prog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(tr("Enabling ADB…", "ADB Etkinleştiriliyor…"))
                                .setMessage(tr("Turning on ADB debugging for this troubleshooting step…", "Bu sorun giderme adımı için ADB hata ayıklama açılıyor…"))
                                .setCancelable(false).create();
                        prog.show();
                        // After the attempt, the action runs if the call reported success or if
                        // either check now finds ADB on; otherwise the user is sent to developer
                        // options or can skip.
                        LocalAdb.enableAdbPort(this, (ok, msg) -> runOnUiThread(() -> {
                            if (isFinishing()) return;
                            try { prog.dismiss(); } catch (Throwable ignored) {}
                            // Redraws before running the action so the page reflects the new mode.
                            show(index, 0);
                            if (ok || LocalAdb.isAdbSettingEnabled(this) || LocalAdb.portReachable) {
                                adbAction.run();
                            } else {
                                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                        .setTitle(tr("Turn On ADB Debugging", "ADB Hata Ayıklamayı Açın"))
                                        .setMessage(tr("Please enable USB Debugging / Network Debugging in Developer Options, then return here to run this step.", "Lütfen Geliştirici Seçenekleri'nde USB / Ağ Hata Ayıklamayı açın ve ardından bu adımı çalıştırmak için buraya dönün."))
                                        .setPositiveButton(tr("Open Developer Options…", "Geliştirici Seçeneklerini Aç…"), (d2, w2) -> {
                                            // Same fallback chain as the instructions page:
                                            // developer options, then device info, then general
                                            // settings.
                                            boolean triggered = Suggestions.start(this, new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                                            if (!triggered) {
                                                if (!Suggestions.start(this, new Intent("android.settings.DEVICE_INFO_SETTINGS"))) {
                                                    Suggestions.start(this, new Intent("android.settings.SETTINGS"));
                                                }
                                            }
                                        })
                                        .setNegativeButton(tr("Skip This Step", "Bu Adımı Atla"), null)
                                        .show();
                            }
                        }));
                    })
                    .setNegativeButton(tr("Skip This Step", "Bu Adımı Atla"), null)
                    .show();
        } else {
            adbAction.run();
        }
    }

    /**
     * Shows the instruction screen while debugging is off; otherwise it starts the grant at once.
     */
    private void proceedToEasyAdbOrDirections() {
        // Without debugging enabled on the TV, show the instructions first
        if (!LocalAdb.isAdbSettingEnabled(this)) {
            permMode = 1;
            show(5, 1); // instructions ask to open developer options first
        } else {
            runEasyAdbGrant();
        }
    }

    /**
     * Grants permissions over local ADB behind a progress dialog; in mode 0 it also asks LocalAdb
     * to close the port when done.
     */
    private void runEasyAdbGrant() {
        boolean canClose = LocalAdb.getAdbMode(this) == 0;
        final AlertDialog prog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(canClose ? tr("Secure Setup (ADB)", "Güvenli Kurulum (ADB)") : tr("Persistent ADB Setup", "Kalıcı ADB Kurulumu"))
                .setMessage(tr("Granting permissions via local ADB…\n\nIf an “Allow USB debugging?” prompt appears on screen, check “Always allow” and press Allow.", "Yerel ADB ile izinler veriliyor…\n\nEkranda “USB hata ayıklamaya izin verilsin mi?” penceresi çıkarsa “Her zaman izin ver”di işaretleyip İzin Ver'e basın."))
                .setCancelable(false).create();
        prog.show();
        // canClose is read once before the call, so the dialog title, the close request and the
        // result handling all use the same mode.
        LocalAdb.grantAllPermissions(this, canClose, (ok, msg) -> runOnUiThread(() -> {
            if (isFinishing()) return;
            try { prog.dismiss(); } catch (Exception ignored) {}
            // On success, a closed-ADB run moves on to step 6 after a confirmation dialog, and a
            // keep-open run moves on after a short toast.
            if (ok) {
				if (canClose){
					// Both the button and cancelling the dialog call next(), so the wizard does
					// not stall on it.
					new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setTitle(tr("Permissions Granted & ADB Closed", "İzinler Verildi ve ADB Kapatıldı"))
                        .setMessage(tr("WRITE_SECURE_SETTINGS and all launcher permissions are now active, and ADB (port 5555) has been closed for your security.\n\nTip: For maximum security, you can also select “Revoke USB debugging authorizations” in Developer Options.", "WRITE_SECURE_SETTINGS ve tüm başlatıcı izinleri artık etkinleştirildi ve güvenliğiniz için ADB (port 5555) kapatıldı.\n\nİpucu: Maksimum güvenlik için Geliştirici Seçenekleri'nden “USB hata ayıklama yetkilerini kaldır” seçeneğini de kullanabilirsiniz."))
                        .setPositiveButton(tr("Continue", "Devam Et"), (d, w) -> next())
                        .setOnCancelListener(d -> next())
                        .show();
					
				}else{
					Toast.makeText(this, tr("All permissions granted automatically!", "Tüm izinler otomatik olarak verildi!"), Toast.LENGTH_SHORT).show();
					next();
				}
                
            } else {
                // Permissions failed
                permMode = 1;
                // Direction 0 redraws the instruction screen without a slide, underneath the error
                // dialog.
                show(5, 0); // reload menu 1
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                        .setTitle(tr("ADB Debugging Needed", "ADB Hata Ayıklama Gerekli"))
                        .setMessage(tr("Could not connect to local ADB on port 5555.\n\nPlease make sure USB Debugging / Network Debugging is turned ON in Developer Options, then try again — or choose Manual Setup.", "Port 5555 üzerinden yerel ADB'ye bağlanılamadı.\n\nLütfen Geliştirici Seçenekleri'nde USB / Ağ Hata Ayıklamanın AÇIK olduğundan emin olup tekrar deneyin veya Manuel Kurulum'u seçin."))
                        .setPositiveButton(tr("OK", "Tamam"), null)
                        .setNeutralButton(tr("Manual Setup", "Manuel Kurulum"), (d, w) -> {
                            // Manual Setup from the error dialog switches straight to the manual
                            // permission list.
                            permMode = 2;
                            show(5, 1);
                        })
                        .show();
            }
        }));
    }

    // wifi-permission request state
    boolean askedLocation;

    // 7 Button Mapper Setup
    void buttonMapperSetup() {
        // Button mapping step: an optional row to enable the service, a capture row, one row per
        // mapped key and Continue, with each dialog redrawing the page when it closes.
        title(tr("Button Mapper", "Düğme Eşleyici"));
        TextView desc = subtitle(tr("Map any button on your remote with Single Tap (1x), Double Tap (2x) and Triple Tap (3x) actions — open the Control Panel, Recent Apps Switcher, or any app.", "Kumandanızdaki herhangi bir düğmeye Tek Basış (1x), Çift Basış (2x) ve Üçlü Basış (3x) eylemleri atayın — Denetim Paneli'ni, Son Uygulamalar Değiştiricisi'ni veya herhangi bir uygulamayı açın."));
        ((LinearLayout.LayoutParams) desc.getLayoutParams()).width = toPx(580);
        ((LinearLayout.LayoutParams) desc.getLayoutParams()).bottomMargin = toPx(16);

        LinearLayout c = scrollableList();

        // 1. Enable Service (only while the service is off)
        if (!ButtonMapper.isServiceEnabled(this)) {
            // Shown only while the service is off; the onResume redraw hides it once the service
            // has been enabled.
            option(c, tr("Enable Button Mapper in Accessibility…", "Erişilebilirlik'te Düğme Eşleyiciyi Etkinleştir…"), tr("Required so mapped buttons work over every app", "Eşlenen düğmelerin her uygulamanın üzerinde çalışması için gereklidir"), false, () -> {
                boolean started = Suggestions.start(this, new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                if (!started) Suggestions.start(this, new Intent("android.settings.SETTINGS"));
            });
        }

        // 2. + Add New Button to Remap
        option(c, tr("+ Add New Button to Remap…", "+ Yeniden Eşlemek İçin Yeni Düğme Ekle…"), tr("Assign Single Tap (1x), Double Tap (2x) & Triple Tap (3x) actions", "Tek Basış (1x), Çift Basış (2x) ve Üçlü Basış (3x) eylemleri atayın"), false, () -> {
            // The capture dialog calls back to redraw, so a newly mapped key appears in the list
            // below.
            ButtonMapper.showCaptureAndConfigureDialog(this, () -> show(index, 0));
        });

        // 3. Mapped Buttons List
        List<Integer> mappedKeys = ButtonMapper.getMappedKeys(this);
        // One checked row per mapped key code, labelled and summarised by ButtonMapper; clicking
        // it opens that key's settings and redraws afterwards.
        for (int kc : mappedKeys) {
            option(c, ButtonMapper.keyLabel(this, kc), ButtonMapper.keySummaryLabel(this, kc), true, () -> {
                ButtonMapper.showConfigureKeyDialog(this, kc, () -> show(index, 0));
            });
        }

        // Continue
        option(c, tr("Continue", "Devam Et"), mappedKeys.isEmpty() ? tr("You can also configure buttons later in Settings", "Düğmeleri daha sonra Ayarlar'dan da yapılandırabilirsiniz") : null, false, this::next);
        dots();
    }

    // 8 Finish (sub-page with checkmark)
    void finish_() {
        backdrop.animate().alpha(0f).setDuration(300).start(); // no artwork here
        // pin the headline near the upper third rather than the true centre — weight above AND below
        View topSpacer = new View(this); page.addView(topSpacer, new LinearLayout.LayoutParams(1, 0, 1f));

        // the success check, drawn on a bitmap
        int em = toPx(64);
        // Draws the badge by hand at its on-screen size: a filled green circle with a white,
        // round-capped tick.
        Bitmap bmp = Bitmap.createBitmap(em, em, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG); p.setColor(0xFF30D158); // green
        // The circle's radius is half the side, so it fills the square; at 128 pixels the centre
        // is 64,64.
        cv.drawCircle(em / 2f, em / 2f, em / 2f, p);
        // The stroke width is 9% of the side, about 11.5 pixels on a 128-pixel badge.
        p.setColor(Color.WHITE); p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(em * 0.09f);
        p.setStrokeCap(Paint.Cap.ROUND); p.setStrokeJoin(Paint.Join.ROUND);
        // Tick points are fractions of the side: from 29%,52% down to 44%,67%, then up to 72%,37%.
        Path ck = new Path(); ck.moveTo(em * 0.29f, em * 0.52f); ck.lineTo(em * 0.44f, em * 0.67f); ck.lineTo(em * 0.72f, em * 0.37f);
        cv.drawPath(ck, p);
        ImageView badge = new ImageView(this); badge.setImageBitmap(bmp);
        LinearLayout.LayoutParams bd = new LinearLayout.LayoutParams(toPx(64), toPx(64)); bd.bottomMargin = toPx(18);
        page.addView(badge, bd);
        title(tr("You're All Set", "Her Şey Hazır"));
        subtitle(tr("Change any of this later in Settings, from the gear in Control Center.", "Bunları daha sonra Ayarlar'dan istediğiniz zaman değiştirebilirsiniz."));
        // A single action row; as the first row in the tagged list it takes focus.
        LinearLayout c = list();
        option(c, tr("Go to Home Screen", "Ana Ekrana Git"), null, false, () -> {
            // Marks setup done and resets the saved step, the same writes the Skip shortcut makes.
            getSharedPreferences("setup", MODE_PRIVATE).edit().putBoolean(K_DONE, true).putInt("cur_step", 0).apply();
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        // Weight 1.4 below against 1 above splits the spare height so the content sits above
        // centre: with 240 spare pixels, 100 go above and 140 below.
        View bottomSpacer = new View(this); page.addView(bottomSpacer, new LinearLayout.LayoutParams(1, 0, 1.4f));
    }

    // ---- TV remote ----
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes every key event to MainActivity.navSound before the normal dispatch, whose result
        // is returned unchanged.
        MainActivity.navSound(this, event);
        return super.dispatchKeyEvent(event);
    }
    /**
     * Clears the handler so the welcome rotation and a pending location request cannot run after
     * the activity is destroyed.
     */
    @Override protected void onDestroy() { h.removeCallbacksAndMessages(null); super.onDestroy(); }
}
