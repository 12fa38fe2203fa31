/*
 * Measures its children at the design width, then shrinks them with a view scale and a top-left
 * pivot so they fit the narrower width the frame gets. onMeasure sets scale and applies it to the
 * children, and onLayout reads it: at 1 both defer to FrameLayout, otherwise every child is placed
 * at the origin at its unscaled measured size. Children marked GONE are skipped in measuring and
 * layout, but applyScale still scales them.
 */
package com.selderel.optimize.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that lays its children out at a design width (in dp) and scales them down to fit when
 * the frame is narrower. Without a design width it behaves as a plain FrameLayout.
 */
public class FitFrame extends FrameLayout {
    /** Design width in dp; 0 for none. */
    public float designWidth;
    public float scale = 1f;

    public FitFrame(Context context) {
        super(context);
    }

    public FitFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the width in dp the content is designed for. */
    public void setDesignWidth(float dp) {
        if (designWidth == dp) return;
        designWidth = dp;
        requestLayout();
    }

    public void setDesignSize(float dp) {
        setDesignWidth(dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float designPx = designWidth * getResources().getDisplayMetrics().density;
        // No scaling when there is no design width, the width is unknown, or the frame is at least
        // as wide as the design.
        if (designPx <= 0 || width <= 0 || width >= designPx) {
            scale = 1f;
            applyScale();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: 720 px across, a design of 400 dp at density 2 (800 px) gives a scale of 0.9.
        scale = width / designPx;
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int childW = MeasureSpec.makeMeasureSpec(Math.round(designPx), MeasureSpec.EXACTLY);
        int childH = hMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(Math.round(hSize / scale), hMode);
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.measure(childW, childH);
            maxH = Math.max(maxH, c.getMeasuredHeight());
        }
        applyScale();
        // The tallest child is scaled back down. An exact height spec wins, and an at-most spec
        // caps the result.
        int h = Math.round(maxH * scale);
        if (hMode == MeasureSpec.EXACTLY) h = hSize;
        else if (hMode == MeasureSpec.AT_MOST) h = Math.min(h, hSize);
        setMeasuredDimension(width, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (scale == 1f) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            // Children keep their full design size here; the scale with pivot 0,0 draws them
            // shrunk into the top-left of the frame.
            c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
        }
    }

    private void applyScale() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setPivotX(0f);
            c.setPivotY(0f);
            c.setScaleX(scale);
            c.setScaleY(scale);
        }
    }
}
