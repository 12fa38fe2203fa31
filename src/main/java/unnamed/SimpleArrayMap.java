/*
 * Stores entries in two parallel arrays: slot i of keys and values is one entry, and only the
 * first size slots are live. Lookup, update and removal all use a linear indexOfKey scan with
 * Objects.equals, so null keys and values are allowed. New keys are appended, removals shift later
 * entries left to keep insertion order, and equals and hashCode follow the Map contract so this
 * map compares with any Map.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A map kept in two parallel arrays, keys and values, in insertion order; lookups scan the keys.
 * Base storage of {@link ArrayMap}; {@link #size} is the number of entries.
 */
public class SimpleArrayMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public SimpleArrayMap(int capacity) {
        // Negative capacities are treated as zero instead of throwing.
        keys = new Object[Math.max(capacity, 0)];
        values = new Object[Math.max(capacity, 0)];
    }

    public void ensureCapacity(int capacity) {
        // Only grows, never shrinks; Arrays.copyOf pads the new slots with null.
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    /** The slot of the key, or -1 when the key is absent. */
    public int indexOfKey(Object key) {
        // Scans only the live prefix, so cleared slots past size are never matched; cost grows
        // linearly with size.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = values[index];
        // Shifts the tail left by one to keep entries packed and in order; removing slot 1 of 4
        // moves two entries.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        // Clears the freed last slot so the arrays keep no reference to the removed entry.
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    public Object get(Object key) {
        int i = indexOfKey(key);
        // Null means either a missing key or a key mapped to null; containsKey tells the two
        // apart.
        return i >= 0 ? values[i] : null;
    }

    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            // An existing key keeps its position; only its value changes, and the old value is
            // returned.
            return setValueAt(i, value);
        }
        // Asks for at least 4 slots, then 1.5 times size: an empty map gets 4, and at size 4 it
        // grows to 6; ensureCapacity copies only when the request exceeds the current length.
        ensureCapacity(size < 4 ? 4 : size + (size >> 1));
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        // Only the live prefix is nulled; the arrays keep their length for reuse.
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    /** Equal to any map with the same entries. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only objects implementing Map can be equal, and sizes are compared first to skip the
        // scan.
        if (!(other instanceof Map) || ((Map) other).size() != size) {
            return false;
        }
        Map map = (Map) other;
        for (int i = 0; i < size; i++) {
            Object value = map.get(keys[i]);
            // A null value counts as a match only if the other map really holds the key, so a
            // missing key is not taken for a null mapping.
            if (!Objects.equals(values[i], value) || (value == null && !map.containsKey(keys[i]))) {
                return false;
            }
        }
        return true;
    }

    /** The sum of the entries' hashes, as {@link Map#hashCode()} asks. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Each entry adds its key hash XOR value hash, with null hashing to 0, so the sum does
            // not depend on order.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            // Entries print through String.valueOf, so nulls show as null: {a=1, b=null}.
            sb.append(keys[i]).append('=').append(values[i]);
        }
        return sb.append('}').toString();
    }
}
