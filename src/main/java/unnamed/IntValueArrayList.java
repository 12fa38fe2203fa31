/*
 * A growable int list over a primitive array: size counts the live ints and array.length is the
 * capacity. Every change calls ensureIsMutable first. Changes that alter the size also bump
 * modCount, which set does not do because it keeps the size.
 */
package unnamed;

import java.util.Arrays;

/** Repeated int field backed by an int array (protobuf IntArrayList). */
public final class IntValueArrayList extends ProtoListBase<Integer> implements IntValueList {
    /** The shared empty list of unset repeated int fields; frozen. */
    public static final IntValueArrayList EMPTY = new IntValueArrayList(new int[0], 0);

    static {
        // Runs once when the class loads, right after EMPTY is built, so EMPTY is frozen before
        // any other code can reach it.
        EMPTY.isMutable = false;
    }

    private int[] array;
    private int size;

    private IntValueArrayList(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /** A mutable copy with room for {@code capacity} ints. */
    public IntValueArrayList copyWithCapacity(int capacity) {
        // A capacity below size would drop live ints; an equal or larger one is accepted, and
        // Arrays.copyOf fills the extra slots with zeros, so size 3 with capacity 10 leaves 7 zero
        // slots.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new IntValueArrayList(Arrays.copyOf(array, capacity), size);
    }

    @Override
    public IntValueArrayList mutableCopyWithCapacity(int capacity) {
        return copyWithCapacity(capacity);
    }

    @Override
    public int getInt(int index) {
        // Checks against size, not array.length, so the spare capacity slots past the last int can
        // never be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void addInt(int value) {
        ensureIsMutable();
        if (size == array.length) {
            // Grows by about half plus one, with a minimum of 10: an empty array becomes 10 slots,
            // then 10 becomes 16, and 16 becomes 25.
            array = Arrays.copyOf(array, Math.max(10, size * 3 / 2 + 1));
        }
        array[size++] = value;
        modCount++;
    }

    @Override
    public void add(int index, Integer value) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == array.length) {
            array = Arrays.copyOf(array, Math.max(10, size * 3 / 2 + 1));
        }
        // Shifts the ints from index to size-1 up one slot to open a gap; when index equals size,
        // the copy length is zero and the value is appended.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public Integer set(int index, Integer value) {
        ensureIsMutable();
        int previous = getInt(index);
        // Unboxing the value means a null Integer throws NullPointerException here, after the
        // index check has passed.
        array[index] = value;
        return previous;
    }

    @Override
    public Integer remove(int index) {
        ensureIsMutable();
        int previous = getInt(index);
        // Shifts the later ints down over the removed one; the old last slot keeps its stale value
        // but lies past size, so it cannot be read.
        System.arraycopy(array, index + 1, array, index, size - index - 1);
        size--;
        modCount++;
        return previous;
    }
}
