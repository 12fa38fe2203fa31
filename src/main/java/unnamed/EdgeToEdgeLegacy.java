/*
 * Makes both system bars transparent so the activity can draw beneath them. It also stores an exit
 * listener object that other code can read.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Lets the activity draw behind the system bars, which it makes transparent. Installed before the
 * activity's onCreate; the exit listener is kept for the start-up window to call when it leaves.
 */
public class EdgeToEdgeLegacy {
    public final Activity activity;
    /**
     * Set only through setExitListener; this class stores it and never calls it.
     */
    public Object exitListener;

    public EdgeToEdgeLegacy(Activity activity) {
        this.activity = activity;
    }

    /**
     * EdgeToEdgeApi31 overrides this and calls it first.
     */
    public void install() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public void setExitListener(Object listener) {
        exitListener = listener;
    }
}
