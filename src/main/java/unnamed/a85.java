/*
 * Maps protobuf enum numbers to constants by ordinal, so the declaration order UNKNOWN_PREFIX,
 * TINK, LEGACY, RAW, CRUNCHY must not change.
 */
package unnamed;

/** How a key's output is prefixed: the output prefix types of a key template. */
public enum a85 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    /** The type with the given protobuf number (0 to 4), or null for an unknown number. */
    public static a85 B(int number) {
        // For example, 3 gives RAW, while 5 or -1 give null; values() returns a new array on each
        // call.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
