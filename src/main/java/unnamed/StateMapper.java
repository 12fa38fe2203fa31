/*
 * Static helpers: three names that all forward to TextMetrics.methodKind, and one linear formula.
 */
package unnamed;

/** Small static helpers for mapping states and values. */
public final class StateMapper {
    private StateMapper() {
    }

    /** Zero-based kind of a lite message's one-based method number; see TextMetrics.methodKind. */
    public static int ordinal(int method) {
        return TextMetrics.methodKind(method);
    }

    public static int ordinalOf(int method) {
        return TextMetrics.methodKind(method);
    }

    public static int toMethodIndex(int method) {
        return TextMetrics.methodKind(method);
    }

    /** {@code (a - b) * weight + offset}. */
    public static float weightedOffset(float a, float b, float weight, float offset) {
        // Example: a 5, b 2, weight 0.5 and offset 1 give 3 × 0.5 + 1 = 2.5.
        return (a - b) * weight + offset;
    }
}
