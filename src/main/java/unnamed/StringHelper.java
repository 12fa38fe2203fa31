/*
 * concat appends to the given builder, so any text already in it stays in front of first in the
 * result.
 */
package unnamed;

/**
 * Static string building helpers.
 */
public final class StringHelper {
    private StringHelper() {}

    /** Appends first, second and last to builder, in that order, and returns the text. */
    public static String concat(String first, String second, StringBuilder builder, String last) {
        return builder.append(first).append(second).append(last).toString();
    }
}
