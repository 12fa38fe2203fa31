package unnamed;

/**
 * A point in time read from a monotonic clock.
 */
public interface MonotonicMark {
    /** The time passed since this mark, as a duration in the encoding of {@link Durations}. */
    long elapsed();
}
