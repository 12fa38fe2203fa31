/*
 * A plain holder of one array reference, set once at construction.
 */
package unnamed;

/** Holds an array ({@link #items}, an Object[]) that an {@link IterableSource} walks. */
public final class ArrayHolder {
    public final Object items;

    public ArrayHolder(Object items) {
        this.items = items;
    }
}
