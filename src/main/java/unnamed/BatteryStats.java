package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.FileReader;

/** One reading of the battery for the battery page. */
public final class BatteryStats {
    /** 0..100, -1 unknown. */
    public int level = -1;
    public boolean charging;
    public boolean full;
    /** BatteryManager.BATTERY_PLUGGED_*; 0 unplugged. */
    public int plugged;
    /** Degrees C, NaN unknown. */
    public float temperature = Float.NaN;
    /** Volts, NaN unknown. */
    public float voltage = Float.NaN;
    /** mA flowing in (charging) or out (discharging), as a positive number; -1 unknown. */
    public int currentMa = -1;
    /** BatteryManager.BATTERY_HEALTH_*. */
    public int health;
    /** Charger type from sysfs (e.g. "USB_PD"), or null. */
    public String chargerType;
    /** ms until full while charging, -1 unknown. */
    public long chargeTimeMs = -1;
    public long timeMs;

    public static BatteryStats read(Context context) {
        BatteryStats s = new BatteryStats();
        s.timeMs = System.currentTimeMillis();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent i = app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (i != null) {
            int l = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (l >= 0 && scale > 0) s.level = Math.round(l * 100f / scale);
            int status = i.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            s.charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            s.full = status == BatteryManager.BATTERY_STATUS_FULL;
            s.plugged = i.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int t = i.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            if (t != Integer.MIN_VALUE) s.temperature = t / 10f;
            int v = i.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            // Some devices report volts, most millivolts.
            if (v > 0) s.voltage = v > 100 ? v / 1000f : v;
            s.health = i.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        }
        BatteryManager bm = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        if (bm != null) {
            int now = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            if (now != Integer.MIN_VALUE && now != 0) {
                // Microamps on most devices, milliamps on some.
                int ma = Math.abs(now) > 20000 ? Math.abs(now) / 1000 : Math.abs(now);
                s.currentMa = ma;
            }
            if (s.level < 0) {
                int cap = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (cap >= 0 && cap <= 100) s.level = cap;
            }
            if (s.charging && android.os.Build.VERSION.SDK_INT >= 28) {
                s.chargeTimeMs = bm.computeChargeTimeRemaining();
            }
        }
        if (s.plugged != 0) {
            for (String p : BatteryPanel.usbTypePaths) {
                String type = readLine(p);
                if (type != null && !type.trim().isEmpty()) {
                    s.chargerType = type.trim();
                    break;
                }
            }
        }
        return s;
    }

    static String readLine(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            return r.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
