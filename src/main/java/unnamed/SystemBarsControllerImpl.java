/*
 * Extends SystemBarsController only by storing the platform value; all bar hiding is inherited
 * unchanged.
 */
package unnamed;

import android.view.Window;

/** {@link SystemBarsController} below API 35; platform 1 means API 30 or later, 0 older. */
public class SystemBarsControllerImpl extends SystemBarsController {
    public final int platform;

    public SystemBarsControllerImpl(Window window, FailureListener decorHelper, int platform) {
        super(window, decorHelper);
        this.platform = platform;
    }
}
