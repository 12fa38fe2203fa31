/*
 * Base class that builds one WindowInsetsControllerCompat from the window and the keyboard
 * controller's view, and forwards behaviour and hide calls to it.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** Shows and hides a window's system bars, through AndroidX's WindowInsetsControllerCompat. */
public abstract class InsetsController {
    public final WindowInsetsControllerCompat compat;

    protected InsetsController(Window window, KeyboardController keyboard) {
        this.compat = new WindowInsetsControllerCompat(window, keyboard.view);
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public void setSwipeBehavior() {
        // A swipe from the edge shows hidden bars only transiently, and they hide again
        // afterwards.
        compat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Hides the inset types of the mask (WindowInsetsCompat.Type). */
    public void hide(int types) {
        compat.hide(types);
    }
}
