/*
 * Reads the battery temperature from the sticky ACTION_BATTERY_CHANGED broadcast and returns it in
 * a one-element array, or null when there is no reading.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** The battery temperature, the perf page's fallback when no CPU thermal zone can be read. */
public final class TemperatureSource {
    private TemperatureSource() {
    }

    /** {celsius} from the last battery broadcast, or null when there is none. */
    public static float[] read(Context context) {
        // With a null receiver, nothing is registered and only the last sticky intent is returned,
        // so there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null || !battery.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) return null;
        // EXTRA_TEMPERATURE is in tenths of a degree, so a value of 315 gives 31.5 °C.
        return new float[] {battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f};
    }
}
