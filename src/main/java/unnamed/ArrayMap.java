package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * A {@link Map} over the storage of {@link SimpleArrayMap}, with cached entry, key and
 * value views.
 */
public final class ArrayMap extends SimpleArrayMap implements Map {

    public MapKeySetView keySetCache;
    public SwitchableSetView entrySetCache;
    public ValuesView valuesCollection;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public final void putAll(Map map) {
        ensureCapacity(map.size() + this.size);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Removes every key in the collection from the map.
     *
     * @return Returns true if this map changed as a result of this operation.
     */
    public final boolean removeAllKeys(java.util.Collection collection) {
        int oldSize = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return oldSize != this.size;
    }

    @Override
    public final java.util.Set entrySet() {
        SwitchableSetView cache = this.entrySetCache;
        if (cache == null) {
            cache = new SwitchableSetView(0, this);
            this.entrySetCache = cache;
        }
        return cache;
    }

    @Override
    public final java.util.Set keySet() {
        MapKeySetView cache = this.keySetCache;
        if (cache == null) {
            cache = new MapKeySetView(this);
            this.keySetCache = cache;
        }
        return cache;
    }

    @Override
    public final java.util.Collection values() {
        ValuesView cache = this.valuesCollection;
        if (cache == null) {
            cache = new ValuesView(this);
            this.valuesCollection = cache;
        }
        return cache;
    }

    /**
     * Check whether a collection of keys is in the map.
     *
     * @param collection The collection whose contents are to be checked against.
     * @return Returns true if this map contains every key in the collection.
     */
    public final boolean containsAllKeys(java.util.Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object key = it.next();
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
