package unnamed;

/** Builds "value + suffix" texts in a reused StringBuilder. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The number followed by the suffix, e.g. 120 and " Hz" give "120 Hz". */
    public static String concat(int value, String suffix, StringBuilder sb) {
        sb.setLength(0);
        return sb.append(value).append(suffix).toString();
    }

    public static String appendTo(int value, String suffix, StringBuilder sb) {
        return concat(value, suffix, sb);
    }

    public static String format(int value, String suffix, StringBuilder sb) {
        return concat(value, suffix, sb);
    }
}
