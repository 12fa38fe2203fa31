/*
 * Draws a rounded track across the whole view, then an accent fill from the left edge whose width
 * is width × fraction × reveal. Both setters clamp their value to 0-1 and redraw, so the fill
 * never runs past the track.
 */
package com.selderel.optimize.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * A thin rounded progress bar: a track and an accent fill of {@code fraction * reveal} of the
 * width. The reveal (0-1) lets the fill grow in without changing the value.
 */
public class BarView extends View {
    public float fraction;
    public float reveal = 1f;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getColor(R.color.zy_white_08));
        fillPaint.setColor(context.getColor(R.color.zy_accent));
    }

    public void setFraction(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public float getFraction() {
        return fraction;
    }

    public void setReveal(float reveal) {
        this.reveal = Math.max(0f, Math.min(1f, reveal));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Draws nothing before the view has a size.
        if (w <= 0 || h <= 0) return;
        // A radius of half the height makes both ends full semicircles.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        float fill = w * fraction * reveal;
        if (fill <= 0f) return;
        // A fill narrower than the bar's height is widened to a full dot. Example: w = 200, h = 8,
        // fraction 0.01 gives a fill of 2, drawn 8 wide.
        rect.set(0, 0, Math.max(fill, Math.min(w, h)), h);
        canvas.drawRoundRect(rect, r, r, fillPaint);
    }
}
