/*
 * Wraps the Play services availability check in a shared singleton, so callers go through instance
 * rather than calling the library directly.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Asks whether Google Play services of at least a given version are available. */
public final class PlayServicesChecker {
    public static final GoogleApiAvailabilityLight defaultInstance = GoogleApiAvailabilityLight.getInstance();
    public static final PlayServicesChecker instance = new PlayServicesChecker();

    /** 0 when available, else the ConnectionResult code of the problem. */
    public int checkAvailability(Context context, int minApkVersion) {
        // Delegates to the library's light availability client, which checks the installed
        // services against minApkVersion.
        return defaultInstance.isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
