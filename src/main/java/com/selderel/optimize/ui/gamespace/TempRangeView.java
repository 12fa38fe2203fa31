/*
 * Draws a temperature bar made of three fixed tinted bands: green to half the width, warm to three
 * quarters, hot to the end. Over it sit an optional selected range and a glowing marker. Range
 * ends and the marker are fractions 0..1 of the view width, read on each draw along with
 * mMarkerColor, and normalizeTemp clamps Celsius readings onto that scale. The track path and the
 * range gradient are rebuilt on every draw. Both animators are cancelled on detach so neither
 * keeps running once the view leaves the window.
 */
package com.selderel.optimize.ui.gamespace;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * The three-band temperature bar: green, warm and hot bands (to 50%, 75% and the end of
 * the width), a selected range filled with a gradient and outlined, and a glowing marker.
 */
public class TempRangeView extends View {
    public static final int NO_BAND = 0;

    public final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mDotGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRect = new RectF();

    public final float mDensity;
    public final int mColorGreen;
    public final int mColorWarm;
    public final int mColorHot;
    public final int mBandStartColor;
    public final int mBandEndColor;
    public int mMarkerColor;

    /** Normalized selected range; a NaN start hides the range and the marker. */
    public float mFadeStart = Float.NaN;
    /**
     * If this is below mFadeStart, the computed width is negative and the range falls back to its
     * 2dp minimum.
     */
    public float mFadeEnd;
    /** Normalized marker position. */
    public float mMarker;
    public float mPrevStart;
    public float mPrevEnd;
    public float mPrevMarker;
    /**
     * Cancelled in onDetachedFromWindow; either may be null there.
     */
    public ValueAnimator mRangeAnimator;
    public ValueAnimator mMarkerAnimator;

    public TempRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software layer so the marker's blur mask filter renders.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mDensity = getResources().getDisplayMetrics().density;
        mColorGreen = context.getColor(R.color.zy_pf_green);
        mColorWarm = context.getColor(R.color.zy_pf_warm);
        mColorHot = context.getColor(R.color.zy_pf_hot);
        mBandStartColor = context.getColor(R.color.zy_bt_band_0);
        mBandEndColor = context.getColor(R.color.zy_bt_band_1);
        mFillPaint.setAlpha(Math.round(0.22f * 255f));

        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mDensity);
        mCirclePaint.setColor(context.getColor(R.color.zy_bt_band_bd));
        mDotGlowPaint.setMaskFilter(new BlurMaskFilter(mDensity * 4f, BlurMaskFilter.Blur.NORMAL));
        mMarkerColor = mColorGreen;
    }

    /** Map a Celsius reading onto 0..1 across the design's 30-50C scale. */
    public static float normalizeTemp(float c) {
        // Example: 40C maps to 0.5, 25C clamps to 0 and 55C clamps to 1.
        return Math.max(0f, Math.min(1f, (c - 30f) / 20f));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (mRangeAnimator != null) {
            mRangeAnimator.cancel();
        }
        if (mMarkerAnimator != null) {
            mMarkerAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final float w = getWidth();
        if (w <= 0f) {
            return;
        }
        // Bands on a rounded 8dp track.
        mRect.set(0f, 9f * mDensity, w, 17f * mDensity);
        // The save/restore confines the pill clip to the bands. The range (7-19dp) and the marker
        // (0-26dp) are taller than the 9-17dp track and so draw unclipped.
        final int save = canvas.save();
        final Path track = new Path();
        track.addRoundRect(mRect, mDensity * 4f, 4f * mDensity, Path.Direction.CW);
        canvas.clipPath(track);
        mFillPaint.setColor(mColorGreen);
        // setColor replaces the alpha with the colour's own, so 56 (about 22% of 255) must be set
        // again after each colour change.
        mFillPaint.setAlpha(56);
        final float warmStart = 0.5f * w;
        canvas.drawRect(0f, mRect.top, warmStart, mRect.bottom, mFillPaint);
        mFillPaint.setColor(mColorWarm);
        mFillPaint.setAlpha(56);
        final float hotStart = w * 0.75f;
        canvas.drawRect(warmStart, mRect.top, hotStart, mRect.bottom, mFillPaint);
        mFillPaint.setColor(mColorHot);
        mFillPaint.setAlpha(56);
        canvas.drawRect(hotStart, mRect.top, w, mRect.bottom, mFillPaint);
        canvas.restoreToCount(save);

        if (Float.isNaN(mFadeStart)) {
            return;
        }
        // Selected range, at least 2dp wide, filled with the band gradient and outlined.
        final float start = w * mFadeStart;
        // Example: w = 300, start 0.2 and end 0.5 give a range from x = 60 that is 90px wide. The
        // 2dp floor keeps a zero-length range visible.
        final float rangeW = Math.max(mDensity * 2f, (mFadeEnd - mFadeStart) * w);
        mRect.set(start, 7f * mDensity, start + rangeW, 19f * mDensity);
        mRangePaint.setShader(new LinearGradient(mRect.left, 0f, mRect.right, 0f,
                mBandStartColor, mBandEndColor, Shader.TileMode.CLAMP));
        // Capping the corner at half the width keeps a very narrow range a valid pill instead of
        // overlapping its corner arcs.
        final float corner = Math.min(6f * mDensity, rangeW / 2f);
        canvas.drawRoundRect(mRect, corner, corner, mRangePaint);
        // Insetting by half the 1dp stroke keeps the outline inside the filled rect.
        mRect.inset(mDensity / 2f, mDensity / 2f);
        canvas.drawRoundRect(mRect, corner, corner, mCirclePaint);

        // Marker: a 4dp bar drawn blurred for the glow, then sharp on top.
        final float markerX = w * mMarker;
        // The bar is 4dp wide and centred on markerX, so at 0 or 1 half of it extends past the
        // view's edge.
        mRect.set(markerX - mDensity * 2f, 0f, mDensity * 2f + markerX, 26f * mDensity);
        mDotGlowPaint.setColor(mMarkerColor);
        canvas.drawRoundRect(mRect, mDensity * 2f, mDensity * 2f, mDotGlowPaint);
        mDotPaint.setColor(mMarkerColor);
        canvas.drawRoundRect(mRect, mDensity * 2f, mDensity * 2f, mDotPaint);
    }
}
