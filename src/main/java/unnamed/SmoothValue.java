/*
 * Tracks one float that eases toward a target. animateTo records the start value and time. Each
 * valueAt call with the current time computes the eased value and stores it in value, then settles
 * on the target once the duration has passed.
 */
package unnamed;

import android.animation.TimeInterpolator;

/** A value eased to its target over a fixed duration; startTime −1 means settled. */
public final class SmoothValue {
    public final long duration;
    public final TimeInterpolator interpolator;
    public float value;
    public float target;
    public float from;
    public long startTime = -1L;

    public SmoothValue(float initial, long duration, TimeInterpolator interpolator) {
        this.value = initial;
        this.target = initial;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Eases from the value shown at now to target; an equal target changes nothing. */
    public final void animateTo(float target, long now) {
        if (target == this.target) return;
        // Starting from the value shown now, not the old target, lets a retarget in mid-animation
        // continue without a jump.
        this.from = valueAt(now);
        this.target = target;
        this.startTime = now;
    }

    public final float valueAt(long now) {
        if (startTime < 0L) return value = target;
        // Example: with duration 200 and 50 ms elapsed, t is 0.25. A now earlier than startTime
        // gives a negative t, which is clamped to 0 below.
        float t = (now - startTime) / (float) duration;
        if (t >= 1f) {
            startTime = -1L;
            return value = target;
        }
        return value = from + (target - from) * interpolator.getInterpolation(Math.max(0f, t));
    }

    public final boolean isAnimating() {
        return startTime >= 0L;
    }
}
