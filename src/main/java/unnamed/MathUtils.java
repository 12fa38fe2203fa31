/*
 * An alias whose clamp01 forwards to MathUtil.clamp, pinning values to 0..1.
 */
package unnamed;

/** Clamping under the name some classes use; calls MathUtil. */
public final class MathUtils {
    private MathUtils() {}

    public static float clamp01(float v) { return MathUtil.clamp(v); }
}
