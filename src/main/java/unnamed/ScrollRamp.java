/*
 * Holds the timing of an auto-scroll ramp, both up and down. valueAt turns a timestamp into a
 * factor from 0 to 1.
 */
package unnamed;

/** Ramps an auto-scroll's speed up from its start and down after its stop. */
public final class ScrollRamp {
    public long startTime = Long.MIN_VALUE;
    /**
     * A negative value means the ramp has not been stopped yet.
     */
    public long stopTime = -1L;
    public long lastDeltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float targetVelocity;

    /** The ramp's value at the given time: rising to 0.5 until stopped, then on towards 1. */
    public float valueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            // The value rises linearly and is clamped. With the default 500 ms, 250 ms after the
            // start gives 0.5 × 0.5 = 0.25.
            return 0.5f * Math.min(1.0f, Math.max(0.0f, (now - startTime) / (float) rampUpDuration));
        }
        // At stopTime the value is 1 - stopValue, and it then climbs to 1 over rampDownDuration.
        // For example, with stopValue 0.25 it is 0.75 at the stop and 1 after 500 ms.
        return (1.0f - stopValue) + stopValue * Math.min(1.0f, Math.max(0.0f, (now - stopTime) / (float) rampDownDuration));
    }
}
