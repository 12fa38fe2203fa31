/*
 * Gives the immutable collections a shared base. The kind number set at construction tells
 * subclasses apart. copyTo fills an array by iterating. Array-backed subclasses override
 * backingArray, arrayStart and arrayEnd so callers can read a range directly. Callers should check
 * backingArray for null before asking for the bounds, because the base versions of those two
 * throw.
 */
package unnamed;

import java.util.AbstractCollection;

/**
 * Base of the immutable collections (AbstractCollection refuses every change). Collections backed
 * by an array expose it through {@link #backingArray}, {@link #arrayStart} and {@link #arrayEnd}.
 */
public abstract class ReadOnlyCollection extends AbstractCollection {
    /** Tells the subclasses apart. */
    public final int kind;

    public ReadOnlyCollection(int kind) {
        this.kind = kind;
    }

    /** Copies the elements into dest from index 0; returns their number. */
    public int copyTo(Object[] dest) {
        // Walks the iterator, so elements land in iteration order. dest must have room for every
        // element, or an ArrayIndexOutOfBoundsException stops the copy after the slots already
        // written.
        int index = 0;
        for (Object element : this) {
            dest[index++] = element;
        }
        return index;
    }

    /** The backing array, or null when the collection has none. */
    public Object[] backingArray() {
        return null;
    }

    /** Index in the backing array of the first element. */
    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Index in the backing array after the last element. */
    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }
}
