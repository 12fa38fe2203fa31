package unnamed;

/**
 * A collection that copies its elements straight into an array.
 */
public interface Copyable {
    /** Copies the elements into dst starting at offset; returns the offset after the last one. */
    int copyInto(Object[] dst, int offset);
}
