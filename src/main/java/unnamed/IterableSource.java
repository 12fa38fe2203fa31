/*
 * Adapts several source shapes to Iterable; kind, fixed at construction, decides how source is
 * read.
 */
package unnamed;

import java.util.Iterator;

public final class IterableSource implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final Object source;
    public final int kind;

    public IterableSource(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 iterates source as an Object[], 1 the items array of an ArrayHolder, 2 a
        // NodeSource; any other kind treats it as an IndexedSource, and a source of the wrong type
        // fails the cast.
        switch (this.kind) {
            case 0:
                Object obj = this.source;
                return kotlin.jvm.internal.ArrayIteratorKt.iterator((Object[]) obj);
            case 1:
                return new ListIteratorAdapter(Equality.asList((Object[]) ((ArrayHolder) this.source).items));
            case 2:
                return new NodeIterator((NodeSource) this.source);
            default:
                return new IndexedSourceIterator((IndexedSource) this.source);
        }
    }
}
