/*
 * Ties the override's pieces together. applyResolution, resetResolution and restoreSavedResolution
 * each start a named worker thread for the blocking shell work, and results return through
 * notifyCallback on the main thread. The prefs hold the applied flag and size, which
 * revertResolution clears only after the shell reports success. buildRestoreScript and
 * buildProcessCheck produce shell text for the access method, and both rely on scriptPath and
 * pidPath staying the same between start and check.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.overlay.ResolutionManager$RevertReceiver;

/**
 * The screen-resolution override: applies and resets it through the access method, keeps the
 * applied size in the prefs "selderel_resolution", shows the ongoing notification with its
 * Revert action, and builds the shell watchdog that resets the size once the app's process is
 * gone.
 */
public final class ResolutionHelper {
    /** The watchdog script and the file holding its process id, on the shell's side. */
    public static final String scriptPath = "/data/local/tmp/selderel_res.sh";
    public static final String pidPath = "/data/local/tmp/selderel_res.pid";

    static final String CHANNEL = "selderel_resolution";
    static final int NOTIFICATION_ID = 4202;

    private ResolutionHelper() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE);
    }

    /** {width, height, dpi} of the applied override, or null when none is applied. */
    public static int[] getAppliedResolution(Context context) {
        SharedPreferences prefs = getPrefs(context);
        if (!prefs.getBoolean("applied", false)) return null;
        int w = prefs.getInt("applied_w", 0), h = prefs.getInt("applied_h", 0), dpi = prefs.getInt("applied_dpi", 0);
        // A set flag without a full positive size counts as no override: width 1080 with height 0
        // gives null.
        if (w <= 0 || h <= 0 || dpi <= 0) return null;
        return new int[]{w, h, dpi};
    }

    /** True when a shell access method (root, Shizuku or ADB) is available. */
    public static boolean isShellReady(Context context) {
        return AccessManager.getInstance(context).getActiveMethod() != null;
    }

    /** Applies width x height at dpi on a worker thread; listener hears the result on the main thread. */
    public static void applyResolution(int width, int height, int dpi, StateListener listener, Context context, boolean isReset) {
        // Returns at once; ResolutionApplier does the blocking work on its own new thread.
        new Thread(new ResolutionApplier(width, height, dpi, listener, context, isReset), "selderel-res-apply").start();
    }

    /** Resets the override on a worker thread; listener hears the result on the main thread. */
    public static void resetResolution(Context context, StateListener listener) {
        new Thread(new ActionRunnable3(12, listener, context), "selderel-res-reset").start();
    }

    /**
     * Resets size and density, stops the watchdog and forgets the applied size. Blocks; returns
     * whether the shell command succeeded.
     */
    public static boolean revertResolution(Context context) {
        String reset = ZyCore.ovCmd(28, 0, 0, 0, null, null);
        // One shell line does four things in order. The reset runs first and its exit code is
        // saved in selderel_rs. The watchdog is killed if its pid file exists, and both files are
        // removed. The final test makes the whole line succeed only when the reset did.
        CodeLabel result = AccessManager.getInstance(context).executeCommand(reset
                + " ; selderel_rs=$? ; [ -f " + pidPath + " ] && kill $(cat " + pidPath + ") 2>/dev/null ; rm -f " + scriptPath + " " + pidPath
                + " ; [ $selderel_rs -eq 0 ]");
        // On failure the prefs and the notification stay, so the app still treats the override as
        // applied.
        if (!result.isZero()) return false;
        // commit writes before returning, so the cleared state is already stored when true comes
        // back.
        getPrefs(context).edit().putBoolean("applied", false).remove("applied_w").remove("applied_h").remove("applied_dpi").commit();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
        return true;
    }

    /** Restores after the app starts again: re-arms the watchdog, or adopts a size the device still has. */
    public static void restoreSavedResolution(Context context) {
        new Thread(new DeferredTask(context.getApplicationContext(), 13), "selderel-res-restore").start();
    }

    /** Posts (ok, noAccess) to listener on the main thread; nothing when listener is null. */
    public static void notifyCallback(StateListener listener, boolean ok, boolean noAccess) {
        if (listener == null) return;
        // Creates a new main-looper Handler on each call. The lambda captures ok and noAccess, so
        // their values are fixed at post time.
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(ok, noAccess));
    }

    /** The ongoing notification that names the applied size and offers Revert. */
    public static void showResolutionNotification(Context context, int width, int height, int dpi) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;
        // Creating a channel that already exists does no harm, so this runs on every show.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.hd_res_title), NotificationManager.IMPORTANCE_LOW));
        Intent revert = new Intent("com.selderel.optimize.overlay.RES_REVERT")
                .setClass(context, ResolutionManager$RevertReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every show reuse one PendingIntent, and
        // FLAG_IMMUTABLE stops its intent from being changed when it is sent.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, revert,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_selderel_mark)
                .setContentTitle(context.getString(R.string.hd_res_title))
                .setContentText(width + " x " + height + " · " + dpi + " dpi")
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(null, context.getString(R.string.hd_res_revert), pi).build())
                .build();
        // The fixed id makes a new size replace the earlier notification, and revertResolution
        // cancels it by the same id.
        nm.notify(NOTIFICATION_ID, n);
    }

    /** Shell test that succeeds while the watchdog written at script is alive. */
    public static String buildProcessCheck(String script, String pid) {
        // kill -0 sends no signal and only tests that the process exists. All three tests must
        // pass, so a missing file or a dead process fails the check.
        return "[ -f " + script + " ] && [ -f " + pid + " ] && kill -0 $(cat " + pid + ") 2>/dev/null";
    }

    /**
     * Shell command that writes the watchdog to script and starts it (detached unless foreground),
     * its id kept in pid: it waits while this app has a process, then runs restoreCmd.
     */
    public static String buildRestoreScript(Context context, String script, String pid, String restoreCmd, boolean foreground) {
        String pkg = context.getPackageName();
        // The loop polls every 3 seconds while pidof finds the package. Once pidof prints nothing,
        // restoreCmd runs and the script deletes its own files.
        String body = "while [ -n \"$(pidof " + pkg + ")\" ]; do sleep 3; done\n"
                + restoreCmd + "\nrm -f " + script + " " + pid + "\n";
        // Each single quote in body becomes '\'' so the whole body survives inside one
        // single-quoted printf argument; it's turns into it'\''s.
        String write = "printf '%s' '" + body.replace("'", "'\\''") + "' > " + script + " ; chmod 755 " + script;
        String start = foreground
                ? "echo $$ > " + pid + " ; sh " + script
                : "(nohup sh " + script + " >/dev/null 2>&1 & echo $! > " + pid + ")";
        // Any earlier watchdog named in pid is killed first, so only one runs at a time; then the
        // script is written and started.
        return "{ [ -f " + pid + " ] && kill $(cat " + pid + ") 2>/dev/null ; " + write + " ; " + start + " ; }";
    }
}
