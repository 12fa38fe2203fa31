/*
 * Draws a rolling performance history as a line over a filled area on a rounded dark background
 * with three grid lines. setSeries stores the sample buffer, the visible count, the value ceiling
 * and both colours, then requests a redraw. onSizeChanged builds the background rect and the
 * rounded clip path, and onDraw reuses both. Samples are read from the end of a fixed 60-slot
 * buffer, so the curve is anchored at the right edge and grows leftward as the count rises.
 */
package com.selderel.optimize.ui.gamespace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * A small history graph: the newest samples of a 60-slot buffer drawn as a line over a
 * filled area, on a rounded background with three grid lines.
 */
public class PerfGraphView extends View {
    /**
     * Expected buffer length: onDraw reads slots 0..59 and divides the width into 59 gaps, so slot
     * 59 lands exactly on the right edge.
     */
    private static final int HISTORY = 60;

    public final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mGridPaint = new Paint();
    public final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mLinePath = new Path();
    public final Path mFillPath = new Path();
    public final Path mClipPath = new Path();
    public final RectF mRect = new RectF();

    public final float mDensity;

    /**
     * Starts empty, so onDraw draws only the background and grid until setSeries supplies a buffer
     * of at least HISTORY slots and a count of at least 2.
     */
    public int[] mSamples = new int[0];
    public int mSampleCount;
    public float mMax = 100f;

    public PerfGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;

        mBgPaint.setColor(context.getColor(R.color.zy_black_25));
        mGridPaint.setColor(context.getColor(R.color.zy_white_05));
        mGridPaint.setStrokeWidth(Math.max(1f, 0.5f * mDensity));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f * mDensity);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to it appear on the next
     * redraw. Capping the count at HISTORY keeps firstSlot in onDraw from going negative.
     */
    public final void setSeries(int[] samples, int sampleCount, float max, int stroke, int fill) {
        mSamples = samples;
        mSampleCount = Math.min(sampleCount, HISTORY);
        mMax = max;
        mLinePaint.setColor(stroke);
        mFillPaint.setColor(fill);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        final float r = 10f * mDensity;
        // mRect and mClipPath come from onSizeChanged, so this background and the clip below match
        // the current size.
        canvas.drawRoundRect(mRect, r, r, mBgPaint);

        final int save = canvas.save();
        canvas.clipPath(mClipPath);
        final float[] gridRatios = {0.27f, 0.5f, 0.73f};
        for (float ratio : gridRatios) {
            canvas.drawLine(0, h * ratio, w, h * ratio, mGridPaint);
        }
        if (mSampleCount >= 2 && mSamples.length >= HISTORY) {
            // The visible window is the newest sampleCount slots at the end of the
            // buffer, so the curve grows from the right edge.
            mLinePath.rewind();
            mFillPath.rewind();
            // Example: w = 590 gives stepX = 10; with sampleCount 3, firstSlot is 57 and the
            // points sit at x = 570, 580 and 590.
            final float stepX = w / (float) (HISTORY - 1);
            float endX = 0f;
            float startX = 0f;
            final int firstSlot = HISTORY - mSampleCount;
            for (int i = firstSlot; i < HISTORY; i++) {
                // Values are clamped into 0..mMax before scaling. With mMax 100 and h 100, a
                // sample of 150 becomes 100, giving ratio 1 and y = 6, and a sample of -5 becomes
                // 0, giving y = 96.
                final float normalized = Math.max(0f, Math.min(mSamples[i], mMax));
                final float ratio = normalized / mMax;
                final float x = i * stepX;
                // Values map between 96% (zero) and 6% (max) of the height.
                final float y = h * (0.96f - ratio * 0.9f);
                if (i == firstSlot) {
                    mLinePath.moveTo(x, y);
                    mFillPath.moveTo(x, y);
                    startX = x;
                } else {
                    mLinePath.lineTo(x, y);
                    mFillPath.lineTo(x, y);
                }
                endX = x;
            }
            // Drops from the last point to the bottom edge, runs back under the first point and
            // closes, so the fill covers only the span between startX and endX.
            mFillPath.lineTo(endX, h);
            mFillPath.lineTo(startX, h);
            mFillPath.close();
            canvas.drawPath(mFillPath, mFillPaint);
            canvas.drawPath(mLinePath, mLinePaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        final float r = 10f * mDensity;
        mClipPath.addRoundRect(mRect, r, r, Path.Direction.CW);
    }
}
