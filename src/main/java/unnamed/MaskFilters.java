/*
 * Forwards the radius to MathUtil.maskFilter, which supplies a normal-style blur and the minimum
 * radius.
 */
package unnamed;

import android.graphics.MaskFilter;

/** Blur mask filter under the name some views use; calls MathUtil. */
public final class MaskFilters {
    private MaskFilters() {}

    public static MaskFilter blur(float radius) { return MathUtil.maskFilter(radius); }
}
