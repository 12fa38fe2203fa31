package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterates over the map's entries first, then over the ordered entries from last to first. */
public final class MergedEntryIterator implements Iterator {
    public Iterator mapIterator;
    public final MergedMap owner;
    public int index;

    public MergedEntryIterator(MergedMap owner) {
        this.owner = owner;
        this.index = owner.orderedEntries.size();
    }

    public final Iterator getMapIterator() {
        if (mapIterator == null) mapIterator = owner.lookup.entrySet().iterator();
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        // The range check ends iteration if the ordered list has shrunk below index.
        return (index > 0 && index <= owner.orderedEntries.size()) || getMapIterator().hasNext();
    }

    @Override
    public final Object next() {
        if (getMapIterator().hasNext()) return (Map.Entry) getMapIterator().next();
        return (Map.Entry) owner.orderedEntries.get(--index);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
