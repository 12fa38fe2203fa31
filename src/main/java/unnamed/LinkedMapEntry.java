/*
 * An immutable key/value pair for map iteration that also carries mutable previous and next links
 * to neighbouring entries. Equality and hash code use only the key and value, and setValue always
 * throws.
 */
package unnamed;

import java.util.Map;

/**
 * Immutable map entry that also links to neighbouring entries.
 */
public final class LinkedMapEntry implements Map.Entry {

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(final Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof LinkedMapEntry)) return false;
        final LinkedMapEntry entry = (LinkedMapEntry) other;
        // The links are ignored here. A null key or value throws NullPointerException from equals.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    public final Object key;
    public final Object value;
    public LinkedMapEntry previous;
    public LinkedMapEntry next;

    public LinkedMapEntry(final Object key, final Object value) {
        super();
        this.key = key;
        this.value = value;
    }
}
