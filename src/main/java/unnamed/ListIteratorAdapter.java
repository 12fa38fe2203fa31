/*
 * Wraps a list's iterator so callers can walk the list but never remove from it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** A read-only iterator over a list. */
public final class ListIteratorAdapter implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final Iterator delegate;

    public ListIteratorAdapter(List list) {
        // The iterator is taken once here, so the adapter walks the list just as that iterator
        // does.
        this.delegate = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        // Always throws, which keeps the list unchanged through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
