package com.zennerex.tvoslauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Shared UI primitives: font faces (loaded once per process), the 960x540 design-unit
 *  scaling, backdrop blurs and dialog input-key handling. */
public final class Ui {
    private Ui() {}

    /**
     * Requested name to face, filled lazily; keyed by the name passed in, not by the font file.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    /** display face for headings; regular for UI; medium/semibold for emphasis; clock,
     *  clock_duo and clock_rounded for clocks. */
    public static Typeface font(Context c, String which) {
        Typeface tf = FONTS.get(which);
        if (tf == null) {
            // Unknown names map to Inter-Regular.
            String f = which.equals("clock") ? "Antonio-Light"
                     : which.equals("clock_duo") ? "Bahnschrift"
                     : which.equals("clock_rounded") ? "VarelaRound-Regular"
                     : which.equals("display") ? "InterDisplay-Bold"
                     : which.equals("medium") ? "Inter-Medium"
                     : which.equals("semibold") ? "Inter-SemiBold"
                     : "Inter-Regular";
            try {
                tf = Typeface.createFromAsset(c.getAssets(), "fonts/" + f + ".ttf");
            } catch (RuntimeException e1) {
                try {   // retry with a backslash-separated asset path
                    tf = Typeface.createFromAsset(c.getAssets(), "fonts\\" + f + ".ttf");
                } catch (RuntimeException e2) {
                    // When both asset paths fail, the platform default face is used and cached.
                    tf = Typeface.DEFAULT;
                }
            }
            FONTS.put(which, tf);   // failures cache too — never re-decode a face that isn't there
        }
        return tf;
    }

    /** The real display size, always reported in landscape. */
    static Point screen(Context c) {
        Point p = new Point();
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        // On API 30+ an Activity's own display is used; other contexts use the default display.
        Display d = Build.VERSION.SDK_INT >= 30 && c instanceof Activity
            ? ((Activity) c).getDisplay() : wm.getDefaultDisplay();
        // A null display falls back to the default one.
        if (d == null) d = wm.getDefaultDisplay();
        d.getRealSize(p);
        if (p.x < p.y) p.set(p.y, p.x);   // a portrait report would shrink the canvas
        return p;
    }

    /** Scale factor from the 960x540 design size to this screen (2 at 1080p). */
    static float unit(Context c) { Point s = screen(c); return Math.min(s.x / 960f, s.y / 540f); }
    /**
     * Example: 1920x1080 gives unit 2, so 10 design px become 20; 1280x720 gives about 1.333, so
     * 10 become 13. The min keeps the design inside screens that aren't 16:9.
     */
    public static int px(Context c, float designPx) { return Math.round(designPx * unit(c)); }

    /** Scales src to w x h and box-blurs it with the given radius and pass count. */
    static Bitmap blur(Bitmap src, int w, int h, int r, int passes) {
        if (src == null || src.isRecycled()) return null;
        // Output is always a new ARGB_8888 bitmap; src is only read.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        blurInPlace(out, w, h, r, passes);
        return out;
    }

    /** Backdrop "glass": scales src to w x h with raised saturation and brightness, then
     *  blurs it at radius 3 over three passes. */
    static Bitmap glassBackdrop(Bitmap src, int w, int h) {
        if (src == null || src.isRecycled()) return null;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(1.6f);
        // After 1.6x saturation, each RGB channel is scaled by 1.05 and lifted by 14 out of 255;
        // alpha is unchanged.
        sat.postConcat(new ColorMatrix(new float[]{
            1.05f, 0, 0, 0, 14, 0, 1.05f, 0, 0, 14, 0, 0, 1.05f, 0, 14, 0, 0, 0, 1, 0}));
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        p.setColorFilter(new ColorMatrixColorFilter(sat));
        new Canvas(out).drawBitmap(src, null, new Rect(0, 0, w, h), p);
        blurInPlace(out, w, h, 3, 3);
        return out;
    }

