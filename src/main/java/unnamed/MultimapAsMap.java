/*
 * Presents a multimap as a map from each key to that key's list of values, reading through to
 * backingMap. Each list is handed out wrapped with the multimap and its key, as a
 * RandomAccessWrapper for random-access lists and as a WrappedList otherwise. remove and clear
 * also keep the multimap's totalSize in step. The entry-set and values views are created on first
 * use and cached here, while the key set is cached on the multimap itself.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class MultimapAsMap extends AbstractMap {
    public final KeyedMultimap multimap;
    public final transient Map backingMap;
    public transient EntrySetView entrySetCache;
    public transient ValuesView valuesCache;

    public MultimapAsMap(KeyedMultimap multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    /**
     * The wrapper type follows the list, so indexed access stays fast for random-access lists.
     */
    public final SimpleImmutableEntry wrapEntry(Entry entry) {
        Object key = entry.getKey();
        List list = (List)entry.getValue();
        WrappedList wrapped;
        if (list instanceof RandomAccess) {
            wrapped = new RandomAccessWrapper(multimap, key, list, null);
        } else {
            wrapped = new WrappedList(multimap, key, list, null);
        }

        return new SimpleImmutableEntry(key, wrapped);
    }

    @Override
    public final void clear() {
        // When this view covers the multimap's own backing map, clearAll empties everything at
        // once; otherwise entries are removed one by one through EntryIterator.
        if (backingMap == multimap.backing) {
            multimap.clearAll();
        } else {
            EntryIterator iter = new EntryIterator(this);

            while(iter.hasNext()) {
                iter.next();
                iter.remove();
            }
        }

    }

    @Override
    public final boolean containsKey(Object key) {
        // Calling getClass outside the try makes a null backingMap fail with a
        // NullPointerException instead of being reported as an absent key.
        backingMap.getClass();
        try {
            return backingMap.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map cannot handle count as absent
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntrySetView result = this.entrySetCache;
        if (result == null) {
            this.entrySetCache = result = new EntrySetView(this);
        }

        return result;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hashCode delegate to backingMap, so this view equals any map with the same
        // key-to-collection mappings.
        return this == object || backingMap.equals(object);
    }

    @Override
    public final Object get(Object key) {
        // The null check sits outside the try for the same reason as in containsKey.
        backingMap.getClass();
        Object found = null;
        try {
            found = backingMap.get(key);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map cannot handle count as absent
        }
        Collection value = (Collection)found;
        // An absent key returns null rather than an empty wrapper.
        if (value == null) {
            return null;
        } else {
            List list = (List)value;
            if (list instanceof RandomAccess) {
                return new RandomAccessWrapper(multimap, key, list, null);
            } else {
                return new WrappedList(multimap, key, list, null);
            }
        }
    }

    @Override
    public final int hashCode() {
        return backingMap.hashCode();
    }

    // Builds the multimap's key set view once, matching the kind of its backing map.
    @Override
    public Set keySet() {
        Set keys = multimap.keySetCache;
        if (keys == null) {
            Map backing = multimap.backing;
            KeySetView view;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap.
            if (backing instanceof NavigableMap) {
                view = new NavigableKeySetView(multimap, (NavigableMap) backing);
            } else if (backing instanceof SortedMap) {
                view = new SortedKeySetView(multimap, (SortedMap) backing);
            } else {
                view = new KeySetView(multimap, backing);
            }
            multimap.keySetCache = view;
            return view;
        }

        return keys;
    }

    @Override
    public final Object remove(Object key) {
        // Returns a new collection from the factory that holds the removed values. totalSize drops
        // by their count; for example, a key with 3 values lowers it by 3. The old collection is
        // then cleared, so wrappers still holding it see it as empty.
        Collection collection = (Collection)backingMap.remove(key);
        if (collection == null) {
            return null;
        } else {
            Collection output = multimap.collectionFactory.createCollection();
            output.addAll(collection);
            multimap.totalSize -= collection.size();
            collection.clear();
            return output;
        }
    }

    @Override
    public final int size() {
        // Counts keys, not values.
        return backingMap.size();
    }

    @Override
    public final String toString() {
        return backingMap.toString();
    }

    @Override
    public final Collection values() {
        ValuesView result = this.valuesCache;
        if (result == null) {
            this.valuesCache = result = new ValuesView(this);
        }

        return result;
    }
}
