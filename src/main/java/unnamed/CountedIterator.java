package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the first {@code count} keys of a {@link CountedMap}, each with a null value. */
public final class CountedIterator implements Iterator {
    public final CountedMap map;
    public int index;

    public CountedIterator(CountedMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return new AbstractMap.SimpleImmutableEntry(map.keys[index++], null);
    }
}
