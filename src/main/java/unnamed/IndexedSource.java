/*
 * A read-only, random-access view over values, walked by IndexedSourceIterator.
 */
package unnamed;

/** Values read by index, from 0 to {@link #size()} - 1. */
public interface IndexedSource {
    int size();

    Object get(int index);
}
