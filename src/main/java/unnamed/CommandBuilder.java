/*
 * Small string-joining helpers built on StringBuilder.
 */
package unnamed;

/** Builds short strings from parts. */
public final class CommandBuilder {
    private CommandBuilder() {}

    /** Appends a, b and c to sb and returns the text. */
    public static String buildString(String a, String b, StringBuilder sb, String c) {
        // Returns the whole builder, including any text it already held. For example, "x" with
        // parts "1", "2", "3" gives "x123".
        return sb.append(a).append(b).append(c).toString();
    }

    /** Appends every part to sb. */
    public static void appendAll(StringBuilder sb, String... parts) {
        // A null part is appended as the text "null".
        for (String p : parts) sb.append(p);
    }

    /** The prefix followed by the number. */
    public static String prefixed(int value, String prefix) {
        // For example, value 7 with prefix "id" gives "id7". A null prefix gives "null7".
        return prefix + value;
    }
}
