/*
 * Extends the legacy install by turning off the system's contrast enforcement on both bars, so the
 * transparent bars get no added scrim.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

/** API 31 and up: as the legacy form, and the system adds no contrast scrim behind the bars. */
public final class EdgeToEdgeApi31 extends EdgeToEdgeLegacy {
    public EdgeToEdgeApi31(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
        Window window = activity.getWindow();
        // These Window methods exist only from API 29 on, so callers must check the version before
        // using this class.
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
