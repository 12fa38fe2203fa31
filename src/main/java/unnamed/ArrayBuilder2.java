/*
 * Collects non-null elements into a growable Object array and keeps the filled count in size. Each
 * write goes through ensureCapacity, which copies the array when it must grow or when forceCopy is
 * set, and then clears that flag. Bulk adds from a Copyable collection copy straight into the
 * array; any other iterable goes element by element through the subclass's addItem.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBuilder2 {
    public Object[] contents;
    public int size;
    // set when the array has to be copied before the next write
    public boolean forceCopy;

    public ArrayBuilder2(int i) {
        Arguments.checkNonNegative(i, "initialCapacity");
        this.contents = new Object[i];
        this.size = 0;
    }

    /**
     * Keeps the old capacity when it already suffices, and treats a negative minimum as an int
     * overflow that fails. Example: old 10, need 11 gives 10+5+1 = 16; old 10, need 40 gives 16,
     * too small, so highestOneBit(39) = 32 is doubled to 64. A result that overflows to negative
     * is capped at Integer.MAX_VALUE.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) {
                return oldCapacity;
            }
            // grow by half plus one, or up to twice the highest power of two below the need
            int i = oldCapacity + (oldCapacity >> 1) + 1;
            if (i < minCapacity) {
                int highestOneBit = Integer.highestOneBit(minCapacity - 1);
                i = highestOneBit + highestOneBit;
            }
            if (i < 0) {
                return Integer.MAX_VALUE;
            }
            return i;
        }
        Errors.fail("cannot store more than Integer.MAX_VALUE elements");
        return 0;
    }

    public final void ensureCapacity(int minCapacity) {
        int length = this.contents.length;
        // The argument counts extra slots, so it is added to size to get the total needed.
        int newCapacity = newCapacity(length, this.size + minCapacity);
        if (newCapacity > length || this.forceCopy) {
            this.contents = Arrays.copyOf(this.contents, newCapacity);
            this.forceCopy = false;
        }
    }

    public abstract ArrayBuilder2 addItem(Object element);

    public final void add(Object element) {
        // getClass() throws NullPointerException on null, so a null element is rejected before
        // size or the array changes.
        element.getClass();
        ensureCapacity(1);
        Object[] objArr = this.contents;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = element;
    }

    public final void addAll(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            // Room for the whole collection is reserved first, even when the copy then falls back
            // to addItem per element.
            ensureCapacity(collection.size());
            if (collection instanceof Copyable) {
                this.size = ((Copyable) collection).copyInto(this.contents, this.size);
                return;
            }
        }
        for (Object obj : iterable) {
            addItem(obj);
        }
    }
}
