package unnamed;

import android.os.Bundle;

/**
 * Bundle helpers of the ads request signals.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The bundle under key, or a new empty one when there is none. */
    public static Bundle childBundle(Bundle parent, String key) {
        Bundle child = parent.getBundle(key);
        return child != null ? child : new Bundle();
    }
}
