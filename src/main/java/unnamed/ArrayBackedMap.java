/*
 * A SimpleArrayMap that exposes its backing key and value arrays and its index lookup, so entries
 * can be read by slot number.
 */
package unnamed;

import java.util.Map;

/**
 * A {@link SimpleArrayMap} whose entries can be read by slot, for {@link IndexedMapEntry}. It
 * keeps its entries in its own arrays, so it has no delegate map.
 */
public class ArrayBackedMap extends SimpleArrayMap {
    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    /**
     * Returns the map's own array, not a copy, so writes through it change the map.
     */
    public final Object[] keyArray() {
        return keys;
    }

    public final Object[] valueArray() {
        return values;
    }

    /**
     * Public access to the inherited indexOfKey.
     */
    public final int indexOf(Object key) {
        return indexOfKey(key);
    }

    /** The map reads and writes go to instead of the arrays; this map has none. */
    public Map delegateMap() {
        return null;
    }
}
