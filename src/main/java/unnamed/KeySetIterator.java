/*
 * Index cursor over an ArrayMap that returns keys or values and can remove the entry it last
 * returned.
 */
package unnamed;

import java.util.Iterator;

/** Walks the keys (kind 0) or values (other kinds) of an {@link ArrayMap} by index. */
public final class KeySetIterator implements Iterator {
    public final ArrayMap map;
    public final int kind;
    /**
     * Index of the last returned entry, which is -1 before the first call to next.
     */
    public int index = -1;
    public boolean canRemove;

    public KeySetIterator(ArrayMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // Reads map.size on every call, so removals made through this iterator are taken into
        // account.
        return index + 1 < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            Failures.throwNoSuchElement();
        }
        index++;
        canRemove = true;
        return kind == 0 ? map.keyAt(index) : map.valueAt(index);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            Failures.throwIllegalState();
        }
        map.removeAt(index);
        // Stepping back one makes the next call read index+1 of the new layout, so with index 2
        // the following next reads index 2 again.
        index--;
        // A second remove without a next in between is refused.
        canRemove = false;
    }
}
