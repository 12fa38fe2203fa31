/*
 * Walks a SmallSortedMap without allowing removal: the overflow map's entries come first, then the
 * list's entries by index. The overflow iterator is created on first use, and the list index
 * counts down from the size fixed at construction.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterates over the map's entries first, then over the ordered entries from last to first. */
public final class MergedEntryIterator implements Iterator {
    public Iterator mapIterator;
    public final SmallSortedMap owner;
    public int index;

    public MergedEntryIterator(SmallSortedMap owner) {
        this.owner = owner;
        // next() decrements before reading, so the list is read at indices size-1 down to 0.
        this.index = owner.list.size();
    }

    public final Iterator getMapIterator() {
        if (mapIterator == null) mapIterator = owner.descendingOverflow.entrySet().iterator();
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        // The upper check ends list iteration if the list has shrunk below the saved index.
        return (index > 0 && index <= owner.list.size()) || getMapIterator().hasNext();
    }

    @Override
    public final Object next() {
        if (getMapIterator().hasNext()) return (Map.Entry) getMapIterator().next();
        return (Map.Entry) owner.list.get(--index);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
