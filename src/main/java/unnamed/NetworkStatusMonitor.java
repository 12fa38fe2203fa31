/*
 * Gathers the readings behind the overlay's network panel. The constructor resolves the target
 * package's uid, which stays -1 when the package is null or cannot be found. startPing runs "ping
 * -i 1" on the server address through the shell session from AccessManager and feeds each output
 * line to MultiTargetListener kind 13. stop clears running, drops the poll handler, closes the
 * ping session and quits the worker thread. The volatile fields are read and written from more
 * than one thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.selderel.optimize.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The background worker that watches the network state for the overlay's network panel: every
 * 2 s (TaskDispatcher kind 15) it reads the connection, finds the game's server among the
 * target package's sockets and pings it through the shell; each sample goes to the panel.
 */
public final class NetworkStatusMonitor {
    /** The round-trip time in a ping reply line. */
    public static final Pattern VALUE_PATTERN = Pattern.compile("time[=<]([0-9.]+)");

    public final Context context;
    public final String targetPackage;
    public final ScreenListener listener;
    public final AccessManager access;
    public final String mobileLabel;
    public final int targetUid;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final TaskDispatcher probeTask = new TaskDispatcher(this, 15);
    public volatile boolean running;
    public HandlerThread thread;
    public volatile Handler pollHandler;
    public volatile ProbeSession pingProcess;
    public boolean networkInfoProbed;
    public String wifiName;
    public String mobileGeneration;
    public long tickCount;
    public String serverAddress;
    public final int[] pingHistory = new int[15];
    public int pingSampleCount;
    public boolean resetPending;
    public volatile boolean hasPingSample;
    public volatile float lastPing;

    public NetworkStatusMonitor(Context context, String targetPackage, ScreenListener listener) {
        this.context = context;
        this.targetPackage = targetPackage;
        this.listener = listener;
        this.access = AccessManager.getInstance(context);
        this.mobileLabel = context.getString(R.string.nt_cell);
        int uid = -1;
        if (targetPackage != null) {
            try {
                // Any failure here, such as the package not being installed, leaves uid at -1.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(targetPackage, 0);
                uid = info.uid;
            } catch (Exception ignored) {
            }
        }
        this.targetUid = uid;
        Arrays.fill(pingHistory, -1);
    }

    public static String formatDbm(int dbm) {
        // Locale.US keeps ASCII digits and the minus sign whatever the device locale, so -67 gives
        // "-67 dBm".
        return String.format(Locale.US, "%d dBm", dbm);
    }

    /** (Re)starts the shell ping to serverAddress; each reply line goes to MultiTargetListener 13. */
    public final void startPing() {
        // The old session leaves the field before it is closed, so nothing else picks it up
        // mid-close. It is closed even when no new ping can start.
        ProbeSession old = pingProcess;
        pingProcess = null;
        if (old != null) old.close();
        ShellExecutor shell = access.session();
        // With no shell, no server address, or after stop, the method ends with no ping running.
        if (shell == null || serverAddress == null || !running) return;
        // Raised for each newly started ping session.
        resetPending = true;
        // If opening the stream throws, pingProcess stays null.
        try {
            // "-i 1" makes ping send one probe per second.
            pingProcess = shell.openStream("ping -i 1 " + serverAddress, new MultiTargetListener(this, 13)::onLine, () -> { });
        } catch (Exception ignored) {
        }
    }

    /** Ends polling and the ping process. */
    public final void stop() {
        // Cleared first, so a startPing that runs after this returns without opening a session.
        running = false;
        pollHandler = null;
        ProbeSession process = pingProcess;
        pingProcess = null;
        if (process != null) process.close();
        // thread stays null until it is set. quitSafely lets messages already due run before the
        // looper ends.
        if (thread != null) thread.quitSafely();
    }
}
