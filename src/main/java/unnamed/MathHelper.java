/*
 * Two float formulas with no state, used for interpolation and width scaling.
 */
package unnamed;

/** Small arithmetic used by the overlay layout. */
public final class MathHelper {
    private MathHelper() {
    }

    /** a + (b - a) * t, written as the callers pass it: blend(b, a, t, a). */
    public static float blend(float b, float a, float t, float a2) {
        return (b - a) * t + a2;
    }

    /** Pixels per unit of a base-wide layout that leaves the padding free on each of the sides. */
    public static float scaleByWidth(float padding, float sides, int width, float base) {
        // With padding 16, sides 2, width 1080 and base 360, each unit is (1080 - 32) / 360 ≈ 2.91
        // px.
        return (width - sides * padding) / base;
    }
}
