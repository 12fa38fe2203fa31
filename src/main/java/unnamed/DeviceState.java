/*
 * Captures the application context, its PowerManager and a fresh LoadReader at construction. The
 * static isRestricted asks the power manager whether power-save mode is on.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

/** What the game space's performance score reads: the power manager, a context and the CPU load. */
public final class DeviceState {
    public final Object context;
    public final Object powerManager;
    public final Object loadReader = new LoadReader();

    public DeviceState(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = app;
        this.powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
    }

    /** Battery saver is on: the system caps the refresh rate, so an override is limited. */
    public static boolean isRestricted(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as unrestricted.
        return pm != null && pm.isPowerSaveMode();
    }
}
