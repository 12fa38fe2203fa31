/*
 * Turns the gap between two clock readings into a Durations value. saturate picks an infinite
 * value by sign. between subtracts two finite readings and falls back to milliseconds when the
 * nanosecond subtraction overflows.
 */
package unnamed;

/**
 * Differences of monotonic clock readings (nanoseconds) as durations of {@link Durations}.
 * Long.MAX_VALUE and Long.MIN_VALUE readings stand for the infinite future and past.
 */
public final class DurationMath {
    private DurationMath() {}

    /** The infinite duration of the reading's sign. */
    public static long saturate(long reading) {
        return reading < 0 ? Durations.NEG_INFINITE : Durations.INFINITE;
    }

    /** first - second for finite readings; kept exact in milliseconds when the long difference overflows. */
    public static long between(long first, long second) {
        long result = first - second;
        // Overflow check: the result lost first's sign and took second's sign. That only happens
        // when first and second have opposite signs and the true difference left the long range.
        // Example: Long.MAX_VALUE - 1 minus -2 wraps to a negative result.
        if (((result ^ first) & ~(result ^ second)) < 0) {
            // Splitting each reading into whole milliseconds and a remainder keeps both parts in
            // range. The remainders differ by less than 2,000,000 ns, so their division adds at
            // most one millisecond either way.
            long resultMillis = first / Durations.NANOS_IN_MILLIS - second / Durations.NANOS_IN_MILLIS;
            long resultNanos = first % Durations.NANOS_IN_MILLIS - second % Durations.NANOS_IN_MILLIS;
            return Durations.fromMillis(resultMillis + resultNanos / Durations.NANOS_IN_MILLIS);
        }
        return Durations.fromNanos(result);
    }
}
