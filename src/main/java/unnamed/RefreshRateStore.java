/*
 * Pairs a package name with its chosen refresh rate, which getForPackage reads from the package's
 * saved GFX profile.
 */
package unnamed;

import android.content.Context;

/**
 * The refresh rate picked for a game: the rate (Hz) of its GFX profile, which the game space's GFX
 * tab and the overlay's rate picker (ActionRunnable2 7) save; 0 means the display's own.
 */
public final class RefreshRateStore {
    public final String packageName;
    public final int refreshRate;

    public RefreshRateStore(String packageName, int refreshRate) {
        this.packageName = packageName;
        this.refreshRate = refreshRate;
    }

    public static RefreshRateStore getForPackage(Context context, String packageName) {
        // A null package skips the profile load and gives 0. Otherwise the rate is the profile's
        // samplingMode field, so a profile saved with 90 yields 90.
        int rate = packageName == null ? 0 : GfxOverlayManager.loadGfxProfile(context, packageName).samplingMode;
        return new RefreshRateStore(packageName, rate);
    }
}
