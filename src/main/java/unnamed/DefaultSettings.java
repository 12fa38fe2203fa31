/*
 * Opens the monitor's private SharedPreferences and holds per-row defaults in three arrays indexed
 * alike: enabled flag, unit suffix and tag.
 */
package unnamed;

import android.content.Context;

/**
 * The stats bubble's settings (prefs "selderel_monitor") and the defaults of its seven rows:
 * CPU, GPU, RAM, battery, temperature, FPS and clock.
 */
public final class DefaultSettings {
    /**
     * Index i of all three arrays describes the same row, so the three arrays keep equal lengths.
     */
    public static final boolean[] defaultEnabled = {true, false, true, true, true, true, false};
    public static final String[] UNITS = {"%", "%", "%", "%", "°", "", ""};
    public static final String[] defaultRowTags = {"CPU", "GPU", "RAM", "BAT", "TMP", "FPS", ""};

    public final Object prefs;

    public DefaultSettings(Context context) {
        // Uses the application context, so holding prefs does not keep an activity alive.
        this.prefs = context.getApplicationContext().getSharedPreferences("selderel_monitor", Context.MODE_PRIVATE);
    }
}
