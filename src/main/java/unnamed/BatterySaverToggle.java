/*
 * Switches a device setting on and off by running command strings from ZyCore.ovCmd through the
 * active AccessManager method. SharedPreferences record whether a change was applied, so disable
 * knows whether there is anything to undo. Mode 0 takes the path that records "saver_by_us" and
 * holds a FeatureGuard slot named "hemat"; every other mode takes the path that works with a
 * stored "orig" value. Both enable and disable lock the instance, and only enable checks paused.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.selderel.optimize.core.ZyCore;

public final class BatterySaverToggle {

    public final Context appContext;
    public final int mode;

    public final SharedPreferences prefs;

    /**
     * While true, enable returns false without doing anything; disable ignores it, and nothing in
     * this class sets it.
     */
    public boolean paused;

    // mode 1 controls "show touches", any other mode controls the battery saver
    public BatterySaverToggle(Context context, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.appContext = context.getApplicationContext();
                this.prefs = this.appContext.getSharedPreferences("selderel_show_touches", 0);
                return;
            default:
                this.appContext = context.getApplicationContext();
                this.prefs = this.appContext.getSharedPreferences("selderel_hemat_baterai", 0);
                return;
        }
    }

    public static boolean isHematEnabled(Context context) {
        // Reads "on" from the hemat preferences file and gives false when it is absent; this class
        // never writes that key.
        return context.getSharedPreferences("selderel_hemat_baterai", 0).getBoolean("on", false);
    }

    public final boolean enable() {
        int mode = this.mode;
        boolean z = false;
        synchronized (this) {
            switch (mode) {
                case 0:
                    if (this.paused) {
                        return false;
                    }
                    AccessManager accessManager = AccessManager.getInstance(this.appContext);
                    // Without an active method no command can run, so enable falls through to
                    // false.
                    if (!(accessManager.getActiveMethod() == null)) {
                        String ovCmd = ZyCore.ovCmd(10, 0, 0, 0, null, null);
                        if (!ovCmd.isEmpty()) {
                            // Only the first enable records saver_by_us. A second call sees
                            // power-save already on and would store false, so disable would skip
                            // the undo.
                            if (!this.prefs.getBoolean("applied", false)) {
                                SharedPreferences.Editor editorPutBoolean = this.prefs.edit().putBoolean("applied", true);
                                PowerManager powerManager = (PowerManager) this.appContext.getSystemService("power");
                                // saver_by_us is true when PowerManager is unavailable or
                                // power-save mode was off.
                                editorPutBoolean.putBoolean("saver_by_us", !(powerManager != null && powerManager.isPowerSaveMode())).commit();
                            }
                            if (FeatureGuard.acquire(this.appContext, "hemat")) {
                                // With saver_by_us false the command is just "true"; otherwise it
                                // is "true; " followed by the ovCmd string. A result code of -1
                                // counts as failure.
                                StringBuilder sb = new StringBuilder("true");
                                if (this.prefs.getBoolean("saver_by_us", false)) {
                                    sb.append("; ").append(ovCmd);
                                }
                                if (accessManager.executeCommand(sb.toString()).code != -1) {
                                    z = true;
                                }
                            }
                        }
                    }
                    return z;
                default:
                    if (this.paused) {
                        return false;
                    }
                    AccessManager accessManager2 = AccessManager.getInstance(this.appContext);
                    if (accessManager2.getActiveMethod() == null) {
                        return false;
                    }
                    // The fourth argument is 1 when no "orig" value is stored yet, 0 once one
                    // exists.
                    String ovCmd2 = ZyCore.ovCmd(12, 0, 0, this.prefs.contains("orig") ? 0 : 1, null, null);
                    if (ovCmd2.isEmpty()) {
                        return false;
                    }
                    // "applied" is written before the command runs, so a failed command still
                    // leaves disable something to undo.
                    if (!this.prefs.getBoolean("applied", false)) {
                        this.prefs.edit().putBoolean("applied", true).commit();
                    }
                    if (accessManager2.executeCommand(ovCmd2).code != -1) {
                        z = true;
                    }
                    return z;
            }
        }
    }

    public final synchronized void disable() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // The guard slot is released first, even when nothing was applied or no method is
                // active.
                FeatureGuard.release(this.appContext, "hemat");
                if (!this.prefs.getBoolean("applied", false)) {
                    return;
                }
                AccessManager accessManager = AccessManager.getInstance(this.appContext);
                // If saver_by_us is false, the keys are cleared without running a command.
                // Otherwise the keys are cleared only when the undo command does not return -1, so
                // a failed undo is retried by the next disable.
                if (!(accessManager.getActiveMethod() == null) && (!this.prefs.getBoolean("saver_by_us", false) ? true : accessManager.executeCommand(ZyCore.ovCmd(26, 0, 0, 0, null, null)).code != -1)) {
                    this.prefs.edit().remove("applied").remove("saver_by_us").commit();
                }
                return;
            default:
                // Returns early only when neither "applied" nor "orig" is present.
                if (!this.prefs.getBoolean("applied", false) && !this.prefs.contains("orig")) {
                    return;
                }
                AccessManager accessManager2 = AccessManager.getInstance(this.appContext);
                if (!(accessManager2.getActiveMethod() == null)) {
                    // "orig" may be null here and is passed on unchanged.
                    String string = this.prefs.getString("orig", null);
                    if (accessManager2.executeCommand(ZyCore.ovCmd(20, 12, 0, 0, string, null)).code != -1) {
                        this.prefs.edit().remove("orig").remove("applied").commit();
                    }
                }
        }
    }

}
