/*
 * Wraps one WindowInsetsControllerCompat, built in the constructor from the window and
 * decorHelper's owner view. hide and applyBehavior only forward to it, so subclasses differ only
 * in the state they add.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides the window's system bars for a full-screen screen (the touch tests). The work is done by
 * AndroidX's WindowInsetsControllerCompat, which picks the platform controller or the legacy
 * system-UI flags by SDK level.
 */
public abstract class SystemBarsController {
    public final Window window;
    public final WindowInsetsControllerCompat controller;

    protected SystemBarsController(Window window, FailureListener decorHelper) {
        this.window = window;
        // decorHelper.owner must be a View, or this cast throws ClassCastException during
        // construction.
        this.controller = new WindowInsetsControllerCompat(window, (View) decorHelper.owner);
    }

    /** Hides the bars of the given WindowInsetsCompat.Type mask. */
    public final void hide(int types) {
        // types is a bit mask; for example, WindowInsetsCompat.Type.systemBars() hides the status
        // and navigation bars together.
        controller.hide(types);
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public final void applyBehavior() {
        // This only affects bars hidden through hide, so it belongs alongside that call.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
