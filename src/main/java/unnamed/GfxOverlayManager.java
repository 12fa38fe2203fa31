/*
 * Stores each game's PlaybackConfig text in one preferences file. applyGfxProfile merges that
 * config with the device caps from loadCaps, builds one semicolon-joined shell line from it and
 * runs the line through AccessManager. Before running, it records in a second file that settings
 * are applied and for which package. resetGfxState builds a fixed undo line and clears that record
 * only when the command ran. The refresh-rate override helpers build and undo a separate pin of
 * the rates.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.selderel.optimize.core.ZyCore;

import java.util.Locale;

/**
 * The GFX settings of the game space: each game's {@link PlaybackConfig} (preferences
 * "selderel_gfx_game"), applying it through the shell of {@link AccessManager} when the game starts,
 * and undoing what was applied (state in "selderel_gfx_state"). Also what the device supports.
 */
public final class GfxOverlayManager {
    /** The refresh rates offered, in Hz. */
    public static final int[] REFRESH_RATES = {60, 90, 120, 144};
    /** Display colour modes for natural, vivid and high contrast (android.view.Display COLOR_MODE_*). */
    public static final int[] COLOR_MODE_IDS = {0, 1, 2};
    /** FPS caps by FPS option; the last option is no cap. */
    static final int[] FPS_VALUES = {30, 60, 90, 120};

    static final String GAME_PREFS = "selderel_gfx_game";
    /**
     * Holds "applied" and "pkg" for the last applied profile, and the o_peak and o_min values that
     * appendRestoreCommand reads.
     */
    static final String STATE_PREFS = "selderel_gfx_state";

    private GfxOverlayManager() {
    }

