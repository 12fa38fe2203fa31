/*
 * Animates a float value. animateTo saves the value at that moment as the start, sets the new
 * target and records the start time. getValue then blends from start to target through the
 * interpolator over duration milliseconds. A negative startTime means the value is idle. getValue
 * sets startTime back to -1 once the duration has passed, so isRunning turns false only after
 * getValue is called at or after the end.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Interpolates between a series of values over time.
 */
public final class InterpolatedValue {
    // Set by the constructor used; both variants behave the same.
    public final int kind;

    /**
     * This is the target of the current or last transition, and it is returned unchanged while
     * idle.
     */
    public float currentValue;

    public final Interpolator interpolator;
    public final int duration;

    /**
     * A negative value means no transition is running, and both constructors start it at -1.
     */
    public long startTime;

    public float startValue;

    /**
     * Starts at 1f.
     */
    public InterpolatedValue(int duration, Interpolator animationInterpolator) {
        this.kind = 0;
        this.startTime = -1;
        this.duration = duration;
        this.interpolator = animationInterpolator;
        this.currentValue = 1f;
        this.startValue = 1f;
    }

    /**
     * Starts at maxValue.
     */
    public InterpolatedValue(int duration, Interpolator animationInterpolator, float maxValue) {
        this.kind = 1;
        this.startTime = -1;
        this.duration = duration;
        this.interpolator = animationInterpolator;
        this.currentValue = maxValue;
        this.startValue = maxValue;
    }

    /**
     * Returns current value.
     */
    public float getValue(long now) {
        long timeMs = now - this.startTime;
        if (this.startTime < 0) {
            return this.currentValue;
        }
        // For example, with a duration of 200 and 50 ms elapsed, n is 0.25.
        float n = MathUtils.clamp01((float) timeMs / this.duration);
        if (n >= 1.0f) {
            this.startTime = -1;
            return this.currentValue;
        }
        // For example, with a start of 0, a target of 10 and an interpolation of 0.5, the result
        // is 5.
        return ((this.currentValue - this.startValue) * this.interpolator.getInterpolation(n)) + this.startValue;
    }

    public boolean isRunning() {
        switch (kind) {
            case 0:
                return this.startTime >= 0;
            default:
                {
                    boolean running;
                    if (this.startTime >= 0) {
                        running = true;
                        int unused = 5 << 1;
                    } else {
                        running = false;
                    }
                    return running;
                }
        }
    }

    /**
     * Starts a transition to the given value.
     * @param value
     * @param timeMs
     */
    public void animateTo(float value, long timeMs) {
        // Asking again for the same target while idle does nothing. A call while a transition is
        // running restarts from the current blended value, so the value does not jump.
        if (value != this.currentValue || this.startTime >= 0) {
            this.startValue = getValue(timeMs);
            this.currentValue = value;
            this.startTime = timeMs;
        }
    }
}
