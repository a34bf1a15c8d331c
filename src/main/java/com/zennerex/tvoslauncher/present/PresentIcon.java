package com.zennerex.tvoslauncher.present;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws the presentation banner as a {@link Bitmap}: translucent white
 * "slides" stacked behind a front card with a gradient play triangle and a
 * row of dots, over a diagonal gradient from {@link #FROM} to {@link #TO}.
 */
public final class PresentIcon {

  /** Gradient start (top-left). */
  static final int FROM = 0xFF7B5CFF;
  /** Gradient end (bottom-right). */
  static final int TO = 0xFF0A84FF;

  private PresentIcon() {}

  /**
   * Returns a {@code width}x{@code height} banner bitmap: light translucent
   * panels stacked behind a white "slide" with a centered play triangle and
   * a row of navigation dots.
   */
  public static Bitmap banner(int width, int height) {
    // The bitmap is ARGB_8888; the translucent panels and the glow depend on its alpha channel.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    // Diagonal gradient base — FROM -> TO.
    paint.setShader(new LinearGradient(0, 0, width, height, FROM, TO, Shader.TileMode.CLAMP));
    canvas.drawRect(0, 0, width, height, paint);

    // Faint top-left glow: a big radial white wash fading out, drawn at low
    // alpha over the gradient underneath.
    paint.setShader(
        new RadialGradient(
            width * 0.20f,
            0f,
            width * 0.75f,
            0x40FFFFFF,
            0x00FFFFFF,
            Shader.TileMode.CLAMP));
    canvas.drawRect(0, 0, width, height, paint);
    // Clear the shader before the stack panels. While a shader is set it overrides setColor, so
    // the panels would repeat the glow.
    paint.setShader(null);

    float cardH = height * 0.50f;
    // The card is always 16:9 and sized from the height. For height 320, cardH = 160, cardW ≈
    // 284.4 and radius = 16.
    float cardW = cardH * 16f / 9f;
    float radius = height * 0.05f;
    // Push the whole stack slightly right of and below center.
    float centerX = width * 0.5f + height * 0.035f;
    float centerY = height * 0.5f + height * 0.04f;

    RectF cardRect = new RectF();

    // Two translucent "queued slides" peeking out up-left of the front card,
    // the farther one fainter.
    int[] stackAlphas = {0x38, 0x6E};
    for (int i = 0; i < stackAlphas.length; i++) {
      // Offsets are drawn back to front. i = 0 is two steps up-left at alpha 0x38, and i = 1 is
      // one step at 0x6E. For height 320 the step is 19.2, so the offsets are 38.4 and 19.2.
      float offset = (stackAlphas.length - i) * (height * 0.06f);
      cardRect.set(
          centerX - cardW / 2 - offset,
          centerY - cardH / 2 - offset,
          centerX + cardW / 2 - offset,
          centerY + cardH / 2 - offset);
      paint.setColor(Color.argb(stackAlphas[i], 0xFF, 0xFF, 0xFF));
      canvas.drawRoundRect(cardRect, radius, radius, paint);
    }

    // The "slide" itself — a near-white card with a soft tint at the bottom
    // via a vertical gradient, lifted by a drop shadow.
    cardRect.set(
        centerX - cardW / 2, centerY - cardH / 2,
        centerX + cardW / 2, centerY + cardH / 2);

    // The shadow is drawn only under the front card. It is cleared right after, so the triangle
    // and dots cast none.
    paint.setAlpha(0xFF);
    paint.setShadowLayer(radius, 0, height * 0.02f, 0x40000040);
    paint.setShader(
        new LinearGradient(
            0,
            cardRect.top,
            0,
            cardRect.bottom,
            0xFFFFFFFF,
            0xFFEDEFF6,
            Shader.TileMode.CLAMP));
    canvas.drawRoundRect(cardRect, radius, radius, paint);
    paint.clearShadowLayer();

    // Center mark: a play triangle with rounded corners, nudged right so its
    // centroid sits near the card's center.
    float triangleH = cardH * 0.36f;
    float triangleCX = cardRect.centerX() + triangleH * 0.12f;
    float triangleCY = cardRect.centerY() - cardH * 0.05f;
    Path triangle = new Path();
    // The vertices sit at -0.45h and +0.55h across and ±0.52h down. The centroid is about 0.117h
    // left of triangleCX, so the +0.12h nudge leaves it about 0.003h right of the card's center.
    // Vertically it sits 0.05·cardH above center.
    triangle.moveTo(triangleCX - triangleH * 0.45f, triangleCY - triangleH * 0.52f);
    triangle.lineTo(triangleCX + triangleH * 0.55f, triangleCY);
    triangle.lineTo(triangleCX - triangleH * 0.45f, triangleCY + triangleH * 0.52f);
    triangle.close();

    paint.setShader(
        new LinearGradient(
            cardRect.left, cardRect.top, cardRect.right, cardRect.bottom,
            FROM, TO, Shader.TileMode.CLAMP));
    // This rounds the triangle's corners with radius 0.16·triangleH. It is reset after drawing so
    // the effect doesn't carry to later draws.
    paint.setPathEffect(new CornerPathEffect(triangleH * 0.16f));
    canvas.drawPath(triangle, paint);
    paint.setPathEffect(null);

    // Bottom row of three page-indicator dots. The first dot uses the
    // gradient (current slide); the others are faint.
    float dotR = cardH * 0.032f;
    float dotY = cardRect.bottom - cardH * 0.14f;
    float dotGap = dotR * 3.4f;
    for (int i = 0; i < 3; i++) {
      // The dots sit at center − gap, center and center + gap, so the highlighted first dot is the
      // leftmost. A gap of 3.4r leaves 1.4r of space between dots.
      float dotX = cardRect.centerX() + (i - 1) * dotGap;
      if (i == 0) {
        paint.setShader(
            new LinearGradient(
                cardRect.left, 0, cardRect.right, 0, FROM, TO, Shader.TileMode.CLAMP));
      } else {
        // The shader must go before the flat colour can take effect.
        paint.setShader(null);
        paint.setColor(0x33202040);
      }
      canvas.drawCircle(dotX, dotY, dotR, paint);
    }

    return bitmap;
  }
}