    public static PlaybackConfig loadGfxProfile(Context context, String pkg) {
        return PlaybackConfig.parse(context.getApplicationContext()
                .getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE).getString(pkg, null));
    }

    public static void saveGfxProfile(Context context, String pkg, PlaybackConfig config) {
        SharedPreferences.Editor e = context.getApplicationContext()
                .getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE).edit();
        // A default config removes the entry instead of storing it, so only games with changed
        // settings keep an entry.
        if (config.isDefault()) e.remove(pkg);
        else e.putString(pkg, config.serialize());
        e.apply();
    }

    /** Whether settings were applied and not undone yet. */
    public static boolean hasAppliedState(Context context) {
        return context.getApplicationContext().getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE)
                .getBoolean("applied", false);
    }

    /**
     * Applies pkg's saved settings through the access manager's shell. Returns false when there is
     * no shell or the command failed; true also when there was nothing to apply.
     */
    public static boolean applyGfxProfile(Context context, String pkg) {
        // The stored config is combined with this device's caps through withOverrides before any
        // command is built.
        PlaybackConfig cfg = loadGfxProfile(context, pkg).withOverrides(loadCaps(context));
        // Without premium, flagA (the MSAA property line) and modeC (the animation scale lines)
        // are turned off, so those commands are never emitted.
        if (!ZyCore.premium()) {
            cfg.flagA = false;
            cfg.modeC = 0;
        }
        String cmd = applyCommand(cfg, pkg, Build.VERSION.SDK_INT);
        // A config with nothing to run counts as success and leaves the applied state untouched.
        if (cmd.isEmpty()) return true;
        AccessManager am = AccessManager.getInstance(context);
        // With no active access method, no state is written and false is returned.
        if (am.getActiveMethod() == null) return false;
        // The applied flag and package are committed synchronously before the command runs, so
        // resetGfxState can undo even a partly run command; the record stays set when the command
        // then fails.
        context.getApplicationContext().getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("applied", true).putString("pkg", pkg).commit();
        // Only exit code 0 counts as applied.
        return am.executeCommand(cmd).code == 0;
    }

    /** The shell commands that put cfg in place for pkg; "" when cfg changes nothing. */
    static String applyCommand(PlaybackConfig cfg, String pkg, int sdk) {
        StringBuilder sb = new StringBuilder();
        // Single quotes are stripped from the package name before it is wrapped in single quotes,
        // so the name stays one shell word and cannot end the quoting early; for example, com.a'b
        // becomes 'com.ab'.
        String q = "'" + pkg.replace("'", "") + "'";
        // Here samplingMode holds a rate in Hz: 120 pins both the peak and the min refresh rate to
        // 120.0, while 0 or less leaves them alone.
        if (cfg.samplingMode > 0) {
            add(sb, "settings put system peak_refresh_rate " + cfg.samplingMode
                    + ".0; settings put system min_refresh_rate " + cfg.samplingMode + ".0");
        }
        // sampleRate is in tenths: 15 passes 1.5 to SurfaceFlinger call 1022, and 10 (1.0) is
        // skipped as neutral. Locale.US keeps the decimal point a dot in every device locale.
        if (cfg.sampleRate != 10) {
            add(sb, String.format(Locale.US, "service call SurfaceFlinger 1022 f %.1f", cfg.sampleRate / 10f));
        }
        // bitrateIndex picks a display colour mode by its index into COLOR_MODE_IDS; values
        // outside 0..2, such as -1, send nothing.
        if (cfg.bitrateIndex >= 0 && cfg.bitrateIndex < COLOR_MODE_IDS.length) {
            add(sb, "service call SurfaceFlinger 1023 i32 " + COLOR_MODE_IDS[cfg.bitrateIndex]);
        }
        // Needs API 33 and is emitted only if downscale or FPS differs from its default
        // (bufferSize 100, qualityLevel 4); both go into one line. For example, bufferSize 70 and
        // qualityLevel 1 give cmd game set --downscale 0.70 --fps 60 'pkg'.
        if (sdk >= 33 && (cfg.bufferSize < 100 || cfg.qualityLevel < FPS_VALUES.length)) {
            StringBuilder g = new StringBuilder("cmd game set");
            if (cfg.bufferSize < 100) g.append(String.format(Locale.US, " --downscale %.2f", cfg.bufferSize / 100f));
            if (cfg.qualityLevel < FPS_VALUES.length) g.append(" --fps ").append(FPS_VALUES[cfg.qualityLevel]);
            add(sb, g.append(' ').append(q).toString());
        }
        if (cfg.flagA) add(sb, "setprop debug.egl.force_msaa true");
        // modeA 1 opts the game into the updatable production driver and 2 selects the ANGLE GL
        // driver for it; any other value adds nothing.
        if (cfg.modeA == 1) {
            add(sb, "settings put global updatable_driver_production_opt_in_apps " + q);
        } else if (cfg.modeA == 2) {
            add(sb, "settings put global angle_gl_driver_selection_pkgs " + q
                    + "; settings put global angle_gl_driver_selection_values angle");
        }
        if (cfg.modeB == 1) add(sb, "cmd game mode performance " + q);
        else if (cfg.modeB == 2) add(sb, "cmd game mode battery " + q);
        if (cfg.modeC > 0) {
            // modeC 1 sets all three animation scales to 0.5, and 2 or higher sets them to 0;
            // resetGfxState puts them back to 1.
            String scale = cfg.modeC == 1 ? "0.5" : "0";
            add(sb, "settings put global window_animation_scale " + scale
                    + "; settings put global transition_animation_scale " + scale
                    + "; settings put global animator_duration_scale " + scale);
        }
        if (cfg.flagB) add(sb, "cmd power set-fixed-performance-mode-enabled true");
        return sb.toString();
    }

    /** Undoes what {@link #applyGfxProfile} applied, then runs done (may be null). */
    public static void resetGfxState(Context context, Runnable done) {
        SharedPreferences state = context.getApplicationContext()
                .getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE);
        // With no package recorded, pkg is empty and the package-specific game resets below are
        // skipped.
        String pkg = state.getString("pkg", "");
        String q = "'" + pkg.replace("'", "") + "'";
        StringBuilder sb = new StringBuilder();
        add(sb, "settings delete system peak_refresh_rate; settings delete system min_refresh_rate");
        add(sb, "service call SurfaceFlinger 1022 f 1.0");
        add(sb, "setprop debug.egl.force_msaa false");
        add(sb, "settings delete global updatable_driver_production_opt_in_apps");
        add(sb, "settings delete global angle_gl_driver_selection_pkgs; settings delete global angle_gl_driver_selection_values");
        add(sb, "settings put global window_animation_scale 1; settings put global transition_animation_scale 1; settings put global animator_duration_scale 1");
        add(sb, "cmd power set-fixed-performance-mode-enabled false");
        if (!pkg.isEmpty()) {
            // cmd game reset is limited to API 33, as is the cmd game set that applyCommand emits.
            if (Build.VERSION.SDK_INT >= 33) add(sb, "cmd game reset " + q);
            add(sb, "cmd game mode standard " + q);
        }
        AccessManager am = AccessManager.getInstance(context);
        // The record is cleared when an access method exists and the result code is anything but
        // -1, even when the command failed. With no method, the record stays, so hasAppliedState
        // remains true.
        if (am.getActiveMethod() != null && am.executeCommand(sb.toString()).code != -1) {
            state.edit().putBoolean("applied", false).remove("pkg").commit();
        }
        // done runs in every case, including when nothing could be executed.
        if (done != null) done.run();
    }

    /** What the motion settings can change here: {@link #detectCaps()} plus the stored probe result. */
    public static SettingFlags loadCaps(Context context) {
        SettingFlags f = detectCaps();
        SharedPreferences truth = context.getApplicationContext().getSharedPreferences("selderel_mr_caps", 0);
        try {
            f.verified = truth.getString("", "").equals(getStateKey(context)) && truth.getBoolean("", false);
        } catch (ClassCastException e) {
            // The probe's state key and result stand under the same blanked key: unverified.
            f.verified = false;
        }
        // Saturation support is kept only when the stored probe result is marked verified, which
        // ties it to the device state key.
        f.saturationSupported = f.saturationSupported && f.verified;
        return f;
    }

    /** What this Android version offers to the motion settings, without asking the device. */
    public static SettingFlags detectCaps() {
        SettingFlags f = new SettingFlags();
        int sdk = Build.VERSION.SDK_INT;
        // The downscale and FPS options depend on cmd game set, which applyCommand emits only from
        // API 33, so both are reported as supported only there.
        f.motionSupported = sdk >= 33;
        f.fpsSupported = sdk >= 33;
        f.saturationSupported = true;
        f.colorSupported = true;
        return f;
    }

    /** A key of the device state that a probe result holds for. */
    public static String getStateKey(Context context) {
        AccessManager am = AccessManager.getInstance(context);
        // Combines the build fingerprint, the SDK level and whether an access method is active, so
        // an OS update or a change in shell access gives a different key and a stored probe result
        // stops matching.
        return Build.FINGERPRINT + "|" + Build.VERSION.SDK_INT + "|" + (am.getActiveMethod() != null);
    }

    /** A system property, or "" when unset or unreadable. */
    public static String getSystemProperty(String name) {
        if (name == null || name.isEmpty()) return "";
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; any
            // failure to find or invoke the method gives "".
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return v == null ? "" : (String) v;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    /**
     * The overlay's refresh-rate pick (ActionRunnable2 7) over an applied profile: pins peak and
     * min refresh rate to hz; "" for hz 0 (the default).
     */
    public static String buildOverrideCommand(int hz, SharedPreferences state) {
        if (hz <= 0) return "";
        return "settings put system peak_refresh_rate " + hz + ".0; settings put system min_refresh_rate " + hz + ".0";
    }

    /** Appends the undo of {@link #buildOverrideCommand}: the saved rates (o_peak, o_min) or none. */
    public static void appendRestoreCommand(StringBuilder sb, SharedPreferences state) {
        // When a saved value is absent, its rate setting is deleted instead of set.
        String peak = state.getString("o_peak", null);
        String min = state.getString("o_min", null);
        add(sb, peak != null ? "settings put system peak_refresh_rate " + peak : "settings delete system peak_refresh_rate");
        add(sb, min != null ? "settings put system min_refresh_rate " + min : "settings delete system min_refresh_rate");
    }

    private static void add(StringBuilder sb, String cmd) {
        // Joins commands with "; " so the whole line runs in one shell invocation, with no
        // separator before the first command.
        if (sb.length() > 0) sb.append("; ");
        sb.append(cmd);
    }
}
