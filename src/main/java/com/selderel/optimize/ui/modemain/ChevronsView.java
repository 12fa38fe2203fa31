/*
 * Draws three identical chevrons in the accent colour, each with its own opacity from
 * chevronAlphas. The paths are built once in a 34×20 model space. onDraw scales them uniformly to
 * fit the view and offsets them.
 */
package com.selderel.optimize.ui.modemain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.TextMetrics;

/**
 * The three chevrons, drawn as filled paths.
 */
public class ChevronsView extends View {
  public final int accentColor;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path[] chevronPaths = new Path[3];
  /**
   * Read on every draw, so changing an entry and invalidating changes that one chevron's opacity.
   */
  public final float[] chevronAlphas = new float[] {0.30F, 0.30F, 0.30F};

  public ChevronsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    accentColor = context.getColor(R.color.zy_accent_fill);
    // three chevrons 10 units apart in a 34x20 model box
    for (int i = 0; i < 3; i++) {
      float offset = i * 10f;
      Path path = new Path();
      path.moveTo(offset, 0);
      path.lineTo(offset + 6, 0);
      // Each chevron is 6 units thick with its tip at offset + 14, so the third one (offset 20)
      // ends exactly at 34, the model width.
      path.lineTo(offset + 14, 10);
      path.lineTo(offset + 6, 20);
      path.lineTo(offset, 20);
      path.lineTo(offset + 8, 10);
      path.close();
      chevronPaths[i] = path;
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // The smaller ratio keeps the shape's proportions; for example a 68×60 view gives min(2, 3) =
    // 2.
    float scale = Math.min(getWidth() / 34f, getHeight() / 20f);
    canvas.save();
    canvas.translate(
        TextMetrics.centerOffset(scale, 34f, getWidth(), 2f),
        TextMetrics.centerOffset(scale, 20f, getHeight(), 2f));
    canvas.scale(scale, scale);
    for (int i = 0; i < 3; i++) {
      // setColor also resets the alpha, so setAlpha has to follow it on every pass.
      paint.setColor(accentColor);
      paint.setAlpha(Math.round(chevronAlphas[i] * 255f));
      canvas.drawPath(chevronPaths[i], paint);
    }
    canvas.restore();
  }
}
