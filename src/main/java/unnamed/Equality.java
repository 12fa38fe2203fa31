/*
 * Mixed static helpers: null-safe equality, int comparison, a cursor-position index check, the
 * touch-test keys with their saved state in private shared preferences, string prefixing and a
 * write-through array list.
 */
package unnamed;

/**
 * Static helpers for null-safe equality, int comparison and list index checks.
 */
public final class Equality {
    private Equality() {}

    /** True when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        // A null a matches only a null b; otherwise a's equals decides, so an asymmetric equals
        // can give a different answer with the arguments swapped.
        return a == null ? b == null : a.equals(b);
    }

    /** Compares two ints: negative, zero or positive. */
    public static int compare(int a, int b) {
        // Returns exactly -1, 0 or 1, for example compare(3, 7) is -1.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** Throws unless 0 <= index <= size (a cursor position in a list of that size). */
    public static void checkPositionIndex(int index, int size) {
        // size itself is allowed as the end position: in a size-5 list, index 5 passes while 6 or
        // -1 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** Keys of the five touch tests in prefs selderel_touch_test, in test order (grid, ghost, multi, samp, jit). */
    public static final String[] TEST_KEYS = {"grid", "ghost", "multi", "samp", "jit"};
    /** The same keys, in the order of the game lab rows. */
    public static final String[] stateKeys = TEST_KEYS;

    /** True once the test of this key has saved a result. */
    public static boolean isTested(android.content.Context context, String key) {
        // Reads key + "_has", for example "grid_has". A missing flag reads as false, so a key
        // never run counts as untested.
        return context.getSharedPreferences("selderel_touch_test", android.content.Context.MODE_PRIVATE)
                .getBoolean(key + "_has", false);
    }

    /** True when the saved result of this key passed. */
    public static boolean isPassed(android.content.Context context, String key) {
        // Reads key + "_ok". An absent flag is false, so an untested key also counts as not
        // passed.
        return context.getSharedPreferences("selderel_touch_test", android.content.Context.MODE_PRIVATE)
                .getBoolean(key + "_ok", false);
    }

    /** The prefix followed by the value. */
    public static String prefixed(String value, String prefix) {
        // Arguments are value then prefix, so prefixed("x", "a-") gives "a-x".
        return prefix + value;
    }

    /** The array as a fixed-size list that writes through to it. */
    public static java.util.List asList(Object[] items) {
        // No copy, unlike EglErrors.asList: set writes into the array, while add and remove throw
        // UnsupportedOperationException.
        return java.util.Arrays.asList(items);
    }
}
