/*
 * Draws a slider with five levels, 0 to SEGMENT_COUNT, on a track spanning the middle 80% of the
 * view, and turns touches into level requests sent to controller.host.selectTier. level lights the
 * ticks, while fillFraction and thumbFraction place the fill end and the thumb. animateTo can move
 * such a value by passing each animated frame to a setter and invalidating. Touch handling never
 * changes level itself; it sends a new level at most once per gesture.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

import java.util.function.Consumer;

/**
 * Five-level slider drawn from rounded rectangles: a track, the fill up to the
 * value with a blurred glow under it, tick marks for each level and a thumb.
 */
public final class SegmentSliderView extends View {

    /**
     * Number of gaps between ticks; levels run 0 to 4, so five ticks are drawn.
     */
    private static final int SEGMENT_COUNT = 4;
    private static final long ANIM_DURATION_MS = 300;

    public static final PathInterpolator STANDARD_INTERPOLATOR = new PathInterpolator(0.32f, 0.72f, 0f, 1f);
    /**
     * Its second control point has y 1.3, so the curve passes the target before settling at 1.
     */
    public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0.34f, 1.3f, 0.64f, 1f);

    public final float density;
    public final int trackColor;
    public final int fillColor;
    public final int inactiveColor;
    public final int thumbColor;
    public final int glowColor;
    public final int shadowColor;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();

    public SliderListener2 controller;
    public int level;                    // level currently shown by the ticks
    /**
     * Reset to -1 on each ACTION_DOWN. It keeps the same level from being sent again while the
     * finger stays on it during one gesture.
     */
    public int pendingLevel = -1;        // level already reported for the current gesture

    // Display fractions ([0,1] across the track) of the fill end and the thumb.
    public float fillFraction;
    public float thumbFraction;

    public ValueAnimator pressAnimator;
    public ValueAnimator releaseAnimator;

    public SegmentSliderView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;

        trackColor = context.getColor(R.color.zy_white_10);
        fillColor = context.getColor(R.color.zy_accent_fill);
        inactiveColor = context.getColor(R.color.zy_white_25);
        thumbColor = context.getColor(R.color.zy_tx_thumb);
        glowColor = context.getColor(R.color.zy_accent_25);
        shadowColor = context.getColor(R.color.zy_black_50);

        // Software layer so the blur mask filter renders.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Blur radius is 4 dp (8 × density / 2). Every shape drawn with fillPaint is blurred,
        // which is why the glow and the thumb shadow use it.
        fillPaint.setMaskFilter(new BlurMaskFilter(8f * density / 2f, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * Cancels the given animator first, so two animations never write the same value at once. It
     * then runs a 300 ms float animation that sends every frame to setter and triggers a redraw.
     * The returned animator is what a caller can cancel later.
     */
    public final ValueAnimator animateTo(ValueAnimator existing, float from, float to, PathInterpolator interp, Consumer setter) {
        if (existing != null) {
            existing.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION_MS);
        animator.setInterpolator(interp);
        animator.addUpdateListener(animation -> {
            setter.accept((float) animation.getAnimatedValue());
            invalidate();
        });
        animator.start();
        return animator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops update listeners from invalidating a detached view.
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float left = w * 0.1f;   // track spans 10% → 90%
        float right = w * 0.9f;
        float trackTop = 13f * density;
        float trackBottom = trackTop + 4f * density;
        float trackWidth = right - left;

        // Base track.
        trackPaint.setColor(trackColor);
        // trackRect is reused for every shape, so each draw must set it right before drawing.
        trackRect.set(left, trackTop, right, trackBottom);
        canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);

        // Fill up to the value: a translucent blurred rect underneath as glow,
        // then the solid fill on top.
        float fillX = left + trackWidth * fillFraction;
        // Both fill layers are skipped when fillFraction is 0 or less.
        if (fillX > left) {
            // Keeps the fill's RGB and sets alpha to 0x80, about half opacity, for the blurred
            // glow under the solid fill.
            fillPaint.setColor((fillColor & 0x00FFFFFF) | 0x80000000);
            trackRect.set(left, trackTop, fillX, trackBottom);
            canvas.drawRoundRect(trackRect, 2f * density, 2f * density, fillPaint);
            trackPaint.setColor(fillColor);
            canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);
        }

        // Tick marks for each level, lit up to the current level.
        for (int tick = 0; tick <= SEGMENT_COUNT; tick++) {
            // With width 1000 the track runs from 100 to 900, so ticks sit at 100, 300, 500, 700
            // and 900. With level 2, the first three are lit.
            float x = left + trackWidth * tick / SEGMENT_COUNT;
            trackPaint.setColor(tick <= level ? fillColor : inactiveColor);
            trackRect.set(x - 4f * density, 11f * density, x + 4f * density, 19f * density);
            canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);
        }

        // Thumb: blurred shadow, glow ring, then the body.
        float thumbX = left + trackWidth * thumbFraction;
        float thumbR = 11f * density;
        fillPaint.setColor(shadowColor);
        // The shadow is the body's rectangle shifted 2 dp down (6 to 28 dp against 4 to 26 dp) and
        // blurred through fillPaint.
        trackRect.set(thumbX - thumbR, 6f * density, thumbX + thumbR, 28f * density);
        canvas.drawRoundRect(trackRect, 7f * density, 7f * density, fillPaint);
        trackPaint.setColor(glowColor);
        trackRect.set(thumbX - 15f * density, 0f, thumbX + 15f * density, 30f * density);
        canvas.drawRoundRect(trackRect, 11f * density, 11f * density, trackPaint);
        trackPaint.setColor(thumbColor);
        trackRect.set(thumbX - thumbR, 4f * density, thumbX + thumbR, 26f * density);
        canvas.drawRoundRect(trackRect, 7f * density, 7f * density, trackPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent from taking over the drag once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                pendingLevel = -1;
                break;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Map the touch position on the track (10%–90% of the width) to the nearest level.
            int touched = Math.round((event.getX() / Math.max(1, getWidth()) - 0.1f) / 0.8f * SEGMENT_COUNT);
            touched = Math.max(0, Math.min(SEGMENT_COUNT, touched));
            // A level is sent only when it differs from the shown level and from the one already
            // sent in this gesture, and only if a controller is set.
            if (touched != level && touched != pendingLevel && controller != null) {
                pendingLevel = touched;
                controller.host.selectTier(touched);
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        return false;
    }

}
