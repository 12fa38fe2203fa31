/*
 * Static text helpers for short labels. concat, appendPair, appendTo and format clear the given
 * builder first and return only the new text. finish, joinInto and appendAll add to whatever the
 * builder already holds.
 */
package unnamed;

/** Builds "value + suffix" texts in a reused StringBuilder. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The number followed by the suffix, e.g. 120 and " Hz" give "120 Hz". */
    public static String concat(int value, String suffix, StringBuilder sb) {
        // Clearing lets one builder serve every label: after "120 Hz", a call with 60 and " fps"
        // gives "60 fps", not "120 Hz60 fps".
        sb.setLength(0);
        return sb.append(value).append(suffix).toString();
    }

    /** The value rounded to a whole number followed by the suffix, e.g. 59.6 and "%" give "60%". */
    public static String appendPair(float value, String suffix, StringBuilder sb) {
        // Math.round rounds halves up, so 59.5 gives 60 and -0.5 gives 0.
        return concat(Math.round(value), suffix, sb);
    }

    public static String appendTo(int value, String suffix, StringBuilder sb) {
        // Gives the same result as concat for the same arguments, as does format below.
        return concat(value, suffix, sb);
    }

    public static String format(int value, String suffix, StringBuilder sb) {
        return concat(value, suffix, sb);
    }

    /** Appends the number and the suffix to what sb holds and returns the whole text. */
    public static String finish(int value, String suffix, StringBuilder sb) {
        // No reset: a builder holding "FPS ", with 60 and "", gives "FPS 60".
        return sb.append(value).append(suffix).toString();
    }

    /** The two texts one after the other, e.g. a key prefix and a key name. */
    public static String join(String first, String second) {
        return first + second;
    }

    /** The name followed by the index, e.g. 2 and "sensi_x" give "sensi_x2". */
    public static String indexed(int index, String name) {
        return name + index;
    }

    /** The prefix followed by the number, e.g. "was " and -3 give "was -3". */
    public static String formatInt(int value, String prefix) {
        return prefix + value;
    }

    /** Appends first, separator and last to sb and returns its whole text. */
    public static String joinInto(String first, String separator, StringBuilder sb, String last) {
        return sb.append(first).append(separator).append(last).toString();
    }

    /** Appends every part to sb, in order. */
    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        // With no parts the builder comes back unchanged; returning it lets calls chain.
        for (String part : parts) sb.append(part);
        return sb;
    }
}
