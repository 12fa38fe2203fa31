/*
 * Draws a button whose progress, fill, appears as a skewed band with a gradient and repeating
 * diagonal stripes, plus an optional accent glow outside its rounded outline. fill, shineOffset,
 * glowAlpha and glowBlur are read at draw time. onSizeChanged builds the outline path and, below
 * API 28, a pre-blurred glow bitmap. onDraw paints the glow outside the outline and then hands
 * over to ZyBox's onDraw; the band is drawn in drawContent.
 */
package com.selderel.optimize.ui.modemain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

import unnamed.AbstractDecoder;
import androidx.core.graphics.ColorUtils;

public class HoldButtonView extends ZyBox {
  public final int fillStartColor;
  public final int accentColor;
  public final int glowColor2;
  public final int stripeColor;

  public final Paint fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint glowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path fillPath = new Path();
  public final Path clipPath2 = new Path();
  public final RectF bounds = new RectF();
  public final float density = getResources().getDisplayMetrics().density;
  public Bitmap shadowBitmap;

  /**
   * Fraction of the inner width to fill; zero or less draws no band.
   */
  public float fill;
  /**
   * Added to the stripe gradient's start x; because the gradient repeats, the pattern cycles as
   * this grows.
   */
  public float shineOffset;
  public float glowAlpha;
  public float glowBlur;

  public HoldButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    fillStartColor = context.getColor(R.color.zy_hold_fill_0);
    accentColor = context.getColor(R.color.zy_accent_fill);
    glowColor2 = accentColor;
    stripeColor = context.getColor(R.color.zy_stripe_20);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float radius = getCornerRadius(getWidth(), getHeight());
    clipPath2.reset();
    clipPath2.addRoundRect(
        new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    // The shadow bitmap bakes in the size and corner radius, so it is rebuilt on every size
    // change.
    rebuildBlurShadow(w, h, radius);
  }

  public float getFill() {
    return fill;
  }

  public float getGlowAlpha() {
    return glowAlpha;
  }

  public float getGlowBlur() {
    return glowBlur;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // outer glow, clipped out of the button shape
    if (glowAlpha > 0f && glowBlur > 0f) {
      canvas.save();
      // Excludes the button's own shape, so the glow shows only around it; Canvas.clipOutPath
      // needs API 26.
      canvas.clipOutPath(clipPath2);
      if (shadowBitmap != null) {
        int flags = 2 ^ 2;
        Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setAlpha(Math.round(AbstractDecoder.unit(glowAlpha) * 255f));
        // The bitmap is larger by pad on each side, so this equals pad; drawing at −pad puts the
        // baked rectangle over the view.
        int inset = (shadowBitmap.getWidth() - getWidth()) / 2;
        canvas.drawBitmap(shadowBitmap, -inset, -inset, shadowPaint);
      } else {
        int alpha = Math.round(AbstractDecoder.unit(glowAlpha) * 255f);
        glowPaint2.setColor(ColorUtils.setAlphaComponent(glowColor2, alpha));
        // Without a pre-rendered bitmap the glow is blurred live, at half of glowBlur.
        glowPaint2.setMaskFilter(AbstractDecoder.blur(glowBlur / 2f));
        float radius = getCornerRadius(getWidth(), getHeight());
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, glowPaint2);
      }
      canvas.restore();
    }

    super.onDraw(canvas);
  }

  @Override
  public final void drawContent(Canvas canvas) {
    if (fill <= 0f) return;
    float inset = borderWidth;
    float width = getWidth() - inset * 2;
    float height = getHeight() - inset * 2;
    float skew = 22 * density;
    // The extra round(fill × 22) dp makes up for the 22dp slant. At fill 1 the bottom corner lands
    // exactly on the inner right edge. Example with width 300 and density 2 at fill 0.5: 150 + 11
    // × 2 = 172px.
    float fillWidth = width * fill + Math.round(fill * 22) * density;
    float end = inset + fillWidth;

    fillPath.reset();
    fillPath.moveTo(inset, inset);
    fillPath.lineTo(end, inset);
    // The right edge slants back by skew from top to bottom.
    fillPath.lineTo(end - skew, inset + height);
    fillPath.lineTo(inset, inset + height);
    fillPath.close();

    // fill gradient from the start colour to the accent
    fillPaint2.setShader(
        new LinearGradient(
            inset,
            0,
            inset + Math.max(1f, fillWidth),
            0,
            fillStartColor,
            accentColor,
            Shader.TileMode.CLAMP));

    // diagonal stripes over the filled part, shifted by shineOffset
    double radians = Math.toRadians(115);
    // 115° gives a direction of about (0.906, 0.423), mostly rightward and slightly down.
    float directionX = (float) Math.sin(radians);
    float directionY = -(float) Math.cos(radians);
    float extent =
        Math.abs(fillWidth * directionX) + Math.abs(height * directionY);
    float centerX = inset + fillWidth / 2f;
    float centerY = inset + height / 2f;
    float startX = centerX - directionX * extent / 2f + shineOffset;
    float startY = centerY - directionY * extent / 2f;
    // One stripe cycle spans 20dp along that axis.
    float stripePeriod = 20 * density;
    // The same RGB with zero alpha. The paired stops at 0.4 make a hard edge, so 40% of each cycle
    // is stripe and 60% is clear.
    int stripeZero = stripeColor & 0x00FFFFFF;
    shinePaint.setShader(
        new LinearGradient(
            startX,
            startY,
            startX + directionX * stripePeriod,
            startY + directionY * stripePeriod,
            new int[] {stripeColor, stripeColor, stripeZero, stripeZero},
            new float[] {0f, 0.4f, 0.4f, 1f},
            Shader.TileMode.REPEAT));

    canvas.drawPath(fillPath, fillPaint2);
    // The stripes use the same path, so they never reach beyond the filled band.
    canvas.drawPath(fillPath, shinePaint);
  }

  /**
   * On API 28 and above, or at zero size, shadowBitmap stays null and onDraw uses the live blur.
   * Otherwise the blur is 12.5dp and pad = ceil(3 × blur) + 2; at density 2 that is 25 and 77px.
   */
  private void rebuildBlurShadow(int w, int h, float radius) {
    shadowBitmap = null;
    // below API 28 the glow is pre-rendered into a bitmap
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || w <= 0 || h <= 0) return;
    float blur = density * 25f / 2f;
    int pad = (int) Math.ceil(blur * 3f) + 2;
    shadowBitmap =
        Bitmap.createBitmap(
            w + pad * 2,
            pad * 2 + h,
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(shadowBitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(glowColor2);
    paint.setMaskFilter(AbstractDecoder.blur(blur));
    canvas.drawRoundRect(
        new RectF(pad, pad, w + pad, pad + h),
        radius,
        radius,
        paint);
  }
}
