package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/**
 * Read-only map of {@code count} keys that all map to null; its entry set is
 * {@link SwitchableSetView} kind 4, walked by {@link CountedIterator}.
 */
public class CountedMap extends AbstractMap {
    public final Object[] keys;
    public final int count;

    public CountedMap(Object[] keys, int count) {
        this.keys = keys;
        this.count = count;
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public Set entrySet() {
        return new SwitchableSetView(4, this);
    }
}
