/*
 * Static pass-through from blurFilter to MathUtil.maskFilter with the same radius.
 */
package unnamed;

import android.graphics.MaskFilter;

/** Blur mask filter under the name some views use; calls MathUtil. */
public final class DrawUtils {
    private DrawUtils() {}

    public static MaskFilter blurFilter(float radius) { return MathUtil.maskFilter(radius); }
}
