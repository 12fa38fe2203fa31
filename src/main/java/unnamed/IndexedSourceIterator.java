/*
 * Iterates an IndexedSource from index 0. size is read again on every hasNext, so a source that
 * grows during the walk is read to its new end.
 */
package unnamed;

import java.util.Iterator;

/** Walks an {@link IndexedSource} by index. */
public final class IndexedSourceIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final IndexedSource source;
    public int index;

    public IndexedSourceIterator(IndexedSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < source.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            // Past the end, next calls Failures.throwNoSuchElement instead of reading the index
            // equal to size.
            Failures.throwNoSuchElement();
        }
        return source.get(index++);
    }

    @Override
    public void remove() {
        // Removal is always refused, because the source is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
