/*
 * Subtracting the reading taken at class load makes values start near zero, while differences
 * between readings equal System.nanoTime differences.
 */
package unnamed;

/**
 * Monotonic clock: nanoseconds since this class was loaded, from System.nanoTime.
 */
public final class MonotonicClock {
    private static final long ZERO = System.nanoTime();

    private MonotonicClock() {}

    /** Nanoseconds since the clock's zero. */
    public static long read() {
        return System.nanoTime() - ZERO;
    }
}
