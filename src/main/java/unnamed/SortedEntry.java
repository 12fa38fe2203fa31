/*
 * A mutable map entry, compared by key so that entries can be kept sorted. Its setValue first asks
 * the owning SmallSortedMap to check that it may be changed. equals and hashCode follow the
 * Map.Entry contract, so it equals any entry with an equal key and value.
 */
package unnamed;

import java.util.Map;

/** Entry of the array part of a {@link SmallSortedMap}, ordered by its key. */
public final class SortedEntry implements Map.Entry, Comparable<SortedEntry> {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public Comparable getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        // If this check throws, the old value stays in place.
        owner.checkMutable();
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public int compareTo(SortedEntry other) {
        // Keys must be non-null and comparable with each other, since compareTo is called on key
        // directly.
        return key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return equals(key, other.getKey()) && equals(value, other.getValue());
    }

    private static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0, as Map.Entry requires.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
