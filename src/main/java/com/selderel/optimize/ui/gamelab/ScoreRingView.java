/*
 * Draws a filled disc with a thin circular track and a coloured arc that sweeps clockwise from the
 * top in proportion to a progress value. setProgress clamps and stores the value and arc colour,
 * then asks for a redraw. onDraw scales all geometry from the view's smaller side.
 */
package com.selderel.optimize.ui.gamelab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

public class ScoreRingView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public float progress;

    public ScoreRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(context.getColor(R.color.zy_gl_orb));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(context.getColor(R.color.zy_accent_12));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void setProgress(int color, float value) {
        // Values are clamped to 0..1, so 1.3 draws a full circle and -0.2 draws no arc.
        progress = Math.max(0f, Math.min(1f, value));
        arcPaint.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Geometry is laid out on a 160-unit square. For example, a 320x400 view gives scale 2,
        // radius 136 and stroke 20, so the stroke's outer edge at 146 stays inside the 160
        // half-width.
        float scale = Math.min(getWidth(), getHeight()) / 160f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 68f * scale;
        float stroke = 10f * scale;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // At zero no arc is drawn. The start angle of -90 puts the arc's start at twelve o'clock.
        if (progress > 0f) {
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcBounds, -90f, 360f * progress, false, arcPaint);
        }
    }
}
