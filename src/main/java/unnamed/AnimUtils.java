/*
 * Starts ValueAnimators that pass each frame's value to a callback, tweens colours over a fixed
 * 250 ms, and blends ARGB ints channel by channel. The names animate, animateFloat and
 * animateValue all reach the same animate method, and lerpColor, mixColor and lerp all reach
 * blendColor. Each started animator is returned so the caller can later stop it through cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

/**
 * Shared animation helpers: float tweens that report each value to a callback, colour tweens, and
 * ARGB blending.
 */
public final class AnimUtils {
    public static final PathInterpolator standardEasing = Interpolators.STANDARD;
    public static final PathInterpolator enterEasing = Interpolators.EMPHASIZED;

    /** Duration of a colour tween, which callers don't give. */
    public static final long COLOR_DURATION = 250L;

    private AnimUtils() {}

    /** Starts a tween from {@code from} to {@code to}; the callback receives every value. */
    public static ValueAnimator animate(float from, float to, long duration, long delay,
            TimeInterpolator interpolator, AnimationCallback callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(interpolator);
        // The cast to Float holds because ofFloat produces float values; the callback is invoked
        // once per frame.
        animator.addUpdateListener(a -> callback.onProgress((Float) a.getAnimatedValue()));
        // The animator is started before it is returned, so the caller gets a running animator
        // with its listener already attached.
        animator.start();
        return animator;
    }

    public static ValueAnimator animateFloat(float from, float to, long duration, long delay,
            TimeInterpolator interpolator, AnimationCallback callback) {
        return animate(from, to, duration, delay, interpolator, callback);
    }

    public static ValueAnimator animateValue(float from, float to, long duration, long delay,
            TimeInterpolator interpolator, AnimationCallback callback) {
        return animate(from, to, duration, delay, interpolator, callback);
    }

    /** Tweens an ARGB colour from {@code from} to {@code to}. */
    public static ValueAnimator animateColor(int from, int to, TimeInterpolator interpolator,
            AnimatedValueTarget target) {
        // This animator runs from 0 to 1, and the two colours go to the listener rather than to
        // the animator.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(COLOR_DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new IntRangeAnimatorListener(target, from, to));
        animator.start();
        return animator;
    }

    public static void cancel(Animator animator) {
        // Null is accepted, so a caller can pass a field that holds no animator yet.
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Blends two ARGB colours channel by channel; t = 0 gives {@code from}, 1 gives {@code to}. */
    public static int blendColor(float t, int from, int to) {
        // Each channel is masked to 0..255 and mixed as from*(1-t) + to*t; t is used as given,
        // without clamping.
        float inv = 1f - t;
        int a = Math.round(((from >>> 24) & 0xff) * inv + ((to >>> 24) & 0xff) * t);
        // Example: t = 0.5, from 0xFF000000 and to 0xFFFFFFFF give red = round(127.5) = 128, so
        // the result is 0xFF808080.
        int r = Math.round(((from >> 16) & 0xff) * inv + ((to >> 16) & 0xff) * t);
        int g = Math.round(((from >> 8) & 0xff) * inv + ((to >> 8) & 0xff) * t);
        int b = Math.round((from & 0xff) * inv + (to & 0xff) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int lerpColor(float t, int from, int to) {
        return blendColor(t, from, to);
    }

    public static int mixColor(float t, int from, int to) {
        return blendColor(t, from, to);
    }

    public static int lerp(float t, int from, int to) {
        return blendColor(t, from, to);
    }

    /** A limited dispatcher needs at least one worker. */
    public static void checkParallelism(int parallelism) {
        // Zero and negative levels throw, and the message includes the rejected value.
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
