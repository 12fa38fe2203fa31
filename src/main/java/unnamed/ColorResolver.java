/*
 * Builds contexts whose font scale and density are multiplied by the overlay's chosen UI scale,
 * and reads that choice from preferences. The index stored under "ui_scale" selects a factor from
 * the parallel arrays. The scaling constructor passes a derived configuration context to the
 * wrapper. The colour methods just read a colour resource from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * A context wrapper (the overlay wraps its service in one for its scale settings), and the colour
 * resource lookup some views use.
 */
public class ColorResolver extends ContextWrapper {
    /** The overlay's UI scale choices (pref "ui_scale" in selderel_overlay): text and layout. */
    public static final float[] scaleValues = {1.0f, 0.85f, 0.92f, 1.08f, 1.15f};
    /**
     * Indexed in step with scaleValues and holding the same factors, so one index scales text and
     * layout alike.
     */
    public static final float[] densityValues = {1.0f, 0.85f, 0.92f, 1.08f, 1.15f};

    public ColorResolver(Context base) {
        super(base);
    }

    /** The base context with its font scale and density multiplied by the given factors. */
    public ColorResolver(Context base, float scale, float density) {
        super(scaled(base, scale, density));
    }

    static Context scaled(Context base, float scale, float density) {
        // The configuration is copied, so the base context's own configuration is not changed.
        Configuration cfg = new Configuration(base.getResources().getConfiguration());
        cfg.fontScale = cfg.fontScale * scale;
        // Density is rounded to a whole dpi. For example, 440 × 1.08 = 475.2 becomes 475.
        cfg.densityDpi = Math.round(cfg.densityDpi * density);
        return base.createConfigurationContext(cfg);
    }

    /** The chosen UI scale index, 0 (normal) when unset or out of range. */
    public static int getScaleIndex(Context context) {
        int i = context.getSharedPreferences("selderel_overlay", Context.MODE_PRIVATE).getInt("ui_scale", 0);
        // Negative or too-large stored values fall back to index 0, whose factor is 1.0.
        return i >= 0 && i < scaleValues.length ? i : 0;
    }

    public static int getColor(Context context, int colorRes) { return context.getColor(colorRes); }

    public static int resolve(Context context, int colorRes) { return context.getColor(colorRes); }
}
