/*
 * Static helpers with no shared state: stream reading, clamping and easing of 0..1 fractions,
 * keyframe interpolation, blur radius conversion and mask filters, and window setup. clamp01,
 * blurFilter and wrapContext are aliases that forward to another method, so callers under either
 * name get identical results.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Small shared helpers. */
public final class MathUtil {
    private MathUtil() {
    }

    /** Reads the stream to its end as UTF-8 text. */
    public static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // With a non-empty buffer, read returns -1 only at end of stream and never 0, so the loop
        // stops there. The caller keeps the stream, which is not closed here.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Smoothstep easing of t, clamped to 0..1: slow at both ends. */
    public static float ease(float t) {
        float x = Math.max(0f, Math.min(1f, t));
        // Example: 0.5 gives 0.5, and 0.25 gives 0.0625 × 2.5 = 0.15625.
        return x * x * (3f - 2f * x);
    }

    /** Clamps to [0, 1]. */
    public static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    public static float clamp01(float v) {
        return clamp(v);
    }

    /** How far {@code elapsed} is through the span starting at {@code start}, clamped to [0, 1]. */
    public static float progress(float elapsed, float start, float duration) {
        // A zero or negative duration turns the progress into a step at start.
        if (duration <= 0f) return elapsed >= start ? 1f : 0f;
        // Example: elapsed 150, start 100 and duration 200 give 0.25.
        return clamp((elapsed - start) / duration);
    }

    /**
     * Keyframe interpolation: {@code stops} are ascending positions in [0, 1] and {@code values}
     * the value at each; between two stops the easing curve shapes the move.
     */
    public static float interpolate(float t, android.animation.TimeInterpolator easing, float[] stops, float[] values) {
        // stops and values must be non-empty and of equal length; any t at or before the first
        // stop holds the first value.
        if (t <= stops[0]) return values[0];
        for (int i = 0; i < stops.length - 1; i++) {
            if (t <= stops[i + 1]) {
                float span = stops[i + 1] - stops[i];
                // A zero span from repeated stops jumps straight to the later value. Example:
                // stops {0, 0.5, 1}, values {0, 10, 20}, t 0.75 and linear easing give local 0.5,
                // so the result is 15.
                float local = span <= 0f ? 1f : (t - stops[i]) / span;
                return values[i] + (values[i + 1] - values[i]) * easing.getInterpolation(local);
            }
        }
        // Any t beyond the last stop holds the last value.
        return values[stops.length - 1];
    }

    /** A normal blur mask of the given radius in pixels. */
    public static android.graphics.MaskFilter maskFilter(float radius) {
        // BlurMaskFilter rejects a radius at or below zero, so the radius is floored at 0.01.
        return new android.graphics.BlurMaskFilter(Math.max(radius, 0.01f), android.graphics.BlurMaskFilter.Blur.NORMAL);
    }

    public static android.graphics.MaskFilter blurFilter(float radius) {
        return maskFilter(radius);
    }

    /** (end - start) * t + base: with base = start, the point at t from start to end. */
    public static float lerp(float end, float start, float t, float base) {
        // Example: end 10, start 2, t 0.5 and base 2 give 6.
        return (end - start) * t + base;
    }

    /**
     * The RenderEffect blur radius that gives a Gaussian of standard deviation {@code sigma} (a
     * CSS-style blur length, in px). The platform turns a radius r into sigma 0.57735 r + 0.5.
     */
    public static float blurRadius(float sigma) {
        // Example: sigma 10 gives (10 - 0.5) / 0.57735 ≈ 16.45; any sigma at or below 0.5 gives 0.
        return Math.max(0f, (sigma - 0.5f) / 0.57735f);
    }

    /** The base context with the app's chosen language applied (see AbstractDecoder). */
    public static android.content.Context wrapContext(android.content.Context base) {
        return AbstractDecoder.wrapContext(base);
    }

    /**
     * Prepares the window for edge-to-edge drawing: transparent bars and content allowed into the
     * display cutout.
     */
    public static void setupWindow(android.view.Window window) {
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        // The display cutout mode only exists from API 28, so older versions only get the
        // transparent bars.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }
}
