/*
 * Iterates either a generated sequence or a slice of another iterator, chosen by kind. For kind 0,
 * index is a state: -2 not started, -1 value consumed, 0 finished, 1 value ready, and a value is
 * computed only from a negative state. For kind 1, current holds the underlying iterator and index
 * counts the items passed. remove is never supported.
 */
package unnamed;

import java.util.Iterator;

public final class SourceIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int kind;
    public final ItemSequence source;
    public Object current;
    public int index;

    public SourceIterator(LazyInit lazy) {
        this.kind = 0;
        this.source = lazy;
        this.index = -2;
    }

    /**
     * The first value comes from the initial function and each later one from the next function
     * applied to the previous value; a null result ends the sequence.
     */
    public void computeNext() {
        int i = this.index;
        LazyInit lazy = (LazyInit) this.source;
        Object value;
        if (i == -2) {
            value = ((kotlin.jvm.functions.Function0) lazy.initialFunction).invoke();
        } else {
            kotlin.jvm.functions.Function1 fn = (com.vungle.ads.internal.platform.d) lazy.nextFunction;
            Object arg = this.current;
            arg.getClass();
            value = fn.invoke(arg);
        }
        this.current = value;
        this.index = this.current == null ? 0 : 1;
    }

    public SourceIterator(SubCollection subCollection) {
        this.kind = 1;
        this.source = subCollection;
        this.current = subCollection.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.index < 0) {
                    computeNext();
                }
                if (this.index == 1) {
                    return true;
                }
                return false;
            default:
                SubCollection subCollection = (SubCollection) this.source;
                Iterator it = (Iterator) this.current;
                // Skips leading items up to startIndex: with start 2 and end 5 over a to f, a and
                // b are skipped, and c, d and e are returned.
                while (this.index < subCollection.startIndex && it.hasNext()) {
                    it.next();
                    this.index++;
                }
                return this.index < subCollection.endIndex && it.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.index < 0) {
                    computeNext();
                }
                if (this.index == 0) {
                    OverlayPermissionHelper.throwNoSuchElement();
                    return null;
                }
                Object obj = this.current;
                obj.getClass();
                // Marks the value as consumed, so the next call to hasNext or next computes a new
                // one.
                this.index = -1;
                return obj;
            default:
                SubCollection subCollection = (SubCollection) this.source;
                Iterator it = (Iterator) this.current;
                while (this.index < subCollection.startIndex && it.hasNext()) {
                    it.next();
                    this.index++;
                }
                // Only the end bound is checked here; if the source runs out sooner, it.next
                // raises its own error.
                if (this.index >= subCollection.endIndex) {
                    OverlayPermissionHelper.throwNoSuchElement();
                    return null;
                }
                this.index++;
                return it.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
