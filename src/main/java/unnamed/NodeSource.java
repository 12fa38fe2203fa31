package unnamed;

/** A chain of values, each node leading to the next, that an {@link IterableSource} walks. */
public interface NodeSource {
    /** The first value, or null when there is none. */
    Object first();

    /** The value after {@code value}, or null at the end. */
    Object next(Object value);
}
