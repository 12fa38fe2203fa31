/*
 * Adds a mode value to InsetsController and passes the window and keyboard to the superclass
 * unchanged.
 */
package unnamed;

import android.view.Window;

/** {@link InsetsController} on API 35+. */
public final class ModernInsetsController extends InsetsController {
    public final int mode;

    public ModernInsetsController(Window window, KeyboardController keyboard, int mode) {
        super(window, keyboard);
        this.mode = mode;
    }
}
