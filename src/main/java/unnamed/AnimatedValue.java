/*
 * Animates one float toward a target and reports each intermediate value to the callback.
 * animateTo starts a ValueAnimator from the current value, and snapTo jumps straight to a value.
 * Both call cancelAnimation first, so only one animator drives the value at a time. When a running
 * animation is turned back toward its start, the new duration shrinks in proportion to how far the
 * old one had got.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public final class AnimatedValue {
    public final AnimationCallback listener;
    public float fromValue;
    public float toValue;
    public float currentValue;
    /**
     * Share of the full duration that the current run uses, 1 for a full-length run; animateTo
     * uses it to turn the animator's fraction back into overall progress when reversing.
     */
    public float durationScale;
    public ValueAnimator animator;

    public AnimatedValue(float initialValue, AnimationCallback listener) {
        this.listener = listener;
        this.durationScale = 1.0f;
        this.fromValue = initialValue;
        this.toValue = initialValue;
        this.currentValue = initialValue;
    }

    public final void cancelAnimation() {
        if (this.animator != null) {
            // Update listeners are removed before cancelling so the discarded animator reports no
            // further values.
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }

    public final void snapTo(float targetValue) {
        this.cancelAnimation();
        this.fromValue = targetValue;
        this.toValue = targetValue;
        this.currentValue = targetValue;
        this.durationScale = 1.0f;
        this.listener.onProgress(targetValue);
    }

    public final void animateTo(float targetValue, long duration, Interpolator interpolator) {
        boolean running = this.animator != null && this.animator.isRunning();
        // Nothing to do when already heading to this target, whether still running or already
        // arrived.
        if (targetValue == this.toValue && (running || this.currentValue == targetValue)) return;

        float effectiveStart = this.currentValue;
        float effectiveDuration = 1.0f;

        // Reversal example: with durationScale 1 and fraction 0.3, progress is 0.3*1+1-1 = 0.3, so
        // a 1000 ms request becomes 300 ms and fromValue records the old target.
        if (running && targetValue == this.fromValue) {
            float progress =
                this.animator.getAnimatedFraction() * this.durationScale
                + 1.0f
                - this.durationScale;
            effectiveDuration = AbstractDecoder.clamp(Math.abs(progress));
            effectiveStart = this.toValue;
            duration = Math.round(duration * effectiveDuration);
        }

        this.cancelAnimation();
        this.fromValue = effectiveStart;
        this.durationScale = effectiveDuration;
        this.toValue = targetValue;
        // A non-positive duration, including a reversal caught at its very start, applies the
        // target at once with no animator.
        if (duration <= 0L) {
            this.currentValue = targetValue;
            this.listener.onProgress(targetValue);
            return;
        }

        this.animator = ValueAnimator.ofFloat(this.currentValue, targetValue);
        this.animator.setDuration(duration);
        this.animator.setInterpolator(interpolator);
        this.animator.addUpdateListener(new AnimatorUpdateListener2(this, 6));
        this.animator.start();
    }
}
