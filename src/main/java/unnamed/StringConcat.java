/*
 * appendIntSuffix returns the builder's full text, including anything already in it, and leaves
 * the builder holding that text.
 */
package unnamed;

/** String building helpers. */
public final class StringConcat {
    private StringConcat() {
    }

    /** Appends value then suffix to builder and returns the whole text. */
    public static String appendIntSuffix(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
