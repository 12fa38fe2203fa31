/*
 * Every instance is empty: size is 0 and the iterator yields nothing. add is not overridden, so
 * AbstractCollection's add throws UnsupportedOperationException. flags holds the Spliterator
 * characteristics as a constant.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** An unmodifiable set of signal sources, as the providers hand them out. */
public class FutureSet extends AbstractSet {
    /** Characteristics of these sets for splitting: distinct and immutable. */
    public static final int flags = java.util.Spliterator.DISTINCT | java.util.Spliterator.IMMUTABLE;

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
