package unnamed;

/**
 * Static helpers for null-safe equality, int comparison and list index checks.
 */
public final class Equality {
    private Equality() {}

    /** True when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Compares two ints: negative, zero or positive. */
    public static int compare(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** Throws unless 0 <= index <= size (a cursor position in a list of that size). */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
