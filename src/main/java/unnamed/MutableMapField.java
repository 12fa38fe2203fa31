/*
 * A map field that can be frozen. Setting isMutable to false makes put, putAll, remove and clear
 * throw UnsupportedOperationException, while reads keep working. mutableCopy gives a new, unfrozen
 * map with the same entries in the same insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map field of a lite message that can be frozen (protobuf MapFieldLite). */
public final class MutableMapField extends LinkedHashMap {
    /**
     * Starts true. Once it is cleared, the guarded mutators reject every call until it is set
     * back.
     */
    public boolean isMutable = true;

    public MutableMapField() {
    }

    private MutableMapField(Map map) {
        super(map);
    }

    /** A mutable copy holding the same entries. */
    public MutableMapField mutableCopy() {
        // An empty map skips the copy. Either way the new map's flag is true, whatever this map's
        // flag is.
        return isEmpty() ? new MutableMapField() : new MutableMapField(this);
    }

    /** Throws if the map is frozen. */
    public void checkMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object put(Object key, Object value) {
        checkMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        checkMutable();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }
}
