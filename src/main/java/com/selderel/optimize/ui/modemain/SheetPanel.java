/*
 * Draws a panel with 32dp rounded top corners and square bottom corners. Children are clipped to a
 * slightly smaller rounded path that starts 1dp below the top. An outline of the top edge and its
 * two corners is drawn after the children, so it sits above them. All three paths are rebuilt on
 * each size change.
 */
package com.selderel.optimize.ui.modemain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selderel.optimize.R;

public class SheetPanel extends LinearLayout {
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path fillPath = new Path();
  public final Path clipPath = new Path();
  public final Path strokePath = new Path();
  public final float density = getResources().getDisplayMetrics().density;

  public SheetPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    fillPaint.setColor(context.getColor(R.color.zy_sheet));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(density);
    strokePaint.setColor(context.getColor(R.color.zy_accent_18));
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    float radius = 32 * density;
    fillPath.reset();
    // The radii pairs are ordered top-left, top-right, bottom-right, bottom-left, so only the top
    // corners are rounded.
    fillPath.addRoundRect(
        new RectF(0, 0, w, h),
        new float[] {radius, radius, radius, radius, 0, 0, 0, 0},
        Path.Direction.CW);
    // Moving the clip down by 1dp and shrinking the radius to match keeps children inside the top
    // stroke.
    float clipRadius = radius - density;
    clipPath.reset();
    clipPath.addRoundRect(
        new RectF(0, density, w, h),
        new float[] {clipRadius, clipRadius, clipRadius, clipRadius, 0, 0, 0, 0},
        Path.Direction.CW);
    // top edge stroke with both rounded corners
    float inset = density / 2f;
    strokePath.reset();
    // Offsetting by half the stroke width keeps the line inside the view. Each corner arc uses a
    // square of side 2 × (radius − inset), so it meets the straight top edge.
    strokePath.moveTo(inset, radius);
    RectF topLeft = new RectF(inset, inset, inset + (radius - inset) * 2, inset + (radius - inset) * 2);
    strokePath.arcTo(topLeft, 180, 90);
    strokePath.lineTo(w - radius, inset);
    RectF topRight = new RectF(w - inset - (radius - inset) * 2, inset, w - inset, inset + (radius - inset) * 2);
    strokePath.arcTo(topRight, 270, 90);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    canvas.drawPath(fillPath, fillPaint);
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    // The clip applies only to children. Restoring before the stroke keeps the outline unclipped
    // and drawn on top.
    canvas.save();
    canvas.clipPath(clipPath);
    super.dispatchDraw(canvas);
    canvas.restore();
    canvas.drawPath(strokePath, strokePaint);
  }
}
