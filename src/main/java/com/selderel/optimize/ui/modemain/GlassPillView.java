/*
 * Draws a horizontal LinearLayout as a pill. When an ancestor PosterView holds a backdrop bitmap,
 * the part of that bitmap under this view is drawn clipped to the pill. A translucent fill and a
 * 1dp outline follow. The backdrop is placed by summing each view's position and translation up to
 * the poster.
 */
package com.selderel.optimize.ui.modemain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.selderel.optimize.R;

public class GlassPillView extends LinearLayout {
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  public final Path clipPath = new Path();
  public final RectF bounds = new RectF();
  public final float density = getResources().getDisplayMetrics().density;

  public GlassPillView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Turns on onDraw, which LinearLayout otherwise skips when there is no background.
    setWillNotDraw(false);
    fillPaint.setColor(context.getColor(R.color.zy_glass_bg));
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(density);
    strokePaint.setColor(context.getColor(R.color.zy_white_12));
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    clipPath.reset();
    // A radius of half the height gives fully round ends.
    clipPath.addRoundRect(new RectF(0, 0, w, h), h / 2f, h / 2f, Path.Direction.CW);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();

    PosterView poster = null;
    // Finds the nearest PosterView ancestor; without one only the fill and outline are drawn.
    for (ViewParent parent = getParent();
        parent != null;
        parent = parent.getParent()) {
      if (parent instanceof PosterView) {
        poster = (PosterView) parent;
        break;
      }
    }
    Bitmap backdrop = poster == null ? null : poster.backdropBitmap;
    if (backdrop != null) {
      // position of this view inside the poster
      float offsetX = 0;
      float offsetY = 0;
      View view = this;
      // Adding translation as well as left and top keeps the backdrop aligned while a view in the
      // chain is animated. The loop ends because poster is known to be an ancestor.
      while (view != poster) {
        offsetX += view.getLeft() + view.getTranslationX();
        offsetY += view.getTop() + view.getTranslationY();
        view = (View) view.getParent();
      }
      canvas.save();
      canvas.clipPath(clipPath);
      // Example: a pill at (40, 500) inside a 1080×1920 poster maps the backdrop to (−40, −500,
      // 1040, 1420), so the view shows only the region beneath it.
      bounds.set(-offsetX, -offsetY, -offsetX + poster.getWidth(), -offsetY + poster.getHeight());
      canvas.drawBitmap(backdrop, null, bounds, bitmapPaint);
      canvas.restore();
    }

    bounds.set(0, 0, width, height);
    canvas.drawRoundRect(bounds, height / 2f, height / 2f, fillPaint);
    // Insetting by half the stroke width keeps the 1dp line inside the view; shrinking the radius
    // by the same amount keeps the outline concentric with the fill.
    float offset = density / 2f;
    bounds.set(offset, offset, width - offset, height - offset);
    canvas.drawRoundRect(bounds, height / 2f - offset, height / 2f - offset, strokePaint);
  }
}
