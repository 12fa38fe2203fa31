package unnamed;

/** A clock that only moves forward, for measuring spans of time. */
public interface ElapsedClock {
    /** The current reading, in nanoseconds since some fixed point. */
    long nanoTime();
}
