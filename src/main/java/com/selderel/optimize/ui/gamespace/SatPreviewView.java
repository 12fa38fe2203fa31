/*
 * Shows the five fixed sample colours as an evenly spaced horizontal gradient in a 5dp-rounded
 * strip. Each saturation change replaces the paint's colour filter, so the strip previews that
 * setting on real colours.
 */
package com.selderel.optimize.ui.gamespace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded strip of sample colours, desaturated through a ColorMatrix to preview the
 * saturation setting.
 */
public class SatPreviewView extends View {
    public static final int[] satColors = {0xffc4554f, 0xffc99a52, 0xff5bae73, 0xff5c9fc2, 0xff8a6fc4};

    public final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ColorMatrix mSatMatrix = new ColorMatrix();
    public final RectF mRect = new RectF();

    public final float mDensity;

    public SatPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Sets the identity filter at construction, so the paint already has a filter before any
        // caller changes the saturation.
        setSaturation(1f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();
        mRect.set(0, 0, w, h);
        final float r = 5f * mDensity;
        canvas.drawRoundRect(mRect, r, r, mFillPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A null positions array spaces the five stops evenly. The gradient spans the current
        // width, so it is rebuilt on every size change.
        mFillPaint.setShader(new LinearGradient(0, 0, w, 0, satColors, null, Shader.TileMode.CLAMP));
    }

    public void setSaturation(float sat) {
        // A factor of 1 leaves the colours unchanged and 0 turns them fully grey. A new filter is
        // built from the matrix on each call.
        mSatMatrix.setSaturation(sat);
        mFillPaint.setColorFilter(new ColorMatrixColorFilter(mSatMatrix));
        invalidate();
    }
}
