/*
 * Immutable random-access lists share this base. A static factory wraps an array prefix, and the
 * array accessors default to no backing array (i() gives null, k() and l() throw). n copies
 * elements through get, and subList hands back an offset view over the same list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Base of the immutable lists (AbstractList refuses every change). Lists backed by an array
 * expose it through {@link #i()}, {@link #k()} and {@link #l()}; a sub-list is a view that shares
 * the backing list.
 */
public abstract class ya2 extends AbstractList implements RandomAccess {
    /** Tells the subclasses apart. */
    public final int kind;

    public ya2(int kind) {
        this.kind = kind;
    }

    /** The first length elements of the array as an immutable list; the array is not copied. */
    public static ya2 asImmutableList(Object[] elements, int length) {
        // A length of zero always gives the shared EMPTY list, whatever the array holds. Otherwise
        // later writes to the array show through the list.
        return length == 0 ? ImmutableObjectList.EMPTY : new ImmutableObjectList(elements, length);
    }

    /** The backing array, or null when the list has none. */
    public Object[] i() {
        return null;
    }

    /** Index in the backing array of the first element. */
    public int k() {
        throw new UnsupportedOperationException();
    }

    /** Index in the backing array after the last element. */
    public int l() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into dst from index 0; returns their number. */
    public int n(Object[] dst) {
        // dst needs at least size() slots; a shorter one throws ArrayIndexOutOfBoundsException
        // after the earlier slots were already written.
        int size = size();
        for (int index = 0; index < size; index++) {
            dst[index] = get(index);
        }
        return size;
    }

    @Override
    public ya2 subList(int start, int end) {
        BitMathUtils.checkPositionIndexes(start, end, size());
        // The view starts at start and holds end - start elements, so subList(2, 5) on a list of
        // six covers indexes 2, 3 and 4.
        return new OffsetImmutableList(this, start, end - start);
    }
}
