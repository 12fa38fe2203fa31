/*
 * Forwards each call unchanged to MathUtil: the three clamp names all use MathUtil.clamp and both
 * keyframe names use MathUtil.interpolate, so each group gives identical results.
 */
package unnamed;

import android.animation.TimeInterpolator;

/** Timing helpers under the names some views use; each calls MathUtil. */
public final class AnimMath {
    private AnimMath() {}

    public static float clamp(float v) { return MathUtil.clamp(v); }

    public static float clamp01(float v) { return MathUtil.clamp(v); }

    public static float clampUnit(float v) { return MathUtil.clamp(v); }

    /**
     * Passes elapsed, start and duration to MathUtil.progress in the same order.
     */
    public static float progress(float elapsed, float start, float duration) {
        return MathUtil.progress(elapsed, start, duration);
    }

    public static float keyframe(float t, TimeInterpolator easing, float[] stops, float[] values) {
        return MathUtil.interpolate(t, easing, stops, values);
    }

    public static float keyframes(float t, TimeInterpolator easing, float[] stops, float[] values) {
        return MathUtil.interpolate(t, easing, stops, values);
    }
}
