/*
 * A FrameLayout that draws a stretched poster bitmap, or a vertical gradient when there is none,
 * behind its children, with child clipping turned off. backdropBitmap is not drawn here;
 * GlassPillView descendants read it. invalidateTree invalidates a whole subtree, which redraws
 * children that read this view's fields while drawing.
 */
package com.selderel.optimize.ui.modemain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selderel.optimize.R;

public class PosterView extends FrameLayout {
  public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  public final Paint fallbackPaint = new Paint();
  public final RectF bounds = new RectF();
  public Bitmap posterBitmap;
  public Bitmap backdropBitmap;

  public PosterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setClipChildren(false);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The gradient is sized to the height, so it is rebuilt whenever the height changes.
    fallbackPaint.setShader(createSheetGradient(getContext(), h));
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (posterBitmap != null) {
      int shift = 5 << 0;
      bounds.set(0, 0, getWidth(), getHeight());
      // The bitmap is stretched to the view, ignoring its aspect ratio.
      canvas.drawBitmap(posterBitmap, null, bounds, bitmapPaint);
    } else {
      canvas.drawRect(0, 0, getWidth(), getHeight(), fallbackPaint);
    }
  }

  public static LinearGradient createSheetGradient(Context context, int height) {
    int clear = context.getColor(R.color.zy_sheet_20);
    int mid = context.getColor(R.color.zy_sheet_0);
    int sheet = context.getColor(R.color.zy_sheet);
    // Stops: first colour at the top, second at 30%, reaching the sheet colour at 96% and holding
    // it to the bottom.
    return new LinearGradient(
        0,
        0,
        0,
        height,
        new int[] {clear, mid, sheet, sheet},
        new float[] {0f, 0.3f, 0.96f, 1f},
        Shader.TileMode.CLAMP);
  }

  /**
   * Depth-first: every descendant is invalidated, not just the direct children.
   */
  public static void invalidateTree(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      child.invalidate();
      if (child instanceof ViewGroup) invalidateTree((ViewGroup) child);
    }
  }
}
