/*
 * Each frame turns the elapsed time into eased progress, blends every bound from its start value
 * to its target into a shared scratch array, and then hands that array to the owner.
 */
package unnamed;

import android.animation.ValueAnimator;

/** One frame of the ball's snap animation: blends the start bounds into the target bounds. */
public final class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingBallController owner;
    public final float[] scratch;
    public final float[] from;
    public final float[] to;

    public PositionUpdater(FloatingBallController owner, float[] scratch, float[] from, float[] to) {
        this.owner = owner;
        this.scratch = scratch;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is elapsed milliseconds of 350.
        float t = Interpolators.STANDARD.getInterpolation(
                Math.min(1.0F, (Float) animation.getAnimatedValue() / 350.0F));
        // from and to must be at least as long as scratch. For example, at 175 ms the raw fraction
        // is 0.5 before easing; past 350 ms it is capped at 1.
        for (int i = 0; i < this.scratch.length; i++) {
            this.scratch[i] = FloatingBallController.lerp(this.from[i], this.to[i], t);
        }
        // The same scratch array is passed every frame and is overwritten on the next one.
        this.owner.applyBounds(this.scratch);
    }
}
