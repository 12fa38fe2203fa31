/*
 * Applies or resets a display resolution through shell commands built by ZyCore.ovCmd and run by
 * AccessManager, then reports the outcome to a StateListener. The target values are saved in
 * preferences before the command runs. A failed run rolls back to the previously applied
 * resolution, or calls revertResolution when none was known.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.core.ZyCore;

public final class ResolutionApplier implements Runnable {
    public final Context context;
    public final StateListener callback;
    public final int dpi;
    public final int height;
    public final boolean isReset;
    public final int width;

    public ResolutionApplier(int width, int height, int dpi, StateListener listener, Context context, boolean isReset) {
        this.context = context;
        this.isReset = isReset;
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.callback = listener;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int[] current = ResolutionHelper.getAppliedResolution(context);
        int command = 27;
        if (!this.isReset) {
            command = 7;
        }
        String currentSpec = null;
        // The current resolution is passed as a "width height dpi" string, e.g. "1080 2400 420",
        // only when applying rather than resetting and a current value exists.
        if (!this.isReset && current != null) {
            currentSpec = current[0] + " " + current[1] + " " + current[2];
        }
        int width = this.width;
        int height = this.height;
        int dpi = this.dpi;
        String ovCmd = ZyCore.ovCmd(command, width, height, dpi, currentSpec, null);
        boolean isEmpty = ovCmd.isEmpty();
        StateListener stateListener = this.callback;
        // An empty command means nothing can be run, so the listener gets failure and no
        // preference is written.
        if (isEmpty) {
            ResolutionHelper.notifyCallback(stateListener, false, false);
            return;
        }
        // Recorded before execution; the failure branch below overwrites it with the previous
        // values or reverts it.
        context.getApplicationContext().getSharedPreferences("selderel_resolution", 0).edit().putBoolean("applied", true).putInt("applied_w", width).putInt("applied_h", height).putInt("applied_dpi", dpi).commit();
        String scriptPath = ResolutionHelper.scriptPath;
        String pidPath = ResolutionHelper.pidPath;
        String restoreCmd = ZyCore.ovCmd(28, 0, 0, 0, null, null);
        // The restore script comes first, using "true" when no restore command exists, and the
        // shell's " ; " makes the resolution command run whatever the script's exit status.
        CodeLabel executeCommand = AccessManager.getInstance(context).executeCommand(ResolutionHelper.buildRestoreScript(context, scriptPath, pidPath, restoreCmd.isEmpty() ? "true" : restoreCmd, false) + " ; " + ovCmd);
        if (!executeCommand.isZero()) {
            if (current == null) {
                ResolutionHelper.revertResolution(context);
            } else {
                context.getApplicationContext().getSharedPreferences("selderel_resolution", 0).edit().putBoolean("applied", true).putInt("applied_w", current[0]).putInt("applied_h", current[1]).putInt("applied_dpi", current[2]).commit();
                String fallbackCmd = ZyCore.ovCmd(27, current[0], current[1], current[2], null, null);
                if (!fallbackCmd.isEmpty()) {
                    AccessManager.getInstance(context).executeCommand(fallbackCmd);
                }
            }
        } else {
            ResolutionHelper.showResolutionNotification(context, width, height, dpi);
        }
        // Reports success when the result is zero, and passes whether its code was -1 as the
        // second flag.
        ResolutionHelper.notifyCallback(stateListener, executeCommand.isZero(), executeCommand.code == -1);
    }
}
