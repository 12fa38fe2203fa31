/*
 * Static helpers that pass straight through to MathUtil under several names, plus two activity
 * helpers: one gives the activity a context in the app's chosen locale, and one makes the window
 * draw edge to edge. The aliases share their targets, so clamp, clamp01, unit and clampUnit always
 * return the same value for the same input. The class holds no state and cannot be instantiated.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.MaskFilter;

/** Drawing and timing helpers under the names some views use; each calls MathUtil. */
public final class AbstractDecoder {
    private AbstractDecoder() {}

    public static float clamp(float v) { return MathUtil.clamp(v); }

    public static float clamp01(float v) { return MathUtil.clamp(v); }

    public static float unit(float v) { return MathUtil.clamp(v); }

    public static float clampUnit(float v) { return MathUtil.clamp(v); }

    public static float blurRadius(float sigma) { return MathUtil.blurRadius(sigma); }

    public static float fadeCurve(float t) { return MathUtil.ease(t); }

    public static float progress(float elapsed, float start, float duration) {
        return MathUtil.progress(elapsed, start, duration);
    }

    public static float keyframes(float t, TimeInterpolator easing, float[] stops, float[] values) {
        return MathUtil.interpolate(t, easing, stops, values);
    }

    public static float interpolateKeyframes(float t, TimeInterpolator easing, float[] stops, float[] values) {
        return MathUtil.interpolate(t, easing, stops, values);
    }

    public static MaskFilter blur(float radius) { return MathUtil.maskFilter(radius); }

    public static MaskFilter blurFilter(float radius) { return MathUtil.maskFilter(radius); }

    /**
     * The context an activity attaches with: below API 33 it carries the app's chosen locale
     * (AppCompatDelegate's application locales); from API 33 the system applies it itself.
     */
    public static android.content.Context wrapContext(android.content.Context base) {
        // From API 33 the system applies per-app locales itself, so the base context is returned
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT >= 33) return base;
        androidx.core.os.LocaleListCompat locales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales();
        // With no app locale chosen, or a null first entry, the device locale stays in effect.
        if (locales.isEmpty() || locales.get(0) == null) return base;
        // Copies the current configuration so the base context's own configuration is left as it
        // was.
        android.content.res.Configuration configuration =
                new android.content.res.Configuration(base.getResources().getConfiguration());
        // Only the first chosen locale is applied: with app locales "fr, de" the new context has
        // just fr.
        configuration.setLocales(new android.os.LocaleList(locales.get(0)));
        return base.createConfigurationContext(configuration);
    }

    /** Lays the window out edge to edge, under transparent status and navigation bars. */
    public static void prepareWindow(android.view.Window window) {
        // With decor fitting off, content draws behind the system bars, so views must handle the
        // insets themselves.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }
}
