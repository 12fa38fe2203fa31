/*
 * Animator listener that maps each frame's animated value between from and to through
 * AnimUtils.lerp and passes the result to the target.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class IntRangeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedValueTarget target;
    public final int from;
    public final int to;

    public IntRangeAnimatorListener(AnimatedValueTarget target, int from, int to) {
        this.target = target;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animated value is cast to Float, so the animator must produce float values or this
        // throws ClassCastException.
        int val = AnimUtils.lerp(
                (Float) anim.getAnimatedValue(),
                from,
                to
        );
        target.setValue(val);
    }
}
