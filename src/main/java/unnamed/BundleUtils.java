/*
 * Static helpers: child-bundle lookup for the ads request signals, the accent colour tables with
 * their saved choice in the selderel_ui preferences, and a non-null check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.selderel.optimize.R;

/**
 * Bundle helpers of the ads request signals.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The bundle under key, or a new empty one when there is none. */
    public static Bundle childBundle(Bundle parent, String key) {
        Bundle child = parent.getBundle(key);
        // The new bundle isn't added to parent, so a caller who fills it must put it back under
        // key for the changes to stay.
        return child != null ? child : new Bundle();
    }

    /** The settings sheet's accent choices: label and three gradient stops of each; 0 is the default. */
    public static final int[] COLOR_NAMES = {
        R.string.st_oc_cyan, R.string.st_oc_violet, R.string.st_oc_emerald, R.string.st_oc_amber, R.string.st_oc_rose
    };
    /**
     * Row i holds the stops for COLOR_NAMES[i], so both arrays must keep the same order and
     * length.
     */
    public static final int[][] COLOR_STOPS = {
        {R.color.zy_oc_cyan_0, R.color.zy_oc_cyan_1, R.color.zy_oc_cyan_2},
        {R.color.zy_oc_violet_0, R.color.zy_oc_violet_1, R.color.zy_oc_violet_2},
        {R.color.zy_oc_emerald_0, R.color.zy_oc_emerald_1, R.color.zy_oc_emerald_2},
        {R.color.zy_oc_amber_0, R.color.zy_oc_amber_1, R.color.zy_oc_amber_2},
        {R.color.zy_oc_rose_0, R.color.zy_oc_rose_1, R.color.zy_oc_rose_2},
    };

    /** The saved accent choice (selderel_ui "color"); 0 when unset or out of range. */
    public static int getColorIndex(Context context) {
        int index = context.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE).getInt("color", 0);
        // Clamps on read, so a stored 7 with five choices yields 0.
        return index >= 0 && index < COLOR_NAMES.length ? index : 0;
    }

    public static void saveColorIndex(Context context, int index) {
        // Stores index without a range check; getColorIndex corrects bad values when reading.
        context.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE).edit().putInt("color", index).apply();
    }

    /** Throws NullPointerException when a provided value is null; the ads providers check each value so. */
    public static <T> T requireNonNull(T value) {
        return ProvisionChecks.requireProvided(value);
    }
}
