/*
 * Turns a WMO weather code into a square bitmap icon. kind() reduces the code to a shape family,
 * and draw() paints that family onto a fresh ARGB canvas by layering the sun, moon, cloud and drop
 * helpers. A single Paint is passed through each helper, so every helper sets its own style and
 * shader and puts the style or shader back where the next shape expects it. get() keeps each
 * finished bitmap in a shared LRU cache, so callers receive the same Bitmap instance on repeated
 * requests.
 */
package com.zennerex.tvoslauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.LruCache;

/**
 * Vector weather glyphs, hand-drawn rather than shipped as bitmaps, so they scale
 * cleanly to whatever size is asked for.
 *
 * Rendered once per (code, day/night, size) and cached.
 */
final class WeatherIcons {

    private static final int SUN_A = 0xFFFFE15A;
    private static final int SUN_B = 0xFFFFB300;
    private static final int BOLT = 0xFFFFD60A;
    private static final int RAIN = 0xFF4AB4FF;

    /**
     * The default LruCache sizing counts each entry as 1, so this holds up to 48 bitmaps
     * regardless of their pixel size.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(48);

    private WeatherIcons() {
    }

    /** The glyph for a WMO code at a day or night, {@code size} px square. */
    static Bitmap get(int code, boolean day, int size) {
        // The day/night letter separates code from size, so code 1 at 23 px ("1d23") cannot
        // collide with code 12 at 3 px ("12d3").
        String key = code + (day ? "d" : "n") + size;
        Bitmap hit = CACHE.get(key);
        if (hit != null) return hit;
        Bitmap map = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        draw(new Canvas(map), code, day, size);
        CACHE.put(key, map);
        return map;
    }

