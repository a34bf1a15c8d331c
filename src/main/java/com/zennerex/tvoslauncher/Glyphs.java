/*
 * Renders named line-art icons into square, transparent ARGB bitmaps and memoizes them in one
 * static LRU cache shared by every caller in the process. A call to get first clamps the size and
 * builds a key from type, size and color, then returns a cached bitmap if one exists and has not
 * been recycled. On a miss it creates the bitmap, sets up a round-capped stroke paint in the
 * requested color and draws the shape chosen by the type string, with coordinates given as
 * fractions of the side length. The new bitmap is then stored under the key and returned. Callers
 * therefore share bitmap instances and should treat them as read-only.
 */
package com.zennerex.tvoslauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.LruCache;

/**
 * Static-only helper that holds the icon cache and the single drawing entry point; the private
 * constructor below keeps it from being instantiated.
 */
final class Glyphs {
  /**
   * Because LruCache.sizeOf is not overridden, each entry counts as 1, so this holds at most 160
   * bitmaps regardless of their pixel size; the least recently used entry is evicted first. Every
   * combination of type, size and color is a separate entry.
   */
  private static final LruCache<String, Bitmap> CACHE = new LruCache<>(160);

  private Glyphs() {}

  /**
   * Returns the icon for type at size by size pixels in the given ARGB color. A null type builds
   * the key "null:…" but then throws NullPointerException at the string switch. A type with no
   * matching case falls out of the switch untouched, so a fully transparent bitmap is cached and
   * returned.
   */
  static Bitmap get(String type, int size, int color) {
    // A size of zero or less becomes 1, so Bitmap.createBitmap always gets a positive dimension;
    // for example, size -5 yields a 1×1 bitmap cached under ":1:".
    int resolvedSize = Math.max(1, size);
    // The key includes color even for the check_on, check_off and check_off_dark cases, which set
    // their own fixed colors, so those icons get one identical cache entry per distinct color
    // passed in.
    String key = type + ":" + resolvedSize + ":" + color;
    // The lock is held only around the lookup and, further down, around the put; drawing runs
    // unlocked. Two threads missing on the same key can each draw a bitmap, and whichever put runs
    // last is the one kept.
    synchronized (CACHE) {
      Bitmap cached = CACHE.get(key);
      // A bitmap recycled elsewhere while still cached is treated as a miss: the icon is redrawn
      // and the put below replaces the dead entry.
      if (cached != null && !cached.isRecycled()) return cached;
    }

    // ARGB_8888 keeps an alpha channel, so every pixel no shape touches stays transparent and the
    // CLEAR-mode erasing used by some cases below works.
    Bitmap bitmap = Bitmap.createBitmap(resolvedSize, resolvedSize, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    // The default stroke is 8.5% of the side, e.g. 48 px gives 4.08 px; several cases override it
    // before drawing. Round caps and joins make line ends and path corners rounded instead of
    // square.
    paint.setStrokeWidth(resolvedSize * 0.085f);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    // c is the centre coordinate on both axes, e.g. 24 for a 48 px icon; it is used wherever a
    // shape is horizontally or vertically centred.
    float c = resolvedSize / 2f;
    // rect and path are scratch objects reused inside a case; each case starts with an empty path
    // because the method builds a fresh one per call.
    RectF rect = new RectF();
    Path path = new Path();

    // Each case draws with coordinates scaled by resolvedSize, so the same shape works at any
    // size; several cases switch paint to FILL or change its width part-way, and those changes
    // persist for all later drawing in that case.
    switch (type) {
      case "search":
        // Magnifier: with size 48 the lens is centred at (21.12, 21.12) with radius 11.52, and the
        // handle runs diagonally from (29.76, 29.76) to (39.36, 39.36), just outside the lens
        // edge.
        canvas.drawCircle(resolvedSize * 0.44f, resolvedSize * 0.44f, resolvedSize * 0.24f, paint);
        canvas.drawLine(resolvedSize * 0.62f, resolvedSize * 0.62f,
            resolvedSize * 0.82f, resolvedSize * 0.82f, paint);
        break;
      case "check":
        paint.setStrokeWidth(resolvedSize * 0.1f);
        path.moveTo(resolvedSize * 0.21f, resolvedSize * 0.52f);
        path.lineTo(resolvedSize * 0.40f, resolvedSize * 0.71f);
        path.lineTo(resolvedSize * 0.79f, resolvedSize * 0.31f);
        canvas.drawPath(path, paint);
        break;
      case "present":
        // Screen outline with a stand line underneath; the paint then switches to FILL so the play
        // triangle inside is solid.
        rect.set(resolvedSize * 0.10f, resolvedSize * 0.20f,
            resolvedSize * 0.90f, resolvedSize * 0.74f);
        canvas.drawRoundRect(rect, resolvedSize * 0.08f, resolvedSize * 0.08f, paint);
        canvas.drawLine(resolvedSize * 0.36f, resolvedSize * 0.86f,
            resolvedSize * 0.64f, resolvedSize * 0.86f, paint);
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(resolvedSize * 0.43f, resolvedSize * 0.35f);
        path.lineTo(resolvedSize * 0.62f, resolvedSize * 0.47f);
        path.lineTo(resolvedSize * 0.43f, resolvedSize * 0.59f);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case "mic":
        // Capsule body, then a lower half-arc (start 0°, sweep 180° clockwise from the right side
        // through the bottom) as the holder, then a stem and a base line.
        rect.set(resolvedSize * 0.37f, resolvedSize * 0.14f,
            resolvedSize * 0.63f, resolvedSize * 0.56f);
        canvas.drawRoundRect(rect, resolvedSize * 0.13f, resolvedSize * 0.13f, paint);
        rect.set(resolvedSize * 0.25f, resolvedSize * 0.30f,
            resolvedSize * 0.75f, resolvedSize * 0.70f);
        canvas.drawArc(rect, 0f, 180f, false, paint);
        canvas.drawLine(c, resolvedSize * 0.70f, c, resolvedSize * 0.86f, paint);
        canvas.drawLine(resolvedSize * 0.38f, resolvedSize * 0.86f,
            resolvedSize * 0.62f, resolvedSize * 0.86f, paint);
        break;
      case "av":
        // Three jacks spaced 0.28 apart, at x = 0.22, 0.50 and 0.78 of the side, each a stroked
        // ring with a filled centre dot.
        for (int i = 0; i < 3; i++) {
          float cx = resolvedSize * (0.22f + i * 0.28f);
          canvas.drawCircle(cx, c, resolvedSize * 0.11f, paint);
          // new Paint(paint) copies the current settings, so switching the copy to FILL leaves the
          // stroke paint unchanged for the next ring.
          Paint fill = new Paint(paint);
          fill.setStyle(Paint.Style.FILL);
          canvas.drawCircle(cx, c, resolvedSize * 0.035f, fill);
        }
        break;
      case "usb":
        canvas.drawLine(c, resolvedSize * 0.86f, c, resolvedSize * 0.18f, paint);
        // A separate fill paint lets the arrowhead, the base dot and the square tip be solid while
        // the trunk and branches stay stroked with the original paint.
        Paint fill = new Paint(paint);
        fill.setStyle(Paint.Style.FILL);
        path.moveTo(c, resolvedSize * 0.10f);
        path.lineTo(c - resolvedSize * 0.08f, resolvedSize * 0.22f);
        path.lineTo(c + resolvedSize * 0.08f, resolvedSize * 0.22f);
        path.close();
        canvas.drawPath(path, fill);
        canvas.drawCircle(c, resolvedSize * 0.86f, resolvedSize * 0.07f, fill);
        // Left branch: a diagonal from the trunk up to x = 0.28, then a short vertical ending at a
        // filled dot.
        canvas.drawLine(c, resolvedSize * 0.64f,
            resolvedSize * 0.28f, resolvedSize * 0.48f, paint);
        canvas.drawLine(resolvedSize * 0.28f, resolvedSize * 0.48f,
            resolvedSize * 0.28f, resolvedSize * 0.38f, paint);
        canvas.drawCircle(resolvedSize * 0.28f, resolvedSize * 0.33f,
            resolvedSize * 0.055f, fill);
        // Right branch: a diagonal from lower on the trunk up to x = 0.72, ending at a small
        // filled square instead of a dot.
        canvas.drawLine(c, resolvedSize * 0.54f,
            resolvedSize * 0.72f, resolvedSize * 0.40f, paint);
        canvas.drawLine(resolvedSize * 0.72f, resolvedSize * 0.40f,
            resolvedSize * 0.72f, resolvedSize * 0.32f, paint);
        rect.set(resolvedSize * 0.66f, resolvedSize * 0.22f,
            resolvedSize * 0.78f, resolvedSize * 0.32f);
        canvas.drawRect(rect, fill);
        break;
      case "hdmi":
        // Connector outline with bevelled lower corners, closed so the final edge is drawn with a
        // round join; the inner slot line is then drawn with a thinner 6% stroke.
        path.moveTo(resolvedSize * 0.12f, resolvedSize * 0.34f);
        path.lineTo(resolvedSize * 0.88f, resolvedSize * 0.34f);
        path.lineTo(resolvedSize * 0.88f, resolvedSize * 0.52f);
        path.lineTo(resolvedSize * 0.76f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.24f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.12f, resolvedSize * 0.52f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(resolvedSize * 0.06f);
        canvas.drawLine(resolvedSize * 0.30f, resolvedSize * 0.47f,
            resolvedSize * 0.70f, resolvedSize * 0.47f, paint);
        break;
      case "displayport":
        // Like the hdmi shape but with only the lower-left corner cut, giving an asymmetric
        // outline.
        path.moveTo(resolvedSize * 0.12f, resolvedSize * 0.32f);
        path.lineTo(resolvedSize * 0.88f, resolvedSize * 0.32f);
        path.lineTo(resolvedSize * 0.88f, resolvedSize * 0.68f);
        path.lineTo(resolvedSize * 0.26f, resolvedSize * 0.68f);
        path.lineTo(resolvedSize * 0.12f, resolvedSize * 0.54f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(resolvedSize * 0.06f);
        canvas.drawLine(resolvedSize * 0.32f, resolvedSize * 0.50f,
            resolvedSize * 0.72f, resolvedSize * 0.50f, paint);
        break;
      case "vga":
        path.moveTo(resolvedSize * 0.10f, resolvedSize * 0.30f);
        path.lineTo(resolvedSize * 0.90f, resolvedSize * 0.30f);
        path.lineTo(resolvedSize * 0.80f, resolvedSize * 0.70f);
        path.lineTo(resolvedSize * 0.20f, resolvedSize * 0.70f);
        path.close();
        canvas.drawPath(path, paint);
        Paint contact = new Paint(paint);
        contact.setStyle(Paint.Style.FILL);
        // Two rows of contacts: row 0 has 5 and row 1 has 4, because the column limit is 5 - row;
        // row 1 is shifted right by half a pitch (0.05), so its first contact sits at x = 0.35
        // between the first two of row 0.
        for (int row = 0; row < 2; row++) {
          for (int col = 0; col < 5 - row; col++) {
            canvas.drawCircle(resolvedSize * (0.30f + col * 0.10f + row * 0.05f),
                resolvedSize * (0.44f + row * 0.13f), resolvedSize * 0.025f,
                contact);
          }
        }
        break;
      case "component":
        // Three jacks arranged as a triangle, one centred at the top and two below; each is a ring
        // with a filled dot like the av case.
        float[][] points = {{0.50f, 0.30f}, {0.30f, 0.66f}, {0.70f, 0.66f}};
        for (float[] point : points) {
          canvas.drawCircle(resolvedSize * point[0], resolvedSize * point[1],
              resolvedSize * 0.12f, paint);
          Paint dotFill = new Paint(paint);
          dotFill.setStyle(Paint.Style.FILL);
          canvas.drawCircle(resolvedSize * point[0], resolvedSize * point[1],
              resolvedSize * 0.035f, dotFill);
        }
        break;
      case "scart":
        path.moveTo(resolvedSize * 0.08f, resolvedSize * 0.34f);
        path.lineTo(resolvedSize * 0.92f, resolvedSize * 0.34f);
        path.lineTo(resolvedSize * 0.92f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.20f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.08f, resolvedSize * 0.50f);
        path.close();
        canvas.drawPath(path, paint);
        Paint dot = new Paint(paint);
        dot.setStyle(Paint.Style.FILL);
        // Six pin dots along the vertical centre line, at x = 0.28 to 0.83 in steps of 0.11.
        for (int i = 0; i < 6; i++) {
          canvas.drawCircle(resolvedSize * (0.28f + i * 0.11f), c,
              resolvedSize * 0.025f, dot);
        }
        break;
      case "shelf":
        rect.set(resolvedSize * 0.12f, resolvedSize * 0.20f,
            resolvedSize * 0.88f, resolvedSize * 0.58f);
        canvas.drawRoundRect(rect, resolvedSize * 0.06f, resolvedSize * 0.06f, paint);
        // From here the paint is FILL, so the three tiles under the outline are solid; they start
        // at x = 0.12, 0.39 and 0.66 and are each 0.22 wide.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 3; i++) {
          rect.set(resolvedSize * (0.12f + i * 0.27f), resolvedSize * 0.68f,
              resolvedSize * (0.34f + i * 0.27f), resolvedSize * 0.82f);
          canvas.drawRoundRect(rect, resolvedSize * 0.03f, resolvedSize * 0.03f, paint);
        }
        break;
      case "antenna":
        canvas.drawLine(c, resolvedSize * 0.42f, c, resolvedSize * 0.86f, paint);
        canvas.drawLine(resolvedSize * 0.36f, resolvedSize * 0.86f,
            resolvedSize * 0.64f, resolvedSize * 0.86f, paint);
        // Two concentric arcs of radius 0.14 and 0.28 around the mast top; start -150° with sweep
        // 120° spans from upper-left to upper-right, since canvas angles grow clockwise from the
        // right.
        for (int i = 0; i < 2; i++) {
          float r = resolvedSize * (0.14f + i * 0.14f);
          rect.set(c - r, resolvedSize * 0.36f - r,
              c + r, resolvedSize * 0.36f + r);
          canvas.drawArc(rect, -150f, 120f, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(c, resolvedSize * 0.36f, resolvedSize * 0.06f, paint);
        break;
      case "accessibility":
        // Outer ring uses the default stroke; the figure inside is drawn thinner, at 6%, after the
        // paint is switched back to STROKE following the filled head dot.
        canvas.drawCircle(c, c, resolvedSize * 0.38f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(c, resolvedSize * 0.30f, resolvedSize * 0.05f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resolvedSize * 0.06f);
        canvas.drawLine(resolvedSize * 0.32f, resolvedSize * 0.42f,
            resolvedSize * 0.68f, resolvedSize * 0.42f, paint);
        canvas.drawLine(c, resolvedSize * 0.42f, c, resolvedSize * 0.58f, paint);
        canvas.drawLine(c, resolvedSize * 0.58f, resolvedSize * 0.40f,
            resolvedSize * 0.74f, paint);
        canvas.drawLine(c, resolvedSize * 0.58f, resolvedSize * 0.60f,
            resolvedSize * 0.74f, paint);
        break;
      case "gear":
        paint.setStyle(Paint.Style.FILL);
        // The gear body is drawn by MainActivity.drawGear with this canvas, centre, radius and
        // color; the following CLEAR-mode circle then punches a transparent hole in whatever it
        // drew.
        MainActivity.drawGear(canvas, c, c, resolvedSize * 0.30f, color, 0);
        Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        // PorterDuff CLEAR sets covered pixels to fully transparent whatever the paint color is,
        // so this hole paint needs no color.
        hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(c, c, resolvedSize * 0.13f, hole);
        break;
      case "info":
        // The info, person, remote and several later cases use a slightly thinner 7.5% stroke
        // instead of the 8.5% default.
        paint.setStrokeWidth(resolvedSize * 0.075f);
        canvas.drawCircle(c, c, resolvedSize * 0.36f, paint);
        canvas.drawLine(c, resolvedSize * 0.46f, c, resolvedSize * 0.69f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(c, resolvedSize * 0.32f, resolvedSize * 0.045f, paint);
        break;
      case "person":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        canvas.drawCircle(c, resolvedSize * 0.35f, resolvedSize * 0.16f, paint);
        // The body oval extends below the bitmap (bottom at 1.12 of the side), but the arc from
        // 195° sweeping 150° covers only its upper part, so the visible shoulders stay inside the
        // bounds.
        rect.set(resolvedSize * 0.19f, resolvedSize * 0.58f,
            resolvedSize * 0.81f, resolvedSize * 1.12f);
        canvas.drawArc(rect, 195f, 150f, false, paint);
        break;
      case "remote":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // The body outline and the large ring are stroked; after the switch to FILL, the top dot
        // and the four small buttons are solid.
        rect.set(resolvedSize * 0.28f, resolvedSize * 0.10f,
            resolvedSize * 0.72f, resolvedSize * 0.90f);
        canvas.drawRoundRect(rect, resolvedSize * 0.14f, resolvedSize * 0.14f, paint);
        canvas.drawCircle(c, resolvedSize * 0.42f, resolvedSize * 0.12f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(c, resolvedSize * 0.22f, resolvedSize * 0.04f, paint);
        canvas.drawCircle(resolvedSize * 0.41f, resolvedSize * 0.66f,
            resolvedSize * 0.035f, paint);
        canvas.drawCircle(resolvedSize * 0.59f, resolvedSize * 0.66f,
            resolvedSize * 0.035f, paint);
        canvas.drawCircle(resolvedSize * 0.41f, resolvedSize * 0.77f,
            resolvedSize * 0.035f, paint);
        canvas.drawCircle(resolvedSize * 0.59f, resolvedSize * 0.77f,
            resolvedSize * 0.035f, paint);
        break;
      case "moon":
        paint.setStyle(Paint.Style.FILL);
        // The crescent is a filled circle minus a second circle offset up and right; Path.op with
        // DIFFERENCE removes the overlap before drawing.
        path.addCircle(c, c, resolvedSize * 0.34f, Path.Direction.CW);
        Path cut = new Path();
        cut.addCircle(c + resolvedSize * 0.20f, c - resolvedSize * 0.14f,
            resolvedSize * 0.30f, Path.Direction.CW);
        path.op(cut, Path.Op.DIFFERENCE);
        canvas.drawPath(path, paint);
        break;
      case "more":
        paint.setStyle(Paint.Style.FILL);
        // Three filled dots on the centre line at x = 0.25, 0.50 and 0.75.
        canvas.drawCircle(resolvedSize * 0.25f, c, resolvedSize * 0.08f, paint);
        canvas.drawCircle(c, c, resolvedSize * 0.08f, paint);
        canvas.drawCircle(resolvedSize * 0.75f, c, resolvedSize * 0.08f, paint);
        break;
      case "wifi":
        // Three arcs around (c, 0.78 of the side) with radii 0.16, 0.31 and 0.46; start -135° with
        // sweep 90° keeps each arc centred on straight up. A filled dot marks their shared centre.
        for (int i = 0; i < 3; i++) {
          float r = resolvedSize * (0.16f + i * 0.15f);
          rect.set(c - r, resolvedSize * 0.78f - r,
              c + r, resolvedSize * 0.78f + r);
          canvas.drawArc(rect, -135f, 90f, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(c, resolvedSize * 0.78f, resolvedSize * 0.06f, paint);
        break;
      case "audio":
        // Two arcs around the centre with radii 0.20 and 0.36; start 140° sweeping 260° leaves a
        // 100° opening at the bottom, where the filled triangle stand is drawn.
        for (int i = 0; i < 2; i++) {
          float r = resolvedSize * (0.20f + i * 0.16f);
          rect.set(c - r, resolvedSize * 0.50f - r,
              c + r, resolvedSize * 0.50f + r);
          canvas.drawArc(rect, 140f, 260f, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(c, resolvedSize * 0.52f);
        path.lineTo(c + resolvedSize * 0.20f, resolvedSize * 0.86f);
        path.lineTo(c - resolvedSize * 0.20f, resolvedSize * 0.86f);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case "bluetooth":
        paint.setStrokeWidth(resolvedSize * 0.08f);
        // An open path (no close) tracing the rune: from lower-left up to the right, down to the
        // bottom point, up the spine to the top point, then down-left; the round joins soften each
        // corner.
        path.moveTo(resolvedSize * 0.30f, resolvedSize * 0.32f);
        path.lineTo(resolvedSize * 0.70f, resolvedSize * 0.68f);
        path.lineTo(c, resolvedSize * 0.86f);
        path.lineTo(c, resolvedSize * 0.14f);
        path.lineTo(resolvedSize * 0.70f, resolvedSize * 0.32f);
        path.lineTo(resolvedSize * 0.30f, resolvedSize * 0.68f);
        canvas.drawPath(path, paint);
        break;
      case "ethernet":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Network tree: a stem from the top box, a crossbar, and two drops to the lower boxes; the
        // three boxes are then filled rounded squares.
        canvas.drawLine(c, resolvedSize * 0.36f, c, resolvedSize * 0.50f, paint);
        canvas.drawLine(resolvedSize * 0.27f, resolvedSize * 0.50f,
            resolvedSize * 0.73f, resolvedSize * 0.50f, paint);
        canvas.drawLine(resolvedSize * 0.27f, resolvedSize * 0.50f,
            resolvedSize * 0.27f, resolvedSize * 0.62f, paint);
        canvas.drawLine(resolvedSize * 0.73f, resolvedSize * 0.50f,
            resolvedSize * 0.73f, resolvedSize * 0.62f, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.set(c - resolvedSize * 0.12f, resolvedSize * 0.14f,
            c + resolvedSize * 0.12f, resolvedSize * 0.36f);
        canvas.drawRoundRect(rect, resolvedSize * 0.04f, resolvedSize * 0.04f, paint);
        rect.set(resolvedSize * 0.15f, resolvedSize * 0.62f,
            resolvedSize * 0.39f, resolvedSize * 0.84f);
        canvas.drawRoundRect(rect, resolvedSize * 0.04f, resolvedSize * 0.04f, paint);
        rect.set(resolvedSize * 0.61f, resolvedSize * 0.62f,
            resolvedSize * 0.85f, resolvedSize * 0.84f);
        canvas.drawRoundRect(rect, resolvedSize * 0.04f, resolvedSize * 0.04f, paint);
        break;
      case "svideo":
        canvas.drawCircle(c, c, resolvedSize * 0.32f, paint);
        // The pin copy is FILL, so the four pins and the key block are solid while the outer ring
        // stays stroked.
        Paint pin = new Paint(paint);
        pin.setStyle(Paint.Style.FILL);
        float[][] pins = {{0.38f, 0.42f}, {0.62f, 0.42f},
            {0.36f, 0.60f}, {0.64f, 0.60f}};
        for (float[] item : pins) {
          canvas.drawCircle(resolvedSize * item[0], resolvedSize * item[1],
              resolvedSize * 0.04f, pin);
        }
        rect.set(resolvedSize * 0.45f, resolvedSize * 0.68f,
            resolvedSize * 0.55f, resolvedSize * 0.76f);
        canvas.drawRect(rect, pin);
        break;
      case "scene":
        rect.set(resolvedSize * 0.12f, resolvedSize * 0.18f,
            resolvedSize * 0.88f, resolvedSize * 0.82f);
        canvas.drawRoundRect(rect, resolvedSize * 0.10f, resolvedSize * 0.10f, paint);
        canvas.drawCircle(resolvedSize * 0.34f, resolvedSize * 0.38f,
            resolvedSize * 0.07f, paint);
        // An open polyline forms two peaks across the frame under the circle; it is not closed, so
        // no line is drawn back along the bottom.
        path.moveTo(resolvedSize * 0.16f, resolvedSize * 0.78f);
        path.lineTo(resolvedSize * 0.42f, resolvedSize * 0.50f);
        path.lineTo(resolvedSize * 0.58f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.72f, resolvedSize * 0.46f);
        path.lineTo(resolvedSize * 0.86f, resolvedSize * 0.78f);
        canvas.drawPath(path, paint);
        break;
      case "shield":
        // Shield outline: a straight edge from the top centre to the upper-right, a cubic curve
        // down to the bottom point, a mirrored cubic up to the upper-left, and close back to the
        // top; a two-segment tick is stroked inside it.
        path.moveTo(c, resolvedSize * 0.12f);
        path.lineTo(resolvedSize * 0.80f, resolvedSize * 0.26f);
        path.cubicTo(resolvedSize * 0.80f, resolvedSize * 0.58f,
            resolvedSize * 0.68f, resolvedSize * 0.78f, c, resolvedSize * 0.90f);
        path.cubicTo(resolvedSize * 0.32f, resolvedSize * 0.78f,
            resolvedSize * 0.20f, resolvedSize * 0.58f, resolvedSize * 0.20f,
            resolvedSize * 0.26f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawLine(resolvedSize * 0.38f, resolvedSize * 0.50f,
            resolvedSize * 0.47f, resolvedSize * 0.60f, paint);
        canvas.drawLine(resolvedSize * 0.47f, resolvedSize * 0.60f,
            resolvedSize * 0.64f, resolvedSize * 0.40f, paint);
        break;
      case "sliders":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Each slider line is split into two segments with a gap around its knob circle (0.63 on
        // the top line, 0.37 on the bottom line), so the stroke never crosses the ring.
        canvas.drawLine(resolvedSize * 0.16f, resolvedSize * 0.30f,
            resolvedSize * 0.54f, resolvedSize * 0.30f, paint);
        canvas.drawLine(resolvedSize * 0.72f, resolvedSize * 0.30f,
            resolvedSize * 0.84f, resolvedSize * 0.30f, paint);
        canvas.drawCircle(resolvedSize * 0.63f, resolvedSize * 0.30f,
            resolvedSize * 0.085f, paint);
        canvas.drawLine(resolvedSize * 0.16f, resolvedSize * 0.70f,
            resolvedSize * 0.28f, resolvedSize * 0.70f, paint);
        canvas.drawLine(resolvedSize * 0.46f, resolvedSize * 0.70f,
            resolvedSize * 0.84f, resolvedSize * 0.70f, paint);
        canvas.drawCircle(resolvedSize * 0.37f, resolvedSize * 0.70f,
            resolvedSize * 0.085f, paint);
        break;
      case "check_on":
        paint.setStyle(Paint.Style.FILL);
        // check_on ignores the color argument: a fixed opaque fill disc with a white tick stroked
        // over it.
        paint.setColor(0xFF30D158);
        canvas.drawCircle(c, c, resolvedSize * 0.42f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(resolvedSize * 0.10f);
        path.moveTo(resolvedSize * 0.30f, resolvedSize * 0.52f);
        path.lineTo(resolvedSize * 0.44f, resolvedSize * 0.66f);
        path.lineTo(resolvedSize * 0.70f, resolvedSize * 0.36f);
        canvas.drawPath(path, paint);
        break;
      case "check_off":
        paint.setStyle(Paint.Style.STROKE);
        // The two check_off variants also ignore the color argument and stroke a partly
        // transparent ring, light for this case and dark for check_off_dark.
        paint.setColor(0x6BFFFFFF);
        paint.setStrokeWidth(resolvedSize * 0.08f);
        canvas.drawCircle(c, c, resolvedSize * 0.38f, paint);
        break;
      case "check_off_dark":
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x52000000);
        paint.setStrokeWidth(resolvedSize * 0.08f);
        canvas.drawCircle(c, c, resolvedSize * 0.38f, paint);
        break;
      case "chevron":
        paint.setStrokeWidth(resolvedSize * 0.09f);
        // Right-pointing chevron, an open two-segment path with its tip at (0.65, centre).
        path.moveTo(resolvedSize * 0.40f, resolvedSize * 0.25f);
        path.lineTo(resolvedSize * 0.65f, c);
        path.lineTo(resolvedSize * 0.40f, resolvedSize * 0.75f);
        canvas.drawPath(path, paint);
        break;
      case "globe":
        // Globe: outer ring, equator line, and a narrow oval meridian, all stroked with the
        // default width.
        canvas.drawCircle(c, c, resolvedSize * 0.36f, paint);
        canvas.drawLine(resolvedSize * 0.14f, c, resolvedSize * 0.86f, c, paint);
        rect.set(resolvedSize * 0.32f, resolvedSize * 0.14f,
            resolvedSize * 0.68f, resolvedSize * 0.86f);
        canvas.drawOval(rect, paint);
        break;
      case "updown":
        paint.setStrokeWidth(resolvedSize * 0.09f);
        // Two separate subpaths in one Path, because the second moveTo starts a new contour: an
        // upward caret above the centre and a downward caret below it.
        path.moveTo(resolvedSize * 0.33f, resolvedSize * 0.40f);
        path.lineTo(c, resolvedSize * 0.23f);
        path.lineTo(resolvedSize * 0.67f, resolvedSize * 0.40f);
        path.moveTo(resolvedSize * 0.33f, resolvedSize * 0.60f);
        path.lineTo(c, resolvedSize * 0.77f);
        path.lineTo(resolvedSize * 0.67f, resolvedSize * 0.60f);
        canvas.drawPath(path, paint);
        break;
      case "pin":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Map pin: from the bottom tip a cubic runs up the left side to y = 0.42, arcTo then adds
        // the upper half of a circle of radius 0.27 (start 180°, sweep 180° clockwise over the
        // top), and a mirrored cubic returns to the tip.
        path.moveTo(c, resolvedSize * 0.88f);
        path.cubicTo(resolvedSize * 0.23f, resolvedSize * 0.63f,
            resolvedSize * 0.23f, resolvedSize * 0.44f,
            resolvedSize * 0.23f, resolvedSize * 0.42f);
        rect.set(resolvedSize * 0.23f, resolvedSize * 0.15f,
            resolvedSize * 0.77f, resolvedSize * 0.69f);
        // With forceMoveTo false, arcTo joins the arc to the current point with a line instead of
        // starting a new contour, which keeps the outline continuous.
        path.arcTo(rect, 180f, 180f, false);
        path.cubicTo(resolvedSize * 0.77f, resolvedSize * 0.44f,
            resolvedSize * 0.77f, resolvedSize * 0.63f, c, resolvedSize * 0.88f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(c, resolvedSize * 0.42f, resolvedSize * 0.10f, paint);
        break;
      case "house":
        // The roof is an open two-segment path; the walls are a rounded rectangle overlapping it
        // from y = 0.42, and a short vertical line marks the door.
        path.moveTo(resolvedSize * 0.16f, resolvedSize * 0.48f);
        path.lineTo(c, resolvedSize * 0.16f);
        path.lineTo(resolvedSize * 0.84f, resolvedSize * 0.48f);
        canvas.drawPath(path, paint);
        rect.set(resolvedSize * 0.26f, resolvedSize * 0.42f,
            resolvedSize * 0.74f, resolvedSize * 0.84f);
        canvas.drawRoundRect(rect, resolvedSize * 0.04f, resolvedSize * 0.04f, paint);
        canvas.drawLine(c, resolvedSize * 0.84f, c, resolvedSize * 0.64f, paint);
        break;
      case "cloud":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Cloud outline built from a base line and three arcs; negative sweeps run
        // counter-clockwise, and each arcTo links to the previous point, so the shape is one
        // continuous contour closed back to the base start.
        path.moveTo(resolvedSize * 0.30f, resolvedSize * 0.76f);
        path.lineTo(resolvedSize * 0.72f, resolvedSize * 0.76f);
        rect.set(resolvedSize * 0.56f, resolvedSize * 0.46f,
            resolvedSize * 0.86f, resolvedSize * 0.76f);
        path.arcTo(rect, 90f, -180f, false);
        rect.set(resolvedSize * 0.32f, resolvedSize * 0.24f,
            resolvedSize * 0.74f, resolvedSize * 0.66f);
        path.arcTo(rect, 15f, -185f, false);
        rect.set(resolvedSize * 0.14f, resolvedSize * 0.44f,
            resolvedSize * 0.46f, resolvedSize * 0.76f);
        path.arcTo(rect, 270f, -180f, false);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case "update":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        canvas.drawCircle(c, c, resolvedSize * 0.36f, paint);
        // Download mark: a vertical shaft with an open arrowhead ending at y = 0.68, inside a
        // ring.
        canvas.drawLine(c, resolvedSize * 0.30f, c, resolvedSize * 0.66f, paint);
        path.moveTo(resolvedSize * 0.36f, resolvedSize * 0.52f);
        path.lineTo(c, resolvedSize * 0.68f);
        path.lineTo(resolvedSize * 0.64f, resolvedSize * 0.52f);
        canvas.drawPath(path, paint);
        break;
      case "input":
        rect.set(resolvedSize * 0.30f, resolvedSize * 0.20f,
            resolvedSize * 0.88f, resolvedSize * 0.80f);
        // The path traces a rounded rectangle from x = 0.30 to 0.88 with quadratic corners, but
        // starts at y = 0.36 and ends at y = 0.64 on the left edge, leaving a gap where the arrow
        // enters.
        path.moveTo(resolvedSize * 0.30f, resolvedSize * 0.36f);
        path.lineTo(resolvedSize * 0.30f, resolvedSize * 0.28f);
        path.quadTo(resolvedSize * 0.30f, resolvedSize * 0.20f,
            resolvedSize * 0.38f, resolvedSize * 0.20f);
        path.lineTo(resolvedSize * 0.80f, resolvedSize * 0.20f);
        path.quadTo(resolvedSize * 0.88f, resolvedSize * 0.20f,
            resolvedSize * 0.88f, resolvedSize * 0.28f);
        path.lineTo(resolvedSize * 0.88f, resolvedSize * 0.72f);
        path.quadTo(resolvedSize * 0.88f, resolvedSize * 0.80f,
            resolvedSize * 0.80f, resolvedSize * 0.80f);
        path.lineTo(resolvedSize * 0.38f, resolvedSize * 0.80f);
        path.quadTo(resolvedSize * 0.30f, resolvedSize * 0.80f,
            resolvedSize * 0.30f, resolvedSize * 0.72f);
        path.lineTo(resolvedSize * 0.30f, resolvedSize * 0.64f);
        canvas.drawPath(path, paint);
        // Arrow shaft from outside the box at x = 0.10 to its tip at x = 0.60, plus two head
        // strokes meeting at that tip.
        canvas.drawLine(resolvedSize * 0.10f, c, resolvedSize * 0.60f, c, paint);
        canvas.drawLine(resolvedSize * 0.47f, resolvedSize * 0.37f,
            resolvedSize * 0.60f, c, paint);
        canvas.drawLine(resolvedSize * 0.47f, resolvedSize * 0.63f,
            resolvedSize * 0.60f, c, paint);
        break;
      case "power":
        rect.set(resolvedSize * 0.18f, resolvedSize * 0.20f,
            resolvedSize * 0.82f, resolvedSize * 0.84f);
        // The arc from -60° sweeping 300° stops at 240°, leaving a 60° gap centred on the top,
        // where the vertical stroke stands.
        canvas.drawArc(rect, -60f, 300f, false, paint);
        canvas.drawLine(c, resolvedSize * 0.10f, c, resolvedSize * 0.48f, paint);
        break;
      case "apps":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Four stroked rounded squares in a 2×2 grid, each 0.29 wide, separated by a 0.12 gap
        // between 0.44 and 0.56.
        rect.set(resolvedSize * 0.15f, resolvedSize * 0.15f,
            resolvedSize * 0.44f, resolvedSize * 0.44f);
        canvas.drawRoundRect(rect, resolvedSize * 0.08f, resolvedSize * 0.08f, paint);
        rect.set(resolvedSize * 0.56f, resolvedSize * 0.15f,
            resolvedSize * 0.85f, resolvedSize * 0.44f);
        canvas.drawRoundRect(rect, resolvedSize * 0.08f, resolvedSize * 0.08f, paint);
        rect.set(resolvedSize * 0.15f, resolvedSize * 0.56f,
            resolvedSize * 0.44f, resolvedSize * 0.85f);
        canvas.drawRoundRect(rect, resolvedSize * 0.08f, resolvedSize * 0.08f, paint);
        rect.set(resolvedSize * 0.56f, resolvedSize * 0.56f,
            resolvedSize * 0.85f, resolvedSize * 0.85f);
        canvas.drawRoundRect(rect, resolvedSize * 0.08f, resolvedSize * 0.08f, paint);
        break;
      case "controls":
        paint.setStrokeWidth(resolvedSize * 0.07f);
        // The top pill is stroked with a small ring; the bottom pill is filled, and a CLEAR-mode
        // circle then erases a round knob from it so the background shows through.
        rect.set(resolvedSize * 0.14f, resolvedSize * 0.20f,
            resolvedSize * 0.86f, resolvedSize * 0.44f);
        canvas.drawRoundRect(rect, resolvedSize * 0.12f, resolvedSize * 0.12f, paint);
        canvas.drawCircle(resolvedSize * 0.66f, resolvedSize * 0.32f,
            resolvedSize * 0.05f, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.set(resolvedSize * 0.14f, resolvedSize * 0.56f,
            resolvedSize * 0.86f, resolvedSize * 0.80f);
        canvas.drawRoundRect(rect, resolvedSize * 0.12f, resolvedSize * 0.12f, paint);
        Paint notch = new Paint(Paint.ANTI_ALIAS_FLAG);
        notch.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(resolvedSize * 0.34f, resolvedSize * 0.68f,
            resolvedSize * 0.07f, notch);
        break;
      case "timer":
        canvas.drawCircle(c, c, resolvedSize * 0.34f, paint);
        canvas.drawLine(c, c, c - resolvedSize * 0.12f,
            c - resolvedSize * 0.14f, paint);
        canvas.drawLine(c, resolvedSize * 0.16f, c, resolvedSize * 0.24f, paint);
        break;
      case "trash":
        paint.setStyle(Paint.Style.FILL);
        // Drawn on a 24-unit grid
        float grid = resolvedSize / 24f;
        rect.set(grid * 6f, grid * 7f, grid * 18f, grid * 21f);
        canvas.drawRoundRect(rect, grid * 2f, grid * 2f, paint);
        // A square-cornered rect over the top three units of the body fills in its rounded upper
        // corners, so only the bottom corners appear rounded.
        canvas.drawRect(grid * 6f, grid * 7f, grid * 18f, grid * 10f, paint);
        // The lid is a closed polygon: a bar from y = 4 to 6 units with a raised handle from x =
        // 9.5 to 14.5 whose slanted ends reach up to y = 3.
        path.moveTo(grid * 19f, grid * 4f);
        path.lineTo(grid * 15.5f, grid * 4f);
        path.lineTo(grid * 14.5f, grid * 3f);
        path.lineTo(grid * 9.5f, grid * 3f);
        path.lineTo(grid * 8.5f, grid * 4f);
        path.lineTo(grid * 5f, grid * 4f);
        path.lineTo(grid * 5f, grid * 6f);
        path.lineTo(grid * 19f, grid * 6f);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case "recents":
        paint.setStyle(Paint.Style.FILL);
        // Drawn on a 24-unit grid
        float cell = resolvedSize / 24f;
        // Three filled rounded cards: a tall centre card 6 units wide flanked by two shorter
        // 4-unit cards, each inset 2 units from the top and bottom of the centre one.
        rect.set(cell * 3f, cell * 5f, cell * 7f, cell * 19f);
        canvas.drawRoundRect(rect, cell * 1.2f, cell * 1.2f, paint);
        rect.set(cell * 9f, cell * 3f, cell * 15f, cell * 21f);
        canvas.drawRoundRect(rect, cell * 1.5f, cell * 1.5f, paint);
        rect.set(cell * 17f, cell * 5f, cell * 21f, cell * 19f);
        canvas.drawRoundRect(rect, cell * 1.2f, cell * 1.2f, paint);
        break;
      case "ambient":
        paint.setStyle(Paint.Style.FILL);
        // Each sparkle is a four-point star: quadTo curves between the four tips all use the star
        // centre as their control point, which bends the sides inward. The large star has
        // half-size 0.30 at (0.44, 0.52) and the small one 0.14 at (0.74, 0.26).
        float bigX = resolvedSize * 0.44f;
        float bigY = resolvedSize * 0.52f;
        float big = resolvedSize * 0.30f;
        path.moveTo(bigX, bigY - big);
        path.quadTo(bigX, bigY, bigX + big, bigY);
        path.quadTo(bigX, bigY, bigX, bigY + big);
        path.quadTo(bigX, bigY, bigX - big, bigY);
        path.quadTo(bigX, bigY, bigX, bigY - big);
        path.close();
        canvas.drawPath(path, paint);
        Path sparkle = new Path();
        float star = resolvedSize * 0.14f;
        float sx = resolvedSize * 0.74f;
        float sy = resolvedSize * 0.26f;
        sparkle.moveTo(sx, sy - star);
        sparkle.quadTo(sx, sy, sx + star, sy);
        sparkle.quadTo(sx, sy, sx, sy + star);
        sparkle.quadTo(sx, sy, sx - star, sy);
        sparkle.quadTo(sx, sy, sx, sy - star);
        sparkle.close();
        canvas.drawPath(sparkle, paint);
        break;
      case "refresh":
        rect.set(resolvedSize * 0.20f, resolvedSize * 0.20f,
            resolvedSize * 0.80f, resolvedSize * 0.80f);
        // A 300° arc of radius 0.30 starting at -60°, i.e. upper right, which leaves a gap between
        // 240° and 300°.
        canvas.drawArc(rect, -60f, 300f, false, paint);
        float endAngle = -60f;
        // The arrowhead sits at the arc's start angle of -60°: cos is 0.5 and sin is about -0.866,
        // so for 48 px, ax = 24 + 0.5 × 14.4 = 31.2 and ay ≈ 24 - 12.47 = 11.53, which lies on the
        // arc.
        float ax = c + (float) Math.cos(Math.toRadians(endAngle)) * resolvedSize * 0.30f;
        float ay = c + (float) Math.sin(Math.toRadians(endAngle)) * resolvedSize * 0.30f;
        // The arrowhead is an open two-segment path meeting at (ax, ay), with one arm pointing
        // left and one pointing down.
        path.moveTo(ax - resolvedSize * 0.16f, ay - resolvedSize * 0.04f);
        path.lineTo(ax, ay);
        path.lineTo(ax - resolvedSize * 0.02f, ay + resolvedSize * 0.16f);
        canvas.drawPath(path, paint);
        break;
      case "gamepad":
        rect.set(resolvedSize * 0.08f, resolvedSize * 0.30f,
            resolvedSize * 0.92f, resolvedSize * 0.74f);
        paint.setStyle(Paint.Style.FILL);
        // The controller body is drawn solid first; everything after it is drawn in CLEAR mode, so
        // the d-pad cross and the two buttons become transparent holes instead of painted marks.
        canvas.drawRoundRect(rect, resolvedSize * 0.20f, resolvedSize * 0.20f, paint);
        paint.setColor(Color.BLACK);
        // Under CLEAR the paint color has no effect; only the stroke and fill geometry decides
        // which pixels are erased.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resolvedSize * 0.06f);
        canvas.drawLine(resolvedSize * 0.24f, c + resolvedSize * 0.02f,
            resolvedSize * 0.38f, c + resolvedSize * 0.02f, paint);
        canvas.drawLine(resolvedSize * 0.31f, c - resolvedSize * 0.05f,
            resolvedSize * 0.31f, c + resolvedSize * 0.09f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(resolvedSize * 0.66f, c - resolvedSize * 0.03f,
            resolvedSize * 0.035f, paint);
        canvas.drawCircle(resolvedSize * 0.74f, c + resolvedSize * 0.06f,
            resolvedSize * 0.035f, paint);
        // Resets the transfer mode after the holes are erased, so the paint no longer clears
        // pixels.
        paint.setXfermode(null);
        break;
      case "bolt":
        paint.setStrokeWidth(resolvedSize * 0.075f);
        // Lightning bolt as one closed six-point polygon, stroked rather than filled, so it shows
        // as an outline.
        path.moveTo(resolvedSize * 0.54f, resolvedSize * 0.12f);
        path.lineTo(resolvedSize * 0.23f, resolvedSize * 0.55f);
        path.lineTo(resolvedSize * 0.47f, resolvedSize * 0.55f);
        path.lineTo(resolvedSize * 0.44f, resolvedSize * 0.88f);
        path.lineTo(resolvedSize * 0.77f, resolvedSize * 0.44f);
        path.lineTo(resolvedSize * 0.52f, resolvedSize * 0.44f);
        path.close();
        canvas.drawPath(path, paint);
        break;
      case "memory":
        rect.set(resolvedSize * 0.22f, resolvedSize * 0.28f,
            resolvedSize * 0.78f, resolvedSize * 0.72f);
        canvas.drawRoundRect(rect, resolvedSize * 0.06f, resolvedSize * 0.06f, paint);
        // Four pins above and four below the chip body, at x = 0.30, 0.43, 0.56 and 0.69, each a
        // 0.12-long stroke ending at the body edge.
        for (int i = 0; i < 4; i++) {
          float x = resolvedSize * (0.30f + i * 0.13f);
          canvas.drawLine(x, resolvedSize * 0.16f, x, resolvedSize * 0.28f, paint);
          canvas.drawLine(x, resolvedSize * 0.72f, x, resolvedSize * 0.84f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // A small filled square inside the chip outline, offset left of centre.
        rect.set(resolvedSize * 0.36f, resolvedSize * 0.42f,
            resolvedSize * 0.50f, resolvedSize * 0.58f);
        canvas.drawRect(rect, paint);
        break;
    }
    // Runs for every type, including unknown ones that leave the bitmap blank, and may evict the
    // least recently used entry once 160 are held.
    synchronized (CACHE) { CACHE.put(key, bitmap); }
    return bitmap;
  }
}
