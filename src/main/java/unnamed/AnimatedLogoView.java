/*
 * Draws a keyframed logo animation on a 4-second timeline, where a progress of 4000 maps to time
 * 1.0. The constructor builds closed polygons from the static point tables and caches their
 * bounds. onDraw then draws, in this order, a dimming backdrop, a sweeping gradient line, a
 * circle, three slanted top shapes and two popping bottom shapes. Each layer is driven by
 * MathUtil.interpolate over a pair of keyframe arrays. The shapes live in a 100-unit space
 * centered on a group origin, and that group moves between the view center and the scaled start
 * point while it shrinks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class AnimatedLogoView
  extends View
{
  public static final float[][] topPathPoints;
  public static final float[][] bottomPathPoints;
  public static final float[][] stepKeyframes;
  public static final float[] stepKeyframesFirst;
  public static final float[] alphaKeyframes;
  public static final float[] scaleKeyframes;
  public static final float[] fadeKeyframes;
  public static final float[] translateKeyframes;
  public static final float[] translateEndKeyframes;
  public static final float[] rotateKeyframes;
  public static final float[] zeroKeyframes;
  public static final float[] circleRadiusKeyframes;
  public static final float[] circleAlphaKeyframes;
  public static final float[] shapeScaleKeyframes;
  public static final float[] shapeScaleEndKeyframes;
  public static final float[] bounceKeyframes;
  public final OverlayRenderer config;
  public final LoadingListener listener;
  public float startX;
  public float startY;
  public ValueAnimator animator;
  public float progress;
  public final Path[] topPaths;
  public final Path[] bottomPaths;
  public final RectF[] topBounds;
  public final RectF[] bottomBounds;
  public final Paint circlePaint;
  public final Paint gradientPaint;
  public final RectF clipRect;
  
  static
  {
    topPathPoints = new float[][] { new float[] { 34.0F, 22.0F, 84.0F, 22.0F, 76.0F, 34.0F, 26.0F, 34.0F }, new float[] { 62.0F, 40.0F, 74.0F, 40.0F, 44.0F, 62.0F, 32.0F, 62.0F }, new float[] { 14.0F, 68.0F, 64.0F, 68.0F, 56.0F, 80.0F, 6.0F, 80.0F } };
    bottomPathPoints = new float[][] { new float[] { 70.0F, 68.0F, 82.0F, 68.0F, 74.0F, 80.0F, 62.0F, 80.0F }, new float[] { 88.0F, 22.0F, 94.0F, 22.0F, 86.0F, 34.0F, 80.0F, 34.0F } };
    stepKeyframes = new float[][] { new float[] { 0.0F, 0.06F, 0.14F, 1.0F }, new float[] { 0.0F, 0.09F, 0.17F, 1.0F }, new float[] { 0.0F, 0.12F, 0.2F, 1.0F } };
    stepKeyframesFirst = new float[] { 0.0F, 0.08F, 0.62F, 0.82F, 1.0F };
    alphaKeyframes = new float[] { 0.0F, 1.0F, 1.0F, 0.0F, 0.0F };
    scaleKeyframes = new float[] { 0.0F, 0.05F, 0.15F, 1.0F };
    fadeKeyframes = new float[] { 0.0F, 1.0F, 0.0F, 0.0F };
    translateKeyframes = new float[] { 0.0F, 0.15F, 1.0F };
    translateEndKeyframes = new float[] { 0.0F, 1.0F, 1.0F };
    rotateKeyframes = new float[] { 0.0F, 0.62F, 0.8F, 1.0F };
    zeroKeyframes = new float[] { 0.0F, 0.0F, 1.0F, 1.0F };
    circleRadiusKeyframes = new float[] { 0.0F, 0.26F, 0.36F, 0.42F, 1.0F };
    circleAlphaKeyframes = new float[] { 0.0F, 0.0F, 1.12F, 1.0F, 1.0F };
    shapeScaleKeyframes = new float[] { 0.0F, 0.26F, 0.4F, 1.0F };
    shapeScaleEndKeyframes = new float[] { 1.35F, 1.35F, 1.0F, 1.0F };
    bounceKeyframes = new float[] { 0.0F, 0.18F, 0.24F, 1.0F };
  }
  
  /**
   * Reads points as x,y pairs: the first pair starts the path, each later pair adds a straight
   * edge, and close joins the last point back to the first, so the array must hold an even number
   * of values.
   */
  public static Path buildPath(float[] points)
  {
    Path path = new Path();
    path.moveTo(points[0], points[1]);
    for (int i = 2; i < points.length; i += 2) {
      path.lineTo(points[i], points[(i + 1)]);
    }
    path.close();
    return path;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    OverlayRenderer renderer = config;
    float scale = renderer.cornerRadius;
    int accentColor = renderer.colorAccent;
    // Maps progress onto a 0..1 timeline, e.g. a progress of 2000 gives time 0.5.
    float time = progress / 4000.0F;
    float centerX = getWidth() / 2.0F;
    float centerY = getHeight() / 2.0F;
    float dimAmount = MathUtil.interpolate(time, Interpolators.fade, stepKeyframesFirst, alphaKeyframes);
    if (dimAmount > 0.0F)
    {
      int dimColor = renderer.colorDim60;
      // The dim color's own alpha is scaled by dimAmount, e.g. a source alpha of 153 at dimAmount
      // 0.5 passes 0.5*153/255 = 0.3 to withAlpha.
      int dimAlpha = dimColor >>> 24;
      canvas.drawColor(OverlayRenderer.withAlpha(dimColor, dimAmount * dimAlpha / 255.0F));
    }
    float lineFade = MathUtil.interpolate(time, Interpolators.standard, scaleKeyframes, fadeKeyframes);
    if (lineFade > 0.0F)
    {
      float sweep = MathUtil.interpolate(time, Interpolators.standard, translateKeyframes, translateEndKeyframes);
      canvas.save();
      // At sweep 0 the line is centered at centerX - 480*scale and at sweep 1 at centerX +
      // 480*scale. Its horizontal scale grows from 0.2*scale to 1.0*scale over the same range.
      canvas.translate((sweep * 960.0F - 480.0F) * scale + centerX, centerY);
      canvas.scale((0.2F + 0.8F * sweep) * scale, scale);
      int lineAlpha = Math.round(255.0F * MathUtil.clamp(lineFade));
      Paint paint = gradientPaint;
      paint.setAlpha(lineAlpha);
      RectF rect = clipRect;
      // The 480 by 6 rectangle spans the same -240..240 range as the constructor's gradient, so
      // both ends of the line fade to transparent.
      rect.set(-240.0F, -3.0F, 240.0F, 3.0F);
      canvas.drawRoundRect(rect, 3.0F, 3.0F, paint);
      canvas.restore();
    }
    float move = MathUtil.interpolate(time, Interpolators.move, rotateKeyframes, zeroKeyframes);
    float x = startX * scale;
    float y = startY;
    // At move 0 the group sits at the view center, and at move 1 it sits at (startX*scale,
    // startY*scale).
    x = centerX + (x - centerX) * move;
    y = centerY + (y * scale - centerY) * move;
    canvas.save();
    canvas.translate(x, y);
    // The group shrinks from scale at move 0 to about a third of scale at move 1.
    float shrink = scale * (1.0F - move * 0.6666666F);
    canvas.scale(shrink, shrink);
    float radius = MathUtil.interpolate(time, Interpolators.standard, circleRadiusKeyframes, circleAlphaKeyframes);
    Paint circ = circlePaint;
    if (radius > 0.0F)
    {
      circ.setColor(config.colorOverlayHex);
      circ.setAlpha(255);
      // The radius value multiplies a 96-unit base, and because it is drawn after the shrink, the
      // circle shrinks with the group.
      canvas.drawCircle(0.0F, 0.0F, radius * 96.0F, circ);
    }
    // With end values up to 1.35, the shape scale peaks at 1.12*1.35 ≈ 1.51 before settling at
    // 1.12.
    float shapeScale = 1.12F * MathUtil.interpolate(time, Interpolators.grow, shapeScaleKeyframes, shapeScaleEndKeyframes);
    canvas.scale(shapeScale, shapeScale);
    // Shifts the 0..100 point space so its middle, (50,50), sits on the group origin.
    canvas.translate(-50.0F, -50.0F);
    for (int index = 0; index < 3; index++)
    {
      // Each top shape has its own start keyframes, which stagger the three shapes by 0.03 of the
      // timeline (0.06, 0.09, 0.12). A shape whose clamped step is still 0 is not drawn.
      float step = MathUtil.interpolate(time, Interpolators.standard, stepKeyframes[index], zeroKeyframes);
      float stepAlpha = MathUtil.clamp(step);
      if (stepAlpha <= 0.0F) {
        continue;
      }
      RectF bounds = topBounds[index];
      canvas.save();
      // While step is below 1, the shape is shifted left by up to 64 units and sheared by up to
      // -30 degrees about its top-left corner, e.g. step 0 gives a skew of tan(-30°) ≈ -0.577.
      // Both effects vanish at step 1.
      canvas.translate(bounds.left + (1.0F - step) * -64.0F, bounds.top);
      float skew = (float)Math.tan(Math.toRadians(-30.0F * (1.0F - step)));
      canvas.skew(skew, 0.0F);
      canvas.translate(-bounds.left, -bounds.top);
      int color;
      // Only the middle top shape uses the accent color, and the other two use colorIce.
      if (index == 1) {
        color = accentColor;
      } else {
        color = renderer.colorIce;
      }
      circ.setColor(color);
      circ.setAlpha(Math.round(stepAlpha * 255.0F));
      canvas.drawPath(topPaths[index], circ);
      canvas.restore();
    }
    float pop = MathUtil.interpolate(time, Interpolators.pop, bounceKeyframes, zeroKeyframes);
    if (pop > 0.0F) {
      for (int index = 0; index < 2; index++)
      {
        RectF bounds = bottomBounds[index];
        canvas.save();
        // Each bottom shape scales about its own center, and its alpha is capped at half opacity,
        // e.g. pop 1 gives round(127.5) = 128.
        canvas.scale(pop, pop, bounds.centerX(), bounds.centerY());
        circ.setColor(accentColor);
        circ.setAlpha(Math.round(MathUtil.clamp(pop) * 0.5F * 255.0F));
        canvas.drawPath(bottomPaths[index], circ);
        canvas.restore();
      }
    }
    // Matches the save made before the group translate, which undoes the move, shrink and shape
    // scale.
    canvas.restore();
  }
  
  public AnimatedLogoView(OverlayRenderer renderer, float startX, float startY, LoadingListener listener)
  {
    super(renderer.context);
    config = renderer;
    this.listener = listener;
    this.startX = startX;
    this.startY = startY;
    topPaths = new Path[3];
    bottomPaths = new Path[2];
    topBounds = new RectF[3];
    bottomBounds = new RectF[2];
    // Bounds are computed once here so that onDraw can pivot the skews and pop scales on them
    // without recomputing them on each frame.
    for (int i = 0; i < 3; i++)
    {
      topPaths[i] = buildPath(topPathPoints[i]);
      topBounds[i] = new RectF();
      topPaths[i].computeBounds(topBounds[i], true);
    }
    for (int i = 0; i < 2; i++)
    {
      bottomPaths[i] = buildPath(bottomPathPoints[i]);
      bottomBounds[i] = new RectF();
      bottomPaths[i].computeBounds(bottomBounds[i], true);
    }
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    circlePaint = new Paint(1);
    gradientPaint = new Paint(1);
    clipRect = new RectF();
    // Gradient fades the color out to full transparency at both ends
    int transparent = renderer.colorIce & 0xFFFFFF;
    int[] colors = { transparent, renderer.colorIce, transparent };
    float[] positions = { 0.0F, 0.5F, 1.0F };
    // CLAMP keeps the transparent end colors beyond ±240.
    gradientPaint.setShader(new LinearGradient(-240.0F, 0.0F, 240.0F, 0.0F, colors, positions, Shader.TileMode.CLAMP));
  }
}
