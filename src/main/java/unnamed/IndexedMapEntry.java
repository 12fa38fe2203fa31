/*
 * Map entry over an ArrayBackedMap that keeps its key and a cached position in the map's parallel
 * key and value arrays. When the map has a delegate map, the entry uses that map instead. Reads
 * and writes revalidate the cached position first, so the entry keeps working after the map's
 * arrays shift.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class IndexedMapEntry implements Map.Entry {
    public final Object key;
    public final ArrayBackedMap map;
    public int index;

    public final void refreshIndex() {
        int i = this.index;
        Object k = this.key;
        // The cached index is recomputed when it is -1, past the current size, or no longer holds
        // this key. The result of indexOf, possibly -1, is cached again.
        if (i == -1 || i >= this.map.size() || !Objects.equals(k, this.map.keyArray()[this.index])) {
            this.index = this.map.indexOf(k);
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        if (!Objects.equals(getKey(), entry.getKey()) || !Objects.equals(getValue(), entry.getValue())) {
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        Map e = this.map.delegateMap();
        if (e != null) {
            return e.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        // A -1 index after refreshing means the key is absent, so the value reads as null.
        if (i == -1) {
            return null;
        }
        return this.map.valueArray()[i];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object key2 = getKey();
        Object value = getValue();
        int i = 0;
        int hashCode = key2 == null ? 0 : key2.hashCode();
        if (value != null) {
            i = value.hashCode();
        }
        // Follows the Map.Entry contract: the key hash XOR the value hash, with null counting as
        // 0.
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object v) {
        Map e = this.map.delegateMap();
        Object k = this.key;
        if (e != null) {
            return e.put(k, v);
        }
        refreshIndex();
        int i = this.index;
        // If the key is no longer present, the value is put back into the map through put, and
        // null is returned as the old value.
        if (i == -1) {
            this.map.put(k, v);
            return null;
        }
        Object v2 = this.map.valueArray()[i];
        this.map.valueArray()[this.index] = v;
        return v2;
    }

    public final String toString() {
        String valueOf = String.valueOf(getKey());
        String valueOf2 = String.valueOf(getValue());
        return valueOf + "=" + valueOf2;
    }

    public IndexedMapEntry(ArrayBackedMap arrayBackedMap, int i) {
        Objects.requireNonNull(arrayBackedMap);
        this.map = arrayBackedMap;
        this.key = arrayBackedMap.keyArray()[i];
        this.index = i;
    }
}
