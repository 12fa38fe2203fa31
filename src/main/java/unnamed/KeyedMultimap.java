/*
 * State shared with its views. backing holds the collection for each key, collectionFactory
 * supplies new collections, totalSize counts all values and keySetCache has room for a key set.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept as a map from each key to the collection of its values, with the total number
 * of values. Views over it ({@link MultimapAsMap}, {@link WrappedList}, {@link KeySetView}) keep
 * {@link #totalSize} up to date as they change it.
 */
public class KeyedMultimap {
    public final Map backing;
    public final CollectionFactory collectionFactory;
    public int totalSize;
    public Set keySetCache;

    public KeyedMultimap(Map backing, CollectionFactory collectionFactory) {
        this.backing = backing;
        this.collectionFactory = collectionFactory;
    }

    /** Removes every key and value. */
    public void clearAll() {
        // Each collection is emptied before the map is cleared, so references still held by views
        // see no values.
        for (Object values : backing.values()) {
            ((Collection) values).clear();
        }
        backing.clear();
        // Reset directly because every value was just removed; keys holding 2 and 3 values take it
        // from 5 to 0.
        totalSize = 0;
    }
}
