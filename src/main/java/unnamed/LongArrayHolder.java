/*
 * Immutable wrapper around a long array that holds unsigned 64-bit values.
 */
package unnamed;

/**
 * An array of 64-bit unsigned integers, held as longs.
 */
public final class LongArrayHolder {
    public final long[] values;

    public LongArrayHolder(long[] values) {
        this.values = values;
    }
}
