/*
 * Walks the array from index 0 with one cursor; calling next past the end throws
 * NoSuchElementException carrying the index. remove is not overridden, so the default one throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over an array. */
public final class HeaderIterator implements Iterator {
    private final Object[] array;
    private int index;

    public HeaderIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }
}
