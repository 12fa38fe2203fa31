/*
 * Walks a map's entries in two parts: an indexed first part, then the entries of a second map
 * reached through an iterator created on first use. pos counts through the first part, and once it
 * passes the end, next and remove go to that iterator. remove needs a next before it, and after
 * removing a first-part entry it steps pos back so that the following next reaches the entry that
 * shifted into the freed slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry iterator of the maps behind {@link SwitchableSetView}: kinds 0, 1 and 3 walk a
 * {@link SmallSortedMap} (array entries in key order, then the overflow map), kind 2 a
 * {@link NullKeyMap} (the null-key entry first, then the other entries).
 */
public final class MapIterator implements Iterator {
    public final Map map;
    public final int kind;
    /**
     * Index of the last first-part entry returned. It starts at -1 so the first next lands on 0,
     * and it keeps growing past the end once the second part is reached.
     */
    public int pos = -1;
    public boolean nextCalledBeforeRemove;
    public Iterator overflowIterator;

    public MapIterator(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    private Iterator getOverflowIterator() {
        // Created only when the first part is exhausted, because hasNext short-circuits before
        // calling this.
        if (overflowIterator == null) {
            overflowIterator = kind == 2
                    ? ((NullKeyMap) map).entries.entrySet().iterator()
                    : ((SmallSortedMap) map).overflow.entrySet().iterator();
        }
        return overflowIterator;
    }

    /** Number of entries walked before the second part: the array, or the null-key slot. */
    private int firstPartSize() {
        if (kind == 2) {
            return ((NullKeyMap) map).hasNullKey ? 1 : 0;
        }
        return ((SmallSortedMap) map).list.size();
    }

    @Override
    public boolean hasNext() {
        return pos + 1 < firstPartSize() || getOverflowIterator().hasNext();
    }

    @Override
    public Object next() {
        nextCalledBeforeRemove = true;
        if (++pos < firstPartSize()) {
            if (kind == 2) {
                NullKeyMap nullKeyMap = (NullKeyMap) map;
                // The null-key entry comes back as a fresh SimpleEntry copy, so setValue on it
                // changes only the copy and not the map.
                return new java.util.AbstractMap.SimpleEntry(null, nullKeyMap.nullValue);
            }
            return (Map.Entry) ((SmallSortedMap) map).list.get(pos);
        }
        return getOverflowIterator().next();
    }

    @Override
    public void remove() {
        if (!nextCalledBeforeRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        nextCalledBeforeRemove = false;
        if (pos < firstPartSize()) {
            if (kind == 2) {
                ((NullKeyMap) map).remove(null);
            } else {
                ((SmallSortedMap) map).removeArrayEntry(pos);
            }
            // The removal shifts later entries down by one; for example, after removing index 2,
            // pos becomes 1 and the next call returns the entry now at 2.
            pos--;
        } else {
            if (kind != 2) {
                ((SmallSortedMap) map).checkMutable();
            }
            getOverflowIterator().remove();
        }
    }
}
