/*
 * A pass-through iterator over observer map entries. remove is not overridden, so the Iterator
 * default throws UnsupportedOperationException and entries can't be removed through it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterator over a DatabaseHolder's observer entries. */
public final class ObserverIterator implements Iterator<Map.Entry<Object, ObserverWrapper>> {
    private final Iterator<Map.Entry<Object, ObserverWrapper>> entries;

    public ObserverIterator(Iterator<Map.Entry<Object, ObserverWrapper>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, ObserverWrapper> next() {
        return entries.next();
    }
}
