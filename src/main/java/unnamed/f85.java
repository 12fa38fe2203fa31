/*
 * Keeps ints in a primitive array, with c as the used length. get and set box and unbox through e,
 * which checks the index against c, not the array length. add and remove shift the tail with
 * arraycopy and bump modCount, so iterators fail fast after a structural change; set leaves
 * modCount alone.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/** A growable list of ints without boxing: {@link #c} values, {@link #e} reads one. */
public class f85 extends AbstractList<Integer> {
    public int[] values = new int[10];
    public int c;

    public int e(int index) {
        if (index < 0 || index >= c) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        return values[index];
    }

    @Override
    public Integer get(int index) {
        return e(index);
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public void add(int index, Integer value) {
        if (index < 0 || index > c) throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        // Grows by half plus one when full, so 10 slots become 16 and then 25.
        if (c == values.length) values = Arrays.copyOf(values, c * 3 / 2 + 1);
        // Moves the elements from index up by one to open a slot; adding at index c moves nothing.
        System.arraycopy(values, index, values, index + 1, c - index);
        values[index] = value;
        c++;
        modCount++;
    }

    @Override
    public Integer set(int index, Integer value) {
        // e checks the index first, so an out-of-range set throws before anything is written.
        int old = e(index);
        values[index] = value;
        return old;
    }

    @Override
    public Integer remove(int index) {
        int old = e(index);
        // Moves the tail down by one; the old last slot keeps its stale value but now lies beyond
        // c.
        System.arraycopy(values, index + 1, values, index, c - index - 1);
        c--;
        modCount++;
        return old;
    }
}
