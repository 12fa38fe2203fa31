/*
 * List of Long backed by a primitive array. get, set and remove go through d, which range-checks
 * the index against c.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** A growable list of longs without boxing: {@link #c} values, {@link #d} reads one. */
public class LongValueArrayList extends AbstractList<Long> {
    public long[] values = new long[10];
    public int c;

    public long d(int index) {
        if (index < 0 || index >= c) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        return values[index];
    }

    @Override
    public Long get(int index) {
        return d(index);
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public void add(int index, Long value) {
        if (index < 0 || index > c) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        // Grows by half plus one when full; for example, 10 slots become 16.
        if (c == values.length) values = Arrays.copyOf(values, c * 3 / 2 + 1);
        System.arraycopy(values, index, values, index + 1, c - index);
        // Unboxing here means that adding null throws NullPointerException.
        values[index] = value;
        c++;
        // Only add and remove bump modCount, so set does not disturb running iterators.
        modCount++;
    }

    @Override
    public Long set(int index, Long value) {
        long old = d(index);
        values[index] = value;
        return old;
    }

    @Override
    public Long remove(int index) {
        long old = d(index);
        // Shifts the tail left by one; the old last slot keeps its value, but it now lies beyond
        // c.
        System.arraycopy(values, index + 1, values, index, c - index - 1);
        c--;
        modCount++;
        return old;
    }
}