    private static void draw(Canvas c, int code, boolean day, float s) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        switch (kind(code)) {
            case "partly":
                // All coordinates are fractions of the icon size. At s=100 the sun sits at (64,36)
                // with radius 16, and the cloud drawn after it covers its lower-left part.
                if (day) sun(c, p, s * 0.64f, s * 0.36f, s * 0.16f, true);
                else moon(c, p, s * 0.64f, s * 0.36f, s * 0.20f);
                cloud(c, p, s * 0.06f, s * 0.40f, s * 0.70f, false);
                break;
            case "cloudy":
                // The shaded back cloud is drawn first so the white front cloud overlaps it.
                cloud(c, p, s * 0.30f, s * 0.20f, s * 0.62f, true);
                cloud(c, p, s * 0.06f, s * 0.36f, s * 0.74f, false);
                break;
            case "rain":
                cloud(c, p, s * 0.12f, s * 0.12f, s * 0.76f, false);
                drops(c, p, s, 3, 0.17f);
                break;
            case "drizzle":
                cloud(c, p, s * 0.12f, s * 0.12f, s * 0.76f, false);
                drops(c, p, s, 3, 0.10f);
                break;
            case "snow":
                cloud(c, p, s * 0.12f, s * 0.12f, s * 0.76f, false);
                p.setShader(null);
                p.setStyle(Paint.Style.FILL);
                p.setColor(0xFFFFFFFF);
                // Each pair is an x,y position as a fraction of the icon size, placing five flakes
                // below the cloud.
                float[][] flakes = {{0.32f, 0.74f}, {0.52f, 0.82f}, {0.72f, 0.74f}, {0.42f, 0.92f}, {0.62f, 0.94f}};
                for (float[] f : flakes) c.drawCircle(f[0] * s, f[1] * s, s * 0.045f, p);
                break;
            case "thunder":
                cloud(c, p, s * 0.12f, s * 0.10f, s * 0.76f, false);
                p.setShader(null);
                p.setStyle(Paint.Style.FILL);
                p.setColor(BOLT);
                // A seven-point zigzag whose tip reaches 0.97 of the icon height.
                Path bolt = new Path();
                bolt.moveTo(s * 0.54f, s * 0.56f);
                bolt.lineTo(s * 0.38f, s * 0.78f);
                bolt.lineTo(s * 0.50f, s * 0.78f);
                bolt.lineTo(s * 0.43f, s * 0.97f);
                bolt.lineTo(s * 0.64f, s * 0.70f);
                bolt.lineTo(s * 0.52f, s * 0.70f);
                bolt.lineTo(s * 0.60f, s * 0.56f);
                bolt.close();
                c.drawPath(bolt, p);
                break;
            case "fog":
                float fw = s * 0.72f, fx = s * 0.14f, fy = s * 0.14f;
                cloud(c, p, fx, fy, fw, false);
                p.setShader(null);
                p.setColor(0xCCE5E5EA);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeCap(Paint.Cap.ROUND);
                p.setStrokeWidth(s * 0.06f);
                // Two rounded horizontal strokes across the lower cloud, at 0.70 and 0.84 of the
                // size, the lower one shorter.
                float bar = s * 0.70f;
                c.drawLine(s * 0.16f, bar, s * 0.84f, bar, p);
                c.drawLine(s * 0.26f, s * 0.84f, s * 0.74f, s * 0.84f, p);
                break;
            case "clear":
                if (day) sun(c, p, s * 0.5f, s * 0.5f, s * 0.22f, true);
                else moon(c, p, s * 0.5f, s * 0.5f, s * 0.30f);
                break;
            default:
                cloud(c, p, s * 0.12f, s * 0.24f, s * 0.76f, false);
                break;
        }
    }

    // --- shapes ---

    private static void sun(Canvas c, Paint p, float cx, float cy, float r, boolean rays) {
        p.setStyle(Paint.Style.FILL);
        // The vertical gradient spans exactly the disc, from its top edge to its bottom edge.
        p.setShader(new LinearGradient(cx, cy - r, cx, cy + r, SUN_A, SUN_B, Shader.TileMode.CLAMP));
        c.drawCircle(cx, cy, r, p);
        if (!rays) return;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(r * 0.28f);
        p.setShader(null);
        p.setColor(SUN_B);
        // Eight rays at 45° steps, each running from 1.45r to 1.85r out from the centre, which
        // leaves a gap between the rays and the disc.
        for (int i = 0; i < 8; i++) {
            double a = i * (Math.PI / 4);
            float cos = (float) Math.cos(a);
            float sin = (float) Math.sin(a);
            c.drawLine(cx + cos * r * 1.45f, cy + sin * r * 1.45f,
                    cx + cos * r * 1.85f, cy + sin * r * 1.85f, p);
        }
        // Restores FILL so the next shape is not drawn as an outline.
        p.setStyle(Paint.Style.FILL);
    }

    private static void moon(Canvas c, Paint p, float cx, float cy, float r) {
        Path crescent = new Path();
        Path cut = new Path();
        crescent.addCircle(cx, cy, r, Path.Direction.CW);
        // Subtracting this offset circle, up and to the right with radius 0.82r, leaves a crescent
        // opening toward the upper right.
        cut.addCircle(cx + r * 0.55f, cy - r * 0.40f, r * 0.82f, Path.Direction.CW);
        crescent.op(cut, Path.Op.DIFFERENCE);
        p.setStyle(Paint.Style.FILL);
        p.setShader(new LinearGradient(cx, cy - r, cx, cy + r,
                0xFFFFFFFF, 0xFFD9DCE8, Shader.TileMode.CLAMP));
        c.drawPath(crescent, p);
        p.setShader(null);
    }

    /**
     * A cloud as the union of three overlapping circles and a rounded base;
     * {@code shade} picks the darker grey gradient.
     */
    private static void cloud(Canvas c, Paint p, float x, float y, float w, boolean shade) {
        // The cloud is 0.6 times as tall as it is wide. For w=76 that gives h≈45.6, and the
        // gradient spans that height from y down.
        float h = w * 0.6f;
        Path cl = new Path();
        Path lump = new Path();
        lump.addCircle(x + w * 0.56f, y + h * 0.44f, w * 0.27f, Path.Direction.CW);
        cl.addCircle(x + w * 0.30f, y + h * 0.62f, w * 0.19f, Path.Direction.CW);
        cl.op(lump, Path.Op.UNION);
        lump.reset();
        lump.addCircle(x + w * 0.80f, y + h * 0.68f, w * 0.16f, Path.Direction.CW);
        cl.op(lump, Path.Op.UNION);
        lump.reset();
        // The rounded base flattens the bottom edge and joins the three circles.
        lump.addRoundRect(new RectF(x + w * 0.12f, y + h * 0.55f, x + w * 0.96f, y + h * 0.95f),
                h * 0.2f, h * 0.2f, Path.Direction.CW);
        cl.op(lump, Path.Op.UNION);
        p.setStyle(Paint.Style.FILL);
        p.setShader(shade
                ? new LinearGradient(0, y, 0, y + h, 0xFFB8BECB, 0xFF8E95A3, Shader.TileMode.CLAMP)
                : new LinearGradient(0, y, 0, y + h, 0xFFFFFFFF, 0xFFDDE1EA, Shader.TileMode.CLAMP));
        c.drawPath(cl, p);
        p.setShader(null);
    }

    private static void drops(Canvas c, Paint p, float s, int count, float len) {
        p.setShader(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(s * 0.065f);
        p.setColor(RAIN);
        for (int i = 0; i < count; i++) {
            // Drops start at 0.34, 0.51 and 0.68 of the size and slant left by 0.4 of their
            // length. For rain at s=100 the first runs from (34,68) to (27.2,85).
            float dx = s * (0.34f + i * 0.17f);
            float dy = s * 0.68f;
            c.drawLine(dx, dy, dx - s * len * 0.4f, dy + s * len, p);
        }
        p.setStyle(Paint.Style.FILL);
    }

    // --- code → shape ---

    static String kind(int code) {
        // Codes not matched below, including negatives and gaps such as 4–44, fall through to
        // "cloudy".
        if (code == 0) return "clear";
        if (code == 1 || code == 2) return "partly";
        if (code == 3) return "cloudy";
        if (code == 45 || code == 48) return "fog";
        if (code >= 51 && code <= 57) return "drizzle";
        if ((code >= 61 && code <= 67) || (code >= 80 && code <= 82)) return "rain";
        if ((code >= 71 && code <= 77) || code == 85 || code == 86) return "snow";
        // Every code from 95 upward is treated as thunder.
        if (code >= 95) return "thunder";
        return "cloudy";
    }
}
