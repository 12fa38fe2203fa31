/*
 * Holds a screen's width, height and density, stores the device's baseline in shared preferences
 * and lists size presets. load calls saveBaseline first so the baseline exists before it is read,
 * then falls back to 1080, 2400 and 400 dpi for any key still absent, for example when no display
 * was found.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.internal.client.zzr;

import java.util.Locale;

public final class DeviceResolution {
    public int width;
    public int height;
    public int dpi;

    /**
     * The unused byte argument only selects this overload, which keeps the values as given; an int
     * fourth argument picks the other constructor instead.
     */
    public DeviceResolution(int width, int height, int dpi, byte dummy) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public DeviceResolution(int first, int second, int third, int mode) {
        switch (mode) {
            case 5:
                // Raw values: the second argument goes to dpi, the third to height
                this.width = first;
                this.dpi = second;
                this.height = third;
                return;
            // Normalises orientation, so the smaller of the first two values becomes width: (2400,
            // 1080, 420, 0) gives width 1080, height 2400, dpi 420.
            default:
                this.width = Math.min(first, second);
                this.height = Math.max(first, second);
                this.dpi = third;
                return;
        }
    }

    /**
     * The first entry has zero size and density; the others pair a label with pixel width, height,
     * density and a second string.
     */
    public static final DevicePreset[] PRESETS = {
            new DevicePreset("Custom", 0, 0, 0, "tune"),
            new DevicePreset("iPhone 17 Pro Max", 1320, 2868, 460, "smartphone"),
            new DevicePreset("iPhone 18 Pro Max", 1320, 2868, 460, "smartphone"),
            new DevicePreset("Galaxy S25 Ultra", 1440, 3120, 500, "smartphone"),
            new DevicePreset("Galaxy Z Fold7", 1968, 2184, 368, "devices_fold"),
            new DevicePreset("", 1344, 2992, 486, "smartphone"),
            new DevicePreset("", 1080, 2400, 388, "sports_esports"),
            new DevicePreset("", 2064, 2752, 264, "tablet")
    };

    public boolean isSpecialType() {
        return width == 3;
    }

    public static String formatScale(float scale) {
        return String.format(Locale.US, "", Float.valueOf(scale));
    }

    /**
     * Reuses width as a type code, tested in the order 3, 2, 0, with height and dpi left at zero;
     * only code 1 carries two config values.
     */
    public static DeviceResolution fromConfig(zzr config) {
        if (config.zzd) return new DeviceResolution(3, 0, 0, 5);
        if (config.zzi) return new DeviceResolution(2, 0, 0, 5);
        if (config.zzh) return new DeviceResolution(0, 0, 0, 5);
        return new DeviceResolution(1, config.zzf_2, config.zzc_2, 5);
    }

    public static DeviceResolution load(Context context) {
        saveBaseline(context);
        SharedPreferences prefs = context.getSharedPreferences("selderel_resolution", 0);
        return new DeviceResolution(prefs.getInt("base_w", 1080), prefs.getInt("base_h", 2400), prefs.getInt("base_dpi", 400), 0);
    }

    public static void saveBaseline(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("selderel_resolution", 0);

        // A stored baseline is kept once the marker value is 2 or more; if the resolution helper's
        // applied flag is set, only the marker is written, so the current display is not measured
        // into the baseline.
        if (prefs.contains("base_w")) {
            if (prefs.getInt("", 1) >= 2) return;
            if (ResolutionHelper.getPrefs(appContext).getBoolean("applied", false)) {
                prefs.edit().putInt("", 2).apply();
                return;
            }
        }

        DisplayManager dm = appContext.getSystemService(DisplayManager.class);
        Display display = dm == null ? null : dm.getDisplay(0);
        if (display == null) return;

        DisplayMetrics dm2 = new DisplayMetrics();
        display.getRealMetrics(dm2);
        int width = Math.min(dm2.widthPixels, dm2.heightPixels);
        int height = Math.max(dm2.widthPixels, dm2.heightPixels);
        int dpi = dm2.densityDpi;

        if (width > 0 && height > 0 && dpi > 0) {
            prefs.edit().putInt("base_w", width).putInt("base_h", height).putInt("base_dpi", dpi).putInt("", 2).apply();
        }
    }

    /**
     * Euclid's algorithm: gcd(1080, 2400) steps through (2400, 1080), (1080, 240), (240, 120) and
     * (120, 0), then returns 120.
     */
    public static int gcd(int a, int b) {
        return b != 0 ? gcd(b, a % b) : a;
    }

    /**
     * Takes a quarter of the shorter side rounded to the nearest 10, raises it to at least dpi
     * capped at 380, and caps the result at 800: for 1080×2400 at 420 dpi, 270 rises to 380.
     */
    public int computeCardWidth(int screenW, int screenH) {
        int min = Math.min(screenW, screenH);
        int quarter = Math.round((float) min / 4.0f / 10.0f) * 10;
        return Math.min(800, Math.max(Math.min(380, dpi), quarter));
    }

    public DeviceResolution() {
    }
}
