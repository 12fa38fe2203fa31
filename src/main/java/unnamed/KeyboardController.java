/*
 * Immutable holder of the view whose window an InsetsController works on.
 */
package unnamed;

import android.view.View;

/** The view (a window's decor view) whose window an {@link InsetsController} acts on. */
public final class KeyboardController {
    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
