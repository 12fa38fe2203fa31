/*
 * Keeps one process-wide PrefsLifecycle with its own preference keys and log tag, created lazily
 * under the class lock. clearIfExpired takes the same lock and calls clearId(false) whenever the
 * stored id key is present.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaidLifecycle extends PrefsLifecycle {
    public static PaidLifecycle instance;

    public PaidLifecycle(Context context, String prefsKey, String prefsCreationKey, String logTag) {
        super(context, prefsKey, prefsCreationKey, logTag);
    }

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
    public static final PaidLifecycle getInstance(Context context) {
        PaidLifecycle paidLifecycle;
        synchronized (PaidLifecycle.class) {
            if (instance == null) {
                instance = new PaidLifecycle(context, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
            }
            paidLifecycle = instance;
        }
        return paidLifecycle;
    }

    public final void clearIfExpired() {
        synchronized (PaidLifecycle.class) {
            if (((SharedPreferences) this.prefs.second).contains(this.idKey)) {
                clearId(false);
            }
        }
    }
}
