/*
 * Static readers that return a reading or a sentinel instead of throwing. temperatures combines
 * the battery broadcast with sysfs thermal zones. coreReadings scans cpufreq for the fastest
 * current clock. levelPercent asks BatteryManager and falls back to the battery broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.File;

/** Device readings for the game space's stats row: temperature, CPU clocks, battery level. */
public final class DeviceStats {
    private DeviceStats() {
    }

    /**
     * Returns {device temperature, battery temperature} in degrees C, or null when neither is
     * known. The device temperature is the hottest CPU thermal zone, else the battery's.
     */
    public static float[] temperatures(Context context) {
        float battery = Float.NaN;
        // A null receiver only fetches the last sticky ACTION_BATTERY_CHANGED intent and registers
        // nothing.
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            int t = sticky.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            // EXTRA_TEMPERATURE is in tenths of a degree, so 312 gives 31.2. A zero or missing
            // value leaves battery as NaN.
            if (t != Integer.MIN_VALUE && t > 0) battery = t / 10f;
        }
        float cpu = Float.NaN;
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones != null) {
            for (File zone : zones) {
                if (!zone.getName().startsWith("thermal_zone")) continue;
                String type = CleanerPresenter.readFirstLine(new File(zone, "type"));
                if (type == null) continue;
                String tl = type.toLowerCase();
                // Only zones typed as CPU, SoC or tsens count, matched case-insensitively, so
                // "CPU-0-0" is included.
                if (!(tl.contains("cpu") || tl.contains("soc") || tl.contains("tsens"))) continue;
                float v = CleanerPresenter.readTemperature(new File(zone, "temp").getPath());
                // NaN comparisons are false, so the first valid reading is taken explicitly and
                // later ones replace it only when hotter.
                if (!Float.isNaN(v) && (Float.isNaN(cpu) || v > cpu)) cpu = v;
            }
        }
        // With no CPU zone the battery value is used. When only a CPU zone was read, the second
        // element is NaN.
        float device = !Float.isNaN(cpu) ? cpu : battery;
        if (Float.isNaN(device)) return null;
        return new float[]{device, battery};
    }

    /** Returns {fastest current core clock in GHz}, or null when no clock can be read. */
    public static float[] coreReadings() {
        long best = -1;
        // Probes cpu0 to cpu15, skipping missing or unparsable files.
        for (int i = 0; i < 16; i++) {
            String s = CleanerPresenter.readFirstLine(new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq"));
            if (s == null) continue;
            try {
                best = Math.max(best, Long.parseLong(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        // scaling_cur_freq is in kHz, so 2841600 becomes 2.8416 GHz. When nothing parsed, best
        // stays -1 and the result is null, as it also is for 0.
        return best > 0 ? new float[]{best / 1_000_000f} : null;
    }

    /** Battery level 0..100, or -1 when unknown. */
    public static int levelPercent(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int level = bm != null ? bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : Integer.MIN_VALUE;
        // Values outside 0..100, including the MIN_VALUE used when there is no service, fall
        // through to the broadcast.
        if (level >= 0 && level <= 100) return level;
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky == null) return -1;
        int l = sticky.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = sticky.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 on scale 50 gives 90. A negative level or a scale of zero or less
        // gives -1.
        return l < 0 || scale <= 0 ? -1 : Math.round(l * 100f / scale);
    }
}
