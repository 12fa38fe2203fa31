/*
 * Set view over a MultimapAsMap's entries. Iteration, size and membership all read the live
 * backing map, so changes show both ways.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The entries of a {@link MultimapAsMap} as a set. */
public final class EntrySetView extends AbstractSet {
    public final MultimapAsMap asMap;

    public EntrySetView(MultimapAsMap asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(asMap);
    }

    @Override
    public int size() {
        return asMap.size();
    }

    @Override
    public boolean contains(Object o) {
        // Delegates to the backing map's entry set, so an entry matches only when both its key and
        // its value collection are equal.
        return asMap.backingMap.entrySet().contains(o);
    }

    /** Removes the entry's key with all its values. */
    @Override
    public boolean remove(Object o) {
        // Checking first makes a missing or mismatched entry return false without changing the
        // map.
        if (!contains(o)) {
            return false;
        }
        // Removes by key through asMap rather than through the backing map directly.
        asMap.remove(((Map.Entry) o).getKey());
        return true;
    }
}
