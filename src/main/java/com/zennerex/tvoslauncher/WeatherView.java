/*
 * Draws a weather reading onto a custom view's canvas in one of two layouts, chosen at
 * construction, with every length and font size multiplied by the scale factor u. setData stores
 * the reading and schedules a redraw. onDraw shows a loading line until data exists, then hands
 * off to the compact or full drawer. All text goes through text(), which resets typeface, size,
 * alignment, colour and alpha on the shared paint each time. The full layout places its five-day
 * range bars on one common temperature scale and colours them with tempColor.
 */
package com.zennerex.tvoslauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Date;

/**
 * Draws weather entirely on its own canvas.
 *
 * Two layouts share this view:
 *  - Compact: icon + temperature + condition + stats.
 *  - Full: place + big temp, up to 6 hourly cells, and a 5-day table with temperature range bars.
 */
final class WeatherView extends View {

    static final float COMPACT_W = 214, COMPACT_H = 52;
    static final float FULL_W = 380, FULL_H = 456;

    final boolean full;
    /**
     * Multiplier for every offset, stroke and text size, so the layout code can be written in
     * unscaled units.
     */
    final float u;
    /**
     * Null until setData is called; onDraw draws only the placeholder while it is null.
     */
    Weather.Data data;

    /**
     * Shared by text() and hairline(); each sets the properties it needs before drawing, so no
     * state carries over between calls.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    /**
     * Its shader is replaced for every range bar, so flat fills must clear it first.
     */
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each rounded rectangle so drawing allocates no rectangles.
     */
    private final RectF rect = new RectF();
    private final Typeface regular, medium, semibold;

    WeatherView(Context c, boolean full, float scale) {
        super(c);
        this.full = full;
        this.u = scale;
        regular = Ui.font(c, "regular");
        medium = Ui.font(c, "medium");
        semibold = Ui.font(c, "semibold");
    }

    void setData(Weather.Data d) {
        // Passing null returns the view to the loading message on the next draw.
        data = d;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Context c = getContext();
        if (data == null) {
            text(canvas, I18n.s(c, "Getting the weather…", "Hava durumu alınıyor…"),
                    getWidth() / 2f, getHeight() / 2f + 5 * u, 13f, medium, 0.7f, Paint.Align.CENTER);
            return;
        }
        if (full) drawFull(canvas);
        else drawCompact(canvas);
    }

    // ─── Compact ──────────────────────────────────────────────────────────

    private void drawCompact(Canvas canvas) {
        Context c = getContext();
        Weather.Data d = data;
        float h = getHeight();
        float pad = 12 * u;
        float icon = 30 * u;

        icon(canvas, d.code, d.day, pad, (h - icon) / 2f, icon);

        float x = pad + icon + 6 * u;
        // text() returns the measured width, so x moves past the temperature plus a 9u gap to
        // where the condition and stats column begins.
        x += text(canvas, d.temp + "°", x, h / 2f + 8 * u, 22f, regular, 1f, Paint.Align.LEFT) + 9 * u;
        text(canvas, Weather.describe(c, d.code, d.day), x, h / 2f - 2 * u, 11.5f, semibold, 1f, Paint.Align.LEFT);
        String range = I18n.s(c, "H:", "Y:") + d.max + "° "
                + I18n.s(c, "L:", "D:") + d.min + "°";
        String stats = (d.place.isEmpty() ? "" : d.place + "  ") + range;
        paint.setTypeface(medium);
        paint.setTextSize(11.5f * u);
        // The chip's width is fixed: a place that would run the line past its edge is left out.
        if (x + paint.measureText(stats) > getWidth() - pad) stats = range;
        text(canvas, stats, x, h / 2f + 12 * u, 11.5f, medium, 0.7f, Paint.Align.LEFT);
    }

    // ─── Full ─────────────────────────────────────────────────────────────

