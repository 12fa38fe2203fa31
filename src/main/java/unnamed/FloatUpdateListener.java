/*
 * Linear interpolation driven by the animator: resolution = start + (end - start) × animated
 * value, then a redraw. For start 1.0, end 0.5 and an animated value of 0.5, resolution becomes
 * 0.75. The animated value must be a Float, as a float animator produces.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Kind 0: moves a {@link MotionPreview}'s resolution from start to end with the animation. */
public final class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MotionPreview preview;
    public final float start;
    public final float end;
    public final int kind;

    public FloatUpdateListener(MotionPreview preview, float start, float end, int kind) {
        this.preview = preview;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        preview.resolution = start + (end - start) * f;
        preview.redraw();
    }
}
