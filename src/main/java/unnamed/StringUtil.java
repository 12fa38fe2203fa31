/*
 * Appends a separator and an int to a caller's StringBuilder and returns everything the builder
 * now holds.
 */
package unnamed;

/** Text helpers working on a reused StringBuilder. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Appends the separator and the value to what sb holds and returns the whole text. */
    public static String append(int value, String separator, StringBuilder sb) {
        // The builder keeps its earlier contents, so sb holding "a" with "-" and 3 gives "a-3".
        return sb.append(separator).append(value).toString();
    }
}