    private void drawFull(Canvas canvas) {
        Context c = getContext();
        Weather.Data d = data;
        float w = getWidth();
        float pad = 20 * u;
        float right = w - pad;
        float cx = w / 2f;
        float y = pad;

        // An empty place falls back to a localized generic label.
        text(canvas, d.place.isEmpty() ? I18n.s(c, "My Location", "Konumum") : d.place,
                cx, y + 14 * u, 17f, semibold, 1f, Paint.Align.CENTER);
        y += 66 * u;
        text(canvas, d.temp + "°", cx + 5 * u, y, 54f, regular, 1f, Paint.Align.CENTER);
        y += 20 * u;
        text(canvas, Weather.describe(c, d.code, d.day), cx, y, 14.5f, medium, 0.85f, Paint.Align.CENTER);
        y += 18 * u;
        text(canvas, I18n.s(c, "H:", "Y:") + d.max + "°  "
                + I18n.s(c, "L:", "D:") + d.min + "°", cx, y, 13.5f, medium, 0.85f, Paint.Align.CENTER);

        // Hourly.
        y += 22 * u;
        text(canvas, I18n.s(c, "HOURLY FORECAST", "SAATLİK TAHMİN"), pad, y, 11.5f, semibold, 0.55f, Paint.Align.LEFT);
        // In Turkish the percent sign is part of the label, placed before the number, so the
        // trailing % is added only for other languages.
        String stats = I18n.s(c, "Humidity ", "Nem %") + d.humidity
                + (I18n.isTr(c) ? "" : "%") + "  ·  "
                + I18n.s(c, "Wind ", "Rüzgar ") + d.wind + " " + d.windUnit;
        text(canvas, stats, right, y, 11.5f, medium, 0.55f, Paint.Align.RIGHT);

        y += 8 * u;
        hairline(canvas, pad, right, y);
        y += 19 * u;
        // Shows at most six hours, splitting the padded width evenly. Max(1, …) avoids dividing by
        // zero when the list is empty, and the loop then draws nothing. With width 380 and u 1:
        // pad 20, right 360, six cells of about 56.7, the first centred near 48.3.
        int hours = Math.min(6, d.hours.size());
        float cell = (right - pad) / Math.max(1, hours);
        for (int i = 0; i < hours; i++) {
            Weather.Hour hr = d.hours.get(i);
            float hx = pad + cell * (i + 0.5f);
            text(canvas, hr.label, hx, y, 12f, semibold, i == 0 ? 1f : 0.8f, Paint.Align.CENTER);
            icon(canvas, hr.code, hr.day, hx - 13 * u, y + 7 * u, 26 * u);
            text(canvas, hr.temp + "°", hx, y + 52 * u, 14f, semibold, 1f, Paint.Align.CENTER);
        }

        // 5-day table.
        y += 75 * u;
        text(canvas, I18n.s(c, "5-DAY FORECAST", "5 GÜNLÜK TAHMİN"), pad, y, 11.5f, semibold, 0.55f, Paint.Align.LEFT);

        // The scale spans every day in the list, not just the five drawn, so all bars share one
        // axis. If the list is empty, both ends fall back to the current temperature.
        int minT = Integer.MAX_VALUE, maxT = Integer.MIN_VALUE;
        for (Weather.Day dd : d.days) {
            minT = Math.min(minT, dd.min);
            maxT = Math.max(maxT, dd.max);
        }
        // Including the current temperature keeps the first-row marker inside the bar.
        minT = Math.min(minT, d.temp);
        maxT = Math.max(maxT, d.temp);
        // Range is at least 1, so equal extremes do not divide by zero.
        float range = Math.max(1, maxT - minT);

        float rowH = 32 * u;
        float barLeft = pad + 150 * u;
        float barRight = right - 40 * u;
        // The unit is inferred from the wind unit text; tempColor then converts to Celsius for its
        // stops.
        boolean fahrenheit = d.windUnit.contains("mp");
        for (int i = 0; i < Math.min(5, d.days.size()); i++) {
            Weather.Day day = d.days.get(i);
            float ry = y + 8 * u + i * rowH;
            hairline(canvas, pad, right, ry);
            float mid = ry + rowH / 2f;

            text(canvas, day.label, pad, mid + 5 * u, 15f, semibold, 1f, Paint.Align.LEFT);

            // Condition icon, plus rain probability only when it is at least 20%.
            float ix = pad + 64 * u;
            if (day.rain >= 20) {
                icon(canvas, day.code, true, ix, ry + 3 * u, 22 * u);
                text(canvas, day.rain + "%", ix + 11 * u, ry + rowH - 1 * u, 11.5f, semibold, 1f,
                        Paint.Align.CENTER, 0xFF64C8FF);
            } else {
                icon(canvas, day.code, true, ix - 1 * u, ry + 5 * u, 24 * u);
            }

            text(canvas, day.min + "°", barLeft - 10 * u, mid + 5 * u, 15f, semibold, 0.55f, Paint.Align.RIGHT);
            text(canvas, day.max + "°", right, mid + 5 * u, 15f, semibold, 1f, Paint.Align.RIGHT);

            // Range bar — gradient from the day's low to its high.
            float barH = 5 * u;
            bar.setShader(null);
            bar.setColor(0x33FFFFFF);
            rect.set(barLeft, mid - barH / 2f, barRight, mid + barH / 2f);
            canvas.drawRoundRect(rect, barH / 2f, barH / 2f, bar);

            // Maps a temperature linearly onto the track. With u 1 and width 380: barLeft 170,
            // barRight 320. With minT 10 and range 20, a day from 15 to 25 runs from 207.5 to
            // 282.5.
            float from = barLeft + (barRight - barLeft) * (day.min - minT) / range;
            float to = barLeft + (barRight - barLeft) * (day.max - minT) / range;
            bar.setColor(0xFFFFFFFF);
            // The gradient end is kept at least 1px past its start so the shader never gets a
            // zero-length span when a day's low equals its high.
            bar.setShader(new LinearGradient(from, 0, Math.max(to, from + 1), 0,
                    tempColor(day.min, fahrenheit), tempColor(day.max, fahrenheit), Shader.TileMode.CLAMP));
            // The filled part is at least one bar height wide, so a day whose low equals its high
            // still shows as a dot.
            rect.set(from, mid - barH / 2f, Math.max(to, from + barH), mid + barH / 2f);
            canvas.drawRoundRect(rect, barH / 2f, barH / 2f, bar);

            // Current temperature marker on the first row.
            if (i == 0) {
                // Uses the same mapping as the bars. A dark ring is drawn first, then a smaller
                // white dot over it.
                float cur = barLeft + (barRight - barLeft) * (d.temp - minT) / range;
                bar.setShader(null);
                bar.setColor(0xFF1C1C1E);
                canvas.drawCircle(cur, mid, barH * 0.95f, bar);
                bar.setColor(0xFFFFFFFF);
                canvas.drawCircle(cur, mid, barH * 0.6f, bar);
            }
        }

        // Footer: data source and update time.
        String when = DateFormat.getTimeFormat(getContext()).format(new Date(d.fetchedAt));
        String src = Weather.sourceName(d.source) + "  ·  "
                + I18n.s(c, "Updated ", "Güncellendi ") + when;
        // Anchored to the view's bottom edge rather than the running y, so the footer stays in
        // place whatever the rows above contain.
        text(canvas, src, cx, getHeight() - 14 * u, 11.5f, medium, 0.5f, Paint.Align.CENTER);
    }

