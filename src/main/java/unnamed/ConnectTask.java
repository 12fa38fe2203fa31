/*
 * Launches a game chosen in the game space, on a worker thread, along one of two paths. The check
 * path only decides whether to offer a restart and hands that answer back to the activity on the
 * UI thread. The launch path applies the game's GFX profile, starts the overlay service for the
 * game, then opens the game. If the game cannot be opened, it stops the overlay again. Both paths
 * leave the activity's follow-up to work posted on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Starts a game from the game space, on the "selderel-gfx-launch" thread. With checkRunning set
 * it first asks whether the game is already running with GFX settings to apply, and then lets the
 * screen offer a restart (ActionRunnable4 1). Otherwise it applies the game's GFX settings through
 * the access manager, starts {@link OverlayService} for the game and opens the game.
 */
public final class ConnectTask implements Runnable {
    public final GameSpaceActivity activity;
    public final boolean checkRunning;
    public final Context appContext;
    public final String packageName;

    public ConnectTask(GameSpaceActivity activity, boolean checkRunning, Context appContext, String packageName) {
        this.activity = activity;
        this.checkRunning = checkRunning;
        this.appContext = appContext;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        if (checkRunning) {
            // The && means the shell check runs only when the saved profile is not the default, so
            // a default profile never offers a restart.
            boolean restart = !GfxOverlayManager.loadGfxProfile(appContext, packageName).isDefault()
                    && isRunning(appContext, packageName);
            // The answer goes back through the UI thread, and the launch path below is skipped.
            activity.runOnUiThread(new ActionRunnable4(1, activity, packageName, restart));
            return;
        }
        // The profile can only be applied through an active access method. Without one, the game
        // starts with its own settings.
        if (AccessManager.getInstance(appContext).getActiveMethod() != null) {
            GfxOverlayManager.applyGfxProfile(appContext, packageName);
        }
        Intent service = new Intent(appContext, OverlayService.class)
                .putExtra("com.selderel.optimize.overlay.PACKAGE", packageName);
        boolean serviceStarted;
        try {
            // From API 26 a service started while the app may be in the background must use
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= 26) appContext.startForegroundService(service);
            else appContext.startService(service);
            serviceStarted = true;
        } catch (RuntimeException e) {
            serviceStarted = false;
        }
        // A failed start clears the overlay's launching flag, so that flag is never left set for a
        // service that did not start.
        if (!serviceStarted) OverlayService.isLaunching = false;
        // Null when the package has no launchable activity, in which case nothing is opened.
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean opened = false;
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                appContext.startActivity(launch);
                opened = true;
            } catch (RuntimeException ignored) {
            }
        }
        // The STOP action shuts down an overlay that was started for a game that never opened.
        if (!opened && serviceStarted) {
            try {
                appContext.startService(new Intent(appContext, OverlayService.class)
                        .setAction("com.selderel.optimize.overlay.STOP"));
            } catch (RuntimeException ignored) {
            }
        }
        // Cleared on the UI thread after every launch attempt, whether or not it succeeded.
        activity.runOnUiThread(() -> activity.launching = false);
    }

    /** Whether a process of pkg runs, asked through the access manager's shell; false without one. */
    static boolean isRunning(Context context, String pkg) {
        AccessManager am = AccessManager.getInstance(context);
        if (am.getActiveMethod() == null) return false;
        // Single quotes are removed so the name stays inside the quoted shell argument. For
        // example, com.game gives pidof 'com.game'.
        CodeLabel r = am.executeCommand("pidof '" + pkg.replace("'", "") + "'");
        // The game counts as running only on exit code 0 with non-blank output, which is the list
        // of PIDs pidof prints.
        return r.code == 0 && r.label != null && !r.label.trim().isEmpty();
    }
}
