/*
 * Packs a duration and its unit into one long so both travel as a primitive. ofNanos and ofMillis
 * add the unit tag. fromNanos and fromMillis pick nanoseconds while the value fits and otherwise
 * clamp to milliseconds. negate and compare work directly on the tagged form.
 */
package unnamed;

/**
 * Durations held in one long: the value shifted left by one, with the low bit 0 for a value in
 * nanoseconds and 1 for a value in milliseconds. {@link #INFINITE} and {@link #NEG_INFINITE} are
 * the largest millisecond values.
 */
public final class Durations {
    public static final long NANOS_IN_MILLIS = 1_000_000L;
    /**
     * Half the long range, so the shift cannot overflow: MAX_MILLIS * 2 + 1 is exactly
     * Long.MAX_VALUE.
     */
    public static final long MAX_MILLIS = Long.MAX_VALUE / 2;
    /**
     * The largest count kept in nanosecond form: MAX_MILLIS rounded down to a whole millisecond,
     * minus 1.
     */
    public static final long MAX_NANOS = MAX_MILLIS / NANOS_IN_MILLIS * NANOS_IN_MILLIS - 1;
    /**
     * Millisecond counts up to this value convert to nanoseconds without going past MAX_NANOS.
     */
    public static final long MAX_NANOS_IN_MILLIS = MAX_NANOS / NANOS_IN_MILLIS;
    public static final long INFINITE = ofMillis(MAX_MILLIS);
    public static final long NEG_INFINITE = ofMillis(-MAX_MILLIS);

    private Durations() {}

    static long ofNanos(long nanos) {
        // The shift keeps the sign and leaves the low bit 0.
        return nanos << 1;
    }

    static long ofMillis(long millis) {
        // Example: 3 ms becomes 7, binary 111, while 3 ns becomes 6.
        return (millis << 1) + 1;
    }

    /** A duration of the given nanoseconds; beyond the nanosecond range it is kept in milliseconds. */
    public static long fromNanos(long nanos) {
        if (nanos >= -MAX_NANOS && nanos <= MAX_NANOS) {
            return ofNanos(nanos);
        }
        // Nanoseconds out of range are truncated to whole milliseconds, losing the sub-millisecond
        // part, and clamped to plus or minus MAX_MILLIS.
        return ofMillis(Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, nanos / NANOS_IN_MILLIS)));
    }

    /** A duration of the given milliseconds, in nanoseconds when they fit. */
    public static long fromMillis(long millis) {
        if (millis >= -MAX_NANOS_IN_MILLIS && millis <= MAX_NANOS_IN_MILLIS) {
            return ofNanos(millis * NANOS_IN_MILLIS);
        }
        return ofMillis(Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis)));
    }

    /** The duration with the opposite sign. */
    public static long negate(long duration) {
        // Shifts right to recover the value, negates it and adds back the same unit bit. For
        // example, 7 (3 ms) becomes -3 ms, encoded as -5.
        return ((-(duration >> 1)) << 1) + (duration & 1);
    }

    /** Orders two durations: negative, zero or positive. */
    public static int compare(long a, long b) {
        long compareBits = a ^ b;
        // When the signs differ, or both values share a unit, Long.compare on the tagged longs
        // gives the right order. Otherwise the millisecond value is taken as the larger in
        // magnitude, since fromNanos and fromMillis use milliseconds only beyond the nanosecond
        // range; for negative values that order flips.
        if (compareBits < 0 || ((int) compareBits & 1) == 0) {
            return Long.compare(a, b);
        }
        int r = ((int) a & 1) - ((int) b & 1);
        return a < 0 ? -r : r;
    }
}
