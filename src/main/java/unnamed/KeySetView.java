/*
 * A set of a multimap's keys backed by its key-to-collection map. Size and membership read the map
 * directly. Every removal, whether by key, by iterator or by clear, drops the key's whole
 * collection, subtracts that collection's size from the multimap's totalSize and empties the
 * collection itself.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** The keys of a {@link KeyedMultimap} as a set; removing a key removes all its values. */
public class KeySetView extends AbstractSet {
    public final KeyedMultimap multimap;
    public final Map map;

    public KeySetView(KeyedMultimap multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Iterator entries = map.entrySet().iterator();
        return new Iterator() {
            // The entry last returned by next; it is null before the first call and after a
            // remove, so a repeated remove fails.
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                current = (Map.Entry) entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                if (current == null) {
                    Failures.throwIllegalState();
                }
                // The collection is read before the entry leaves the map because its size is what
                // totalSize must lose.
                Collection values = (Collection) current.getValue();
                entries.remove();
                multimap.totalSize -= values.size();
                // The collection is emptied as well as detached, so anything still holding it sees
                // no values.
                values.clear();
                current = null;
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // A missing key gives null and leaves totalSize unchanged; removing a key with 3 values
        // lowers totalSize by 3.
        Collection values = (Collection) map.remove(key);
        if (values == null) {
            return false;
        }
        multimap.totalSize -= values.size();
        values.clear();
        return true;
    }

    @Override
    public void clear() {
        // Goes through the iterator so each key's count is subtracted; clearing the map directly
        // would leave totalSize too high.
        Iterator it = iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
