/*
 * A fixed one-element set: size is always 1 and iteration yields the element once.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** A {@link FutureSet} of one element. */
public final class SingletonFutureSet extends FutureSet {
    public final Object element;

    public SingletonFutureSet(Object element) {
        // A null element is rejected here with NullPointerException.
        this.element = java.util.Objects.requireNonNull(element);
    }

    @Override
    public Iterator iterator() {
        // The singleton iterator is read-only; calling remove on it throws
        // UnsupportedOperationException.
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
