/*
 * Map that keeps the null key in nullValue and hasNullKey and all other keys in a HashMap. get,
 * remove, clear and size consult both places. The entry set is a SwitchableSetView created once,
 * on first use.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map that keeps the value of the null key in its own slot beside a hash map of the other keys.
 * Through its entry set ({@link SwitchableSetView} kind 3) only the null key can be added.
 */
public class NullKeyMap extends AbstractMap {
    public final Map entries = new HashMap();
    /**
     * Tracked apart from nullValue, so a null key mapped to null still counts toward size.
     */
    public boolean hasNullKey;
    public Object nullValue;
    public Set entrySetView;

    /** Stores the value of the null key and returns the previous one. */
    public Object putNullKey(Object value) {
        // Returns null if the null key was absent before.
        Object previous = nullValue;
        nullValue = value;
        hasNullKey = true;
        return previous;
    }

    @Override
    public Object get(Object key) {
        // get(null) returns null both when the null key is absent and when it maps to null.
        return key == null ? nullValue : entries.get(key);
    }

    @Override
    public Object remove(Object key) {
        if (key != null) {
            return entries.remove(key);
        }
        Object previous = nullValue;
        nullValue = null;
        hasNullKey = false;
        return previous;
    }

    @Override
    public void clear() {
        entries.clear();
        nullValue = null;
        hasNullKey = false;
    }

    @Override
    public int size() {
        // Two other keys plus the null key give a size of 3.
        return entries.size() + (hasNullKey ? 1 : 0);
    }

    @Override
    public Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new SwitchableSetView(3, this);
        }
        return entrySetView;
    }
}
