/*
 * Lazy iterator over a NodeSource. The first hasNext asks for first(), and each next fetches the
 * successor before returning the held value. A null always ends the walk, so null can never appear
 * as a value.
 */
package unnamed;

import java.util.Iterator;

/** Walks the values of a {@link NodeSource} from the first to the end. */
public final class NodeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final NodeSource source;
    public Object nextValue;
    public boolean started;

    public NodeIterator(NodeSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        if (!started) {
            // Deferred until first use, so creating the iterator does not touch the source.
            nextValue = source.first();
            started = true;
        }
        return nextValue != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            Failures.throwNoSuchElement();
        }
        Object value = nextValue;
        // The successor of the value being handed out is fetched now, before that value is
        // returned.
        nextValue = source.next(value);
        return value;
    }

    @Override
    public void remove() {
        // The walk is read-only, so removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