    private static void blurInPlace(Bitmap out, int w, int h, int r, int passes) {
        // Two full int buffers of w*h pixels. For example, 480x270 needs about 1 MB in total.
        int n = w * h;
        int[] a = new int[n], tmp = new int[n];
        out.getPixels(a, 0, w, 0, 0, w, h);
        // Each pass blurs rows into tmp, then columns back into a, so the result always ends in a.
        for (int i = 0; i < passes; i++) { boxBlur(a, tmp, w, h, r, true); boxBlur(tmp, a, w, h, r, false); }
        out.setPixels(a, 0, w, 0, 0, w, h);
    }

    // O(1)-per-pixel sliding-window box blur (clamped edges).
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horiz) {
        // outer is the length along the blur direction and inner the number of lines. Both index
        // forms address the same row-major, w-wide array.
        int outer = horiz ? w : h, inner = horiz ? h : w;
        for (int o = 0; o < inner; o++) {
            int sr = 0, sg = 0, sb = 0, count = 0;
            // Seed the window for position 0 with 2r+1 samples, clamping out-of-range indices to
            // the edge pixel. For example, r=3 averages 7.
            for (int i = -r; i <= r; i++) {
                int c = clip(outer, i);
                int col = src[horiz ? o * w + c : c * w + o];
                sr += (col >> 16) & 0xff; sg += (col >> 8) & 0xff; sb += col & 0xff; count++;
            }
            for (int i = 0; i < outer; i++) {
                // Alpha is forced opaque; the source alpha is discarded.
                dst[horiz ? o * w + i : i * w + o] = 0xff << 24
                    | (sr / count) << 16 | (sg / count) << 8 | sb / count;
                // Slide the window: drop the sample leaving at i-r and add the one entering at
                // i+r+1, both clamped, so count stays 2r+1.
                int out = src[horiz ? o * w + clip(outer, i - r) : clip(outer, i - r) * w + o];
                int in  = src[horiz ? o * w + clip(outer, i + r + 1) : clip(outer, i + r + 1) * w + o];
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Clamps to 0..max-1, which repeats edge pixels.
     */
    private static int clip(int max, int v) { return Math.max(0, Math.min(max - 1, v)); }

    /** Sets a text size given in design units. */
    public static void textSize(TextView tv, float designPx) {
        // The size is in raw pixels, so the system font scale is not applied on top of the design
        // scaling.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, designPx * unit(tv.getContext()));
    }

    /** Sets up an EditText inside an AlertDialog: on Done/Enter the keyboard is hidden and
     *  the dialog's positive button takes focus; the dialog itself is not dismissed. */
    public static void setupDialogEditText(final EditText text, final AlertDialog dialog) {
        if (text == null) return;
        Context c = text.getContext();
        if (c instanceof Activity) {
            Window w = ((Activity) c).getWindow();
            // ADJUST_NOTHING on both the activity and dialog windows keeps the keyboard from
            // resizing or panning the layout behind it.
            if (w != null) w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        text.setSingleLine(true);
        // NO_EXTRACT_UI keeps the full-screen extract editor from covering the dialog.
        text.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        // Done/Enter: hide the keyboard, then focus the dialog's OK WITHOUT dismissing. Each
        // step guarded so an IME hiccup can't abort it.
        final Runnable dismiss = () -> {
            try {
                InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
                    // Also hide against the application window token, which can differ from the
                    // view's own token.
                    if (text.getApplicationWindowToken() != null)
                        imm.hideSoftInputFromWindow(text.getApplicationWindowToken(), 0);
                }
            } catch (Throwable ignored) {}
            if (dialog != null) {
                Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (ok != null && ok.getVisibility() == View.VISIBLE) {
                    // Focusability is forced first, because requestFocus does nothing on a view
                    // that can't take focus.
                    ok.setFocusable(true); ok.setFocusableInTouchMode(true); ok.requestFocus();
                }
            }
        };
        text.setOnEditorActionListener((v, actionId, event) -> {
            // Any of these editor actions, including UNSPECIFIED, or an Enter key event counts as
            // confirm.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER))) {
                dismiss.run(); return true;
            }
            return false;
        });
        text.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                // Enter down and up are both consumed, but the action runs only on up, so one
                // press acts once.
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss.run();
                return true;
            }
            return false;
        });
    }
}
