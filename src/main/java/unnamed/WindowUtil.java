/*
 * Static setters for WindowManager.LayoutParams members that exist only on newer API levels.
 * Callers must check the API level first, because these members are missing on older releases.
 */
package unnamed;

import android.view.WindowManager;

/** Layout settings of overlay and activity windows that newer API levels add. */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** API 30+: the window is laid out ignoring every system inset. */
    public static void configureInsets(WindowManager.LayoutParams params) {
        params.setFitInsetsTypes(0);
    }

    /** API 28+: how the window uses the display cutout (1 short edges, 3 always). */
    public static void setLayoutMode(WindowManager.LayoutParams params, int mode) {
        // The mode is stored as given, with no range check.
        params.layoutInDisplayCutoutMode = mode;
    }
}
