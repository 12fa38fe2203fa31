/*
 * A horizontal slider that draws a rounded track, a progress bar up to the current value and a
 * ringed thumb, and turns touches into values snapped to step between minValue and maxValue.
 * Touch-down and drags report changed values to the listener with a false flag, and lifting the
 * finger reports with true. Passing a callback to setLocked switches to gold colours and makes a
 * tap run that callback instead of moving the value.
 */
package com.selderel.optimize.ui.gamespace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.ValueChangeListener;

public class GfxSlider extends View {

    public GfxSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getColor(R.color.zy_white_10));
        accentColor = context.getColor(R.color.zy_accent);
        accentFillColor = context.getColor(R.color.zy_accent_fill);
        goldColor = context.getColor(R.color.zy_gold_fill);
        goldDimColor = context.getColor(R.color.zy_gold_30);
        progressPaint.setColor(accentFillColor);
        thumbPaint.setColor(context.getColor(R.color.zy_slider_thumb));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density * 3f);
        ringPaint.setColor(accentColor);
    }

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        if (w <= 0) return;

        // Everything sits in a band at the top: with a 9 dp thumb radius the track centre is 11 dp
        // down, leaving 2 dp above the thumb.
        float h = 6 * density;
        float thumbR = 9 * density;
        float cy = thumbR + 2 * density;

        // Track background
        trackRect.set(0, cy - h / 2, w, cy + h / 2);
        canvas.drawRoundRect(trackRect, 3 * density, 3 * density, trackPaint);

        // Lock overlay — tint entire track gold-dim when locked
        if (lockCallback != null) {
            int savedColor = trackPaint.getColor();
            trackPaint.setColor(goldDimColor);
            canvas.drawRoundRect(trackRect, 3 * density, 3 * density, trackPaint);
            trackPaint.setColor(savedColor);
        }

        // Progress
        float range = maxValue - minValue;
        // An empty or inverted range draws no progress bar and parks the thumb at x = 0.
        float frac = range > 0 ? (value - minValue) / range : 0;
        float progW = w * frac;
        if (progW > 0) {
            trackRect.set(0, cy - h / 2, progW, cy + h / 2);
            canvas.drawRoundRect(trackRect, 3 * density, 3 * density, progressPaint);
        }

        // Thumb
        canvas.drawCircle(progW, cy, thumbR, thumbPaint);
        // The ring is inset by 1.5 dp, half its 3 dp stroke, so its outer edge meets the edge of
        // the thumb.
        canvas.drawCircle(progW, cy, thumbR - 1.5f * density, ringPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent evt) {
        if (!isEnabled()) return false;
        int act = evt.getActionMasked();

        // Locked mode
        if (lockCallback != null) {
            if (act == MotionEvent.ACTION_UP) {
                lockCallback.run();
            }
            // While locked only down and up are consumed; moves return false and the value never
            // changes.
            return act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_UP;
        }

        // Stops the parent from taking over the gesture, for example as a scroll, once a press
        // starts on the slider.
        if (act == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);

        // Cancel is consumed without changing the value
        if (act != MotionEvent.ACTION_DOWN && act != MotionEvent.ACTION_MOVE && act != MotionEvent.ACTION_UP
        ) {
            return act == MotionEvent.ACTION_CANCEL;
        }

        float w = getWidth();
        float nx = evt.getX();
        float frac = w > 0 ? Math.max(0, Math.min(1, nx / w)) : 0;
        // Snaps to the nearest step: with range 0 to 1, step 0.1 and width 300, a touch at x 137
        // gives frac 0.457, 4.57 steps, rounded to 5, so 0.5; the next line rounds to two decimals
        // to drop float error.
        float rawVal = minValue + Math.round(frac * (maxValue - minValue) / step) * step;
        rawVal = Math.round(rawVal * 100) / 100f;

        boolean fin = act == MotionEvent.ACTION_UP;
        // An up event is always reported, even when the value is unchanged, so the listener always
        // gets a true flag at release.
        if (rawVal != value || fin) {
            value = rawVal;
            invalidate();
            if (listener != null) listener.onValueChanged(value, fin);
        }
        return true;
    }

    public void setListener(ValueChangeListener l) {
        this.listener = l;
    }

    /** Set locked state:
     * non-null callback when tapped */
    public void setLocked(Runnable cb) {
        this.lockCallback = cb;
        progressPaint.setColor(cb != null ? goldColor : accentFillColor);
        ringPaint.setColor(cb != null ? goldColor : accentColor);
        invalidate();
    }

    public void setValue(float val) {
        // Clamps into the range but does not snap to step or notify the listener.
        this.value = Math.max(minValue, Math.min(maxValue, val));
        invalidate();
    }

    public float minValue = 0, maxValue = 1, step = 0.1f;
    public float value;
    public final float density = getResources().getDisplayMetrics().density;
    public ValueChangeListener listener;
    public Runnable lockCallback;
    public final int accentColor;
    public final int accentFillColor;
    public final int goldColor;
    public final int goldDimColor;
}
