/*
 * Iterates a MultimapAsMap's backing map entries and returns each one wrapped by the view. It
 * remembers the last value collection so remove can correct the multimap's total count. hasNext
 * and next delegate to the backing iterator, and remove must follow a next.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Walks the entries of a {@link MultimapAsMap}: each key with its values as a list view. */
public final class EntryIterator implements Iterator {
    public final MultimapAsMap asMap;
    public final Iterator entries;
    /**
     * Value collection of the last entry returned; null before the first next and again after each
     * remove.
     */
    public Collection current;

    public EntryIterator(MultimapAsMap asMap) {
        this.asMap = asMap;
        this.entries = asMap.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        current = (Collection) entry.getValue();
        return asMap.wrapEntry(entry);
    }

    /** Removes the key of the last entry with all its values. */
    @Override
    public void remove() {
        // Guards against remove before any next, or a second remove for the same entry.
        if (current == null) {
            Failures.throwIllegalState();
        }
        entries.remove();
        // The size is read before clear empties the collection. For example, a key with 3 values
        // and totalSize 10 leaves 7.
        asMap.multimap.totalSize -= current.size();
        // Clearing also empties the collection for anyone still holding it, such as an earlier
        // wrapped entry.
        current.clear();
        current = null;
    }
}