    /** Maps a temperature to interpolated color stops. Input in °F when fahrenheit is set. */
    static int tempColor(int t, boolean fahrenheit) {
        // For example, 50°F becomes (50 − 32) × 5 / 9 = 10°C.
        float c = fahrenheit ? (t - 32) * 5f / 9f : t;
        float[] stops = {-5, 8, 16, 22, 28, 35};
        int[] colors = {0xFF5E9BFF, 0xFF56D6E4, 0xFF8FDB6A, 0xFFF7D74A, 0xFFFF9F2E, 0xFFFF5A3C};
        // Temperatures at or below the first stop, or above the last stop, get that end colour
        // unchanged.
        if (c <= stops[0]) return colors[0];
        for (int i = 1; i < stops.length; i++) {
            if (c <= stops[i]) {
                // For example, 19°C lies between 16 and 22, so f is 0.5 and the result is halfway
                // between the third and fourth colours.
                float f = (c - stops[i - 1]) / (stops[i] - stops[i - 1]);
                return mix(colors[i - 1], colors[i], f);
            }
        }
        return colors[colors.length - 1];
    }

    private static int mix(int a, int b, float f) {
        // Blends each RGB channel linearly and drops both inputs' alpha; the result is always
        // opaque.
        int r = (int) (((a >> 16) & 0xff) * (1 - f) + ((b >> 16) & 0xff) * f);
        int g = (int) (((a >> 8) & 0xff) * (1 - f) + ((b >> 8) & 0xff) * f);
        int bl = (int) ((a & 0xff) * (1 - f) + (b & 0xff) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    // ─── Primitives ───────────────────────────────────────────────────────

    private void icon(Canvas canvas, int code, boolean day, float left, float top, float size) {
        // The size is rounded to whole pixels for the bitmap lookup. A null paint draws the bitmap
        // without any paint settings.
        canvas.drawBitmap(WeatherIcons.get(code, day, Math.round(size)), left, top, null);
    }

    private void hairline(Canvas canvas, float left, float right, float y) {
        paint.setShader(null);
        paint.setColor(0x33FFFFFF);
        // Never thinner than 1px, so the line stays visible at small scales.
        paint.setStrokeWidth(Math.max(1f, 0.8f * u));
        canvas.drawLine(left, y, right, y, paint);
    }

    private float text(Canvas canvas, String s, float x, float baseline, float sizePx, Typeface face, float alpha, Paint.Align align) {
        return text(canvas, s, x, baseline, sizePx, face, alpha, align, 0xFFFFFFFF);
    }

    private float text(Canvas canvas, String s, float x, float baseline, float sizePx, Typeface face, float alpha, Paint.Align align, int color) {
        paint.setTypeface(face);
        paint.setTextSize(sizePx * u);
        paint.setTextAlign(align);
        paint.setColor(color);
        // Must follow setColor, which also sets alpha from the colour's top byte and would
        // overwrite this value.
        paint.setAlpha(Math.round(alpha * 255));
        canvas.drawText(s, x, baseline, paint);
        // Returns the width at the size just set; the compact layout uses it to advance x.
        return paint.measureText(s);
    }
}
