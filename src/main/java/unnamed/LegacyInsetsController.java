/*
 * InsetsController variant that stores an int mode next to the window and keyboard controller
 * passed to the base class.
 */
package unnamed;

import android.view.Window;

/** {@link InsetsController} below API 35; mode 1 on API 30+, mode 0 before. */
public final class LegacyInsetsController extends InsetsController {
    public final int mode;

    public LegacyInsetsController(Window window, KeyboardController keyboard, int mode) {
        super(window, keyboard);
        this.mode = mode;
    }
}
