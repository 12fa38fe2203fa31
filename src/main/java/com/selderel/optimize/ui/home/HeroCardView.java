/*
 * Draws a card with four layers: a tinted diagonal gradient over an area 16dp larger than the view
 * on every side, an optional background bitmap, a horizontal scrim over the area inside the
 * border, and a narrow light band whose horizontal position comes from sweepScale. onSizeChanged
 * computes both rectangles and builds every shader, and drawContent draws nothing until that has
 * happened. bind stores the tint index, rebuilds the highlight shader and fills the name, time and
 * icon children that onFinishInflate looks up. cancelAnimations stops property animations on two
 * children, animators stored as their tags, and the two animator fields.
 */
package com.selderel.optimize.ui.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.GameIconView;
import com.selderel.optimize.ui.ZyBox;

import unnamed.AnimUtils;
import unnamed.CollectionUtils;

public class HeroCardView extends ZyBox {
  public static final int DEFAULT_INDEX = 0;

  public final int scrimStartColor;
  public final int scrimMidColor;
  public final int scrimEndColor;
  public final int sweepColor;
  public final int iceColor;

  public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  public final Paint scrimPaint = new Paint();
  public final Paint sweepPaint = new Paint();

  public final RectF outerBounds = new RectF();
  public final RectF innerBounds = new RectF();
  public final float density =
      getResources().getDisplayMetrics().density;

  public GameIconView iconView;
  public View heroTextView;
  public TextView nameView;

  public Bitmap backgroundImage;
  /**
   * Passed to CollectionUtils.tint for both ends of the highlight gradient, so changing it needs
   * updateHighlightShader before the next draw.
   */
  public int tintIndex;
  public float imageAlpha = 0.9F; // background image opacity

  /**
   * Multiplies the band width to give the band's left offset from innerBounds.left: at 2.6 the
   * band starts 2.6 × 0.45 = 1.17 inner widths in, already past the inner area's right edge.
   */
  public float sweepScale = 2.6F;
  public ValueAnimator sweepAnimator;
  public ValueAnimator fadeAnimator;

