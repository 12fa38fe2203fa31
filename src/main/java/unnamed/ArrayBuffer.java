/*
 * Append-only growable array whose capacity doubles when full and never shrinks.
 */
package unnamed;

import java.util.Arrays;

/** A growable array: the first {@link #size} slots of {@link #elements} are in use. */
public final class ArrayBuffer {
    /**
     * Starts with 16 slots; slots from size up to the end are unused.
     */
    public Object[] elements = new Object[16];
    public int size;

    public void add(Object element) {
        // Grows only when full: 16 → 32 → 64, so the 17th add copies the array into 32 slots.
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size++] = element;
    }
}
