/*
 * Adds nothing to SystemBarsControllerImpl and passes window, decorHelper and platform straight to
 * its constructor.
 */
package unnamed;

import android.view.Window;

/** {@link SystemBarsController} on API 35 and later. */
public final class SystemBarsControllerApi35 extends SystemBarsControllerImpl {
    public SystemBarsControllerApi35(Window window, FailureListener decorHelper, int platform) {
        super(window, decorHelper, platform);
    }
}
