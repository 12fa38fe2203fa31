/*
 * Static helper for a PowerManager call added in API 30.
 */
package unnamed;

import android.os.PowerManager;

/** PowerManager calls of API 30. */
public final class PowerApi30 {
    private PowerApi30() {
    }

    /** Forecast thermal headroom over the next 10 s (1.0 = throttling point); NaN if unknown. */
    public static float thermalHeadroom(PowerManager pm) {
        try {
            return pm.getThermalHeadroom(10);
        } catch (RuntimeException e) {
            return Float.NaN;
        }
    }
}