  public HeroCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scrimStartColor = context.getColor(R.color.zy_hero_scrim_0);
    scrimMidColor = context.getColor(R.color.zy_hero_scrim_70);
    scrimEndColor = context.getColor(R.color.zy_hero_scrim_100);
    sweepColor = context.getColor(R.color.zy_hero_sweep);
    iceColor = context.getColor(R.color.zy_ice_0);
  }

  public void setBackgroundImage(Bitmap image) {
    backgroundImage = image;
    invalidate();
  }

  public final void bind(String name, String time, Bitmap icon, int colorIndex) {
    tintIndex = colorIndex;
    // Before the first layout outerBounds is empty and this returns early; onSizeChanged calls it
    // again, so binding before layout still ends up tinted.
    updateHighlightShader();
    ((TextView) findViewById(R.id.hero_name)).setText(name);
    ((TextView) findViewById(R.id.hero_time)).setText(time);
    // A null icon clears the field directly and invalidates, so the previous card's icon is not
    // left on screen.
    if (icon != null) {
      iconView.setIcon(icon, colorIndex);
    } else {
      iconView.icon = null;
      iconView.invalidate();
    }
    invalidate();
  }

  public final void cancelAnimations() {
    // Needs onFinishInflate to have run, because heroTextView and iconView are only assigned
    // there.
    heroTextView.animate().cancel();
    iconView.animate().cancel();
    // running animators are stored as view tags
    Object textAnimator = heroTextView.getTag(R.id.hero_text);
    // The instanceof test also skips a missing tag (null) and any tag that is not an animator.
    if (textAnimator instanceof ValueAnimator) {
      ((ValueAnimator) textAnimator).cancel();
    }
    Object iconAnimator = iconView.getTag(R.id.hero_icon);
    if (iconAnimator instanceof ValueAnimator) {
      ((ValueAnimator) iconAnimator).cancel();
    }
    AnimUtils.cancel(sweepAnimator);
    AnimUtils.cancel(fadeAnimator);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // Children are looked up once here; bind and cancelAnimations use these fields instead of
    // searching again.
    heroTextView = findViewById(R.id.hero_text);
    iconView = findViewById(R.id.hero_icon);
    nameView = findViewById(R.id.hero_name);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float b = borderWidth;
    // Example with w = 300, b = 2 and density 3: innerBounds is 2..298 and the 48px outset makes
    // outerBounds -46..346 on the x axis.
    innerBounds.set(b, b, w - b, h - b);
    float outset = 16 * density;
    outerBounds.set(b - outset, b - outset, w - b + outset, h - b + outset);

    // horizontal scrim across the inner area
    scrimPaint.setShader(
        new LinearGradient(
            innerBounds.left,
            0,
            innerBounds.right,
            0,
            new int[] {scrimStartColor, scrimMidColor, scrimEndColor},
            new float[] {0f, 0.7f, 1f},
            Shader.TileMode.CLAMP));

    // light sweep band
    float sweepWidth = innerBounds.width() * 0.45f;
    // The band gradient runs from 0 to sweepWidth in local coordinates; drawContent translates the
    // canvas before drawing, so the gradient moves with the band.
    sweepPaint.setShader(
        new LinearGradient(
            0,
            0,
            sweepWidth,
            0,
            new int[] {iceColor, sweepColor, iceColor},
            new float[] {0f, 0.5f, 1f},
            Shader.TileMode.CLAMP));
    // The highlight gradient's endpoints depend on outerBounds, so it has to be rebuilt after
    // every size change.
    updateHighlightShader();

    if (nameView != null) {
      // Keeps 146dp free beside the name; for example w = 1080, b = 0 and density 3 give a maximum
      // width of 1080 − 438 = 642px.
      nameView.setMaxWidth(Math.round(w - b * 2 - 146 * density));
    }
  }

  /**
   * The direction (sin 145°, −cos 145°) ≈ (0.574, 0.819) points right and down. extent is the
   * rectangle's length projected on that axis, so the two colour stops sit on opposite corners.
   * For a 300×200 rectangle that is 172 + 164 = 336px. Both colours come from CollectionUtils.tint
   * with the same index and factors 0.25 and −0.4.
   */
  public final void updateHighlightShader() {
    if (outerBounds.isEmpty()) return;
    double radians = Math.toRadians(145);
    float directionX = (float) Math.sin(radians);
    float directionY = -(float) Math.cos(radians);
    float extent =
        Math.abs(outerBounds.width() * directionX) + Math.abs(outerBounds.height() * directionY);
    float centerX = outerBounds.centerX();
    float centerY = outerBounds.centerY();
    highlightPaint.setShader(
        new LinearGradient(
            centerX - directionX * extent / 2f,
            centerY - directionY * extent / 2f,
            centerX + directionX * extent / 2f,
            centerY + directionY * extent / 2f,
            CollectionUtils.tint(tintIndex, 0.25f),
            CollectionUtils.tint(tintIndex, -0.4f),
            Shader.TileMode.CLAMP));
    // 127.5 rounds to 128, about half opacity, applied on top of the shader colours.
    highlightPaint.setAlpha(Math.round(127.5F));
  }

  @Override
  public final void drawContent(Canvas canvas) {
    // An empty outerBounds means no size yet, and the shaders built in onSizeChanged do not exist.
    if (outerBounds.isEmpty()) return;

    // outer glow, 16dp
    canvas.drawRect(outerBounds, highlightPaint);

    // background image
    if (backgroundImage != null && imageAlpha > 0f) {
      // The default 0.9 gives round(229.5) = 230.
      bitmapPaint.setAlpha(Math.round(imageAlpha * 255f));
      // A null source rectangle scales the whole bitmap into outerBounds, stretching it if the
      // aspect ratios differ.
      canvas.drawBitmap(backgroundImage, null, outerBounds, bitmapPaint);
    }

    // scrim over the inner area
    canvas.drawRect(innerBounds, scrimPaint);

    // light sweep band, offset by sweepScale band widths
    float sweepWidth = innerBounds.width() * 0.45f;
    float travel = sweepScale * sweepWidth;
    canvas.save();
    // The band starts 20% of the inner height above the top and is 1.4 times as tall, so it
    // overhangs by 20% at both ends; save and restore keep this translation from affecting later
    // drawing.
    canvas.translate(innerBounds.left + travel, innerBounds.top - innerBounds.height() * 0.2f);
    canvas.drawRect(0, 0, sweepWidth, innerBounds.height() * 1.4f, sweepPaint);
    canvas.restore();
  }
}
