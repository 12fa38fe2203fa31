/*
 * Process-wide registry of shell access. It keeps the root and Shizuku states and picks the
 * executor that commands go through: root first, then Shizuku, then a connected ADB executor. Root
 * state is written elsewhere, after requestPermission starts the check thread. Shizuku state is
 * refreshed by detectShizukuState. Callers run commands with executeCommand, executeAsync or
 * runCommandForBytes, and get status updates by registering Runnables that notifyStatusChanged
 * runs on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import rikka.shizuku.Shizuku;

/**
 * The app's shell access: root (su), Shizuku or ADB, whichever is available in that order. It
 * runs commands through the active {@link ShellExecutor} and tells its listeners when the
 * access state changes.
 */
public final class AccessManager {
    public static final String SHIZUKU_PACKAGE = "moe.shizuku.privileged.api";

    /**
     * Created lazily by getInstance. The application context is used, so the singleton never keeps
     * an activity alive.
     */
    public static AccessManager instance;

    /** Root state: 1 not checked, 2 unavailable, 3 available but not granted, 4 granted. */
    public volatile int state = 1;
    /**
     * Set before the check thread starts, so readers can tell a check has been asked for.
     */
    public volatile boolean rootCheckStarted;
    /** Shizuku state: 1 not installed, 2 not running, 3 running without permission, 4 granted. */
    public volatile int shizukuState = 1;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The ADB connection manager (TCP/IP and wireless debugging). */
    public final AdbTcpipManager rootService;
    public final ShellExecutor rootMethod = new RootShellExecutor();
    public final ShellExecutor shizukuMethod = new ShizukuShellExecutor();
    /** Runs commands over the ADB connection; a test may put one with its own manager here. */
    public volatile AdbShellExecutor adbMethod = new AdbShellExecutor(null);
    public final Storage storage = new Storage();
    /** The OTG connection of the pair screen; its state is copied into {@link #storage}. */
    public final ConnectionInfo connectionInfo;
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    /** State of the OTG relay shown on the pair screen. */
    public static final class Storage {
        public volatile int otgState = 1;
        public volatile String message;
        public volatile boolean error;
        public volatile Object listener;
    }

    public AccessManager(Context context) {
        this.context = context;
        // Both helpers receive this manager while the constructor is still running.
        this.rootService = new AdbTcpipManager(this, context);
        this.connectionInfo = new ConnectionInfo(this, context);
    }

    public static AccessManager getInstance(Context context) {
        synchronized (AccessManager.class) {
            if (instance == null) instance = new AccessManager(context.getApplicationContext());
            return instance;
        }
    }

    public static AccessManager get(Context context) {
        return getInstance(context);
    }

    // ---- state --------------------------------------------------------------------------------

    public int getCachedState() {
        return state;
    }

    public int getState() {
        return state;
    }

    /** The Shizuku state as last detected. */
    public int getRawState() {
        return shizukuState;
    }

    /** Detects the Shizuku state now and keeps it. */
    public int detectShizukuState() {
        int s;
        try {
            // No binder answer means Shizuku is not running: state 2 if its package is installed,
            // 1 if not.
            if (!Shizuku.pingBinder()) {
                s = isInstalled(SHIZUKU_PACKAGE) ? 2 : 1;
            } else if (!Shizuku.isPreV11() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                s = 4;
            } else {
                s = 3;
            }
        } catch (Throwable t) {
            // Any error from the Shizuku calls falls back to the same installed check.
            s = isInstalled(SHIZUKU_PACKAGE) ? 2 : 1;
        }
        shizukuState = s;
        return s;
    }

    /** True when neither root nor Shizuku is granted. */
    public boolean isNotPrivileged() {
        // Short-circuit: the Shizuku state is only detected live when root is not granted.
        return state != 4 && detectShizukuState() != 4;
    }

    /** True when some access method is active (full access). */
    public boolean isAvailable() {
        return getActiveMethod() != null;
    }

    /** Asks for root: runs the root check (AdbProbeTask kind 2) on a worker thread. */
    public void requestPermission() {
        rootCheckStarted = true;
        new Thread(new AdbProbeTask(this, 2), "selderel-root-check").start();
    }

    // ---- access methods -----------------------------------------------------------------------

    /** The method commands run through: root, then Shizuku, then ADB; null without access. */
    public ShellExecutor getActiveMethod() {
        if (state == 4) return rootMethod;
        // On the main thread only the cached Shizuku state is used. Other threads detect it live,
        // which also updates the cache.
        if (shizukuState == 4 || (Looper.myLooper() != Looper.getMainLooper() && detectShizukuState() == 4)) {
            return shizukuMethod;
        }
        AdbShellExecutor adb = adbMethod;
        if (adb != null && adb.isConnected()) return adb;
        return null;
    }

    /** "root", "shizuku", "adb", or null without access. */
    public String getActiveMethodName() {
        ShellExecutor m = getActiveMethod();
        // Compares by identity, so any executor that is neither rootMethod nor shizukuMethod is
        // named "adb".
        return m == null ? null : m == rootMethod ? "root" : m == shizukuMethod ? "shizuku" : "adb";
    }

    /** The access shown on the profile: "Root", "Shizuku", "ADB", or null without access. */
    public String getAccessLabel() {
        ShellExecutor m = getActiveMethod();
        return m == null ? null : m == rootMethod ? "Root" : m == shizukuMethod ? "Shizuku" : "ADB";
    }

    /** When the last ADB heal started (elapsed realtime); TaskDispatcher kind 1 sets it. */
    public volatile long lastHealTime;

    /**
     * True when ADB was set up before but is down and idle now, and the last heal started at
     * least 30 s ago (TaskDispatcher kind 1 then reconnects on "tuner-adb-heal").
     */
    public boolean shouldHeal() {
        // For example, with lastHealTime at 100 000 ms and elapsed realtime at 125 000 ms, only 25
        // s have passed, so this returns false even when ADB is down.
        return rootService.everEnabled && !rootService.connected && !rootService.busy
                && android.os.SystemClock.elapsedRealtime() - lastHealTime >= 30_000L;
    }

    /** True when an authorised ADB connection is up (the touch slots need one). */
    public boolean isAuthorized() {
        AdbShellExecutor adb = adbMethod;
        return adb != null && adb.isConnected();
    }

    /** The active method, or null when there is no shell session to use. */
    public ShellExecutor session() {
        return getActiveMethod();
    }

    public ShellExecutor getShellSession() {
        return getActiveMethod();
    }

    /** Runs a command through the active method; code -1 when there is no access. */
    public CodeLabel executeCommand(String command) {
        ShellExecutor m = getActiveMethod();
        // Returns code -1 with empty output, so callers can check the code instead of checking for
        // null.
        if (m == null) return new CodeLabel(-1, "");
        return m.runCommand(command);
    }

    /** Starts a long-running command through the active method, its output line by line. */
    public ProbeSession executeAsync(String command, ShellOutputListener output, Runnable onComplete) throws Exception {
        ShellExecutor m = getActiveMethod();
        if (m == null) throw new IllegalStateException("no access method");
        return m.openStream(command, output, onComplete);
    }

    /** Runs a command and returns its raw output bytes (e.g. a screenshot), or null. */
    public byte[] runCommandForBytes(String command) {
        ShellExecutor m = getActiveMethod();
        if (m == null) return null;
        // The command's output goes to a fresh temp file and only the file's path is echoed. The
        // newline before the closing brace keeps a trailing comment or a missing semicolon in the
        // command from swallowing the brace. For example, "screencap -p" becomes f=$(mktemp) && {
        // screencap -p, newline, } > "$f" && echo "$f".
        CodeLabel r = m.runCommand("f=$(mktemp) && { " + command + "\n} > \"$f\" && echo \"$f\"");
        String path = r.label.trim();
        // A non-zero exit code, empty output or more than one line means the echoed text is not a
        // single path, so nothing is read.
        if (!r.isZero() || path.isEmpty() || path.contains("\n")) return null;
        try {
            return m.readFile(path);
        } catch (Exception e) {
            return null;
        } finally {
            // The temp file is removed even when reading it fails. The path is quoted so that
            // spaces in it cannot split the rm argument.
            m.runCommand("rm -f " + ShellStreams.quote(path));
        }
    }

    // ---- listeners ----------------------------------------------------------------------------

    public void addListener(Runnable listener) {
        // Duplicates are skipped, so a listener runs at most once per notification.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Runs every listener on the main thread. */
    public void notifyStatusChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the method reposts itself to the main looper and returns.
            mainHandler.post(this::notifyStatusChanged);
            return;
        }
        // The copy-on-write list lets a listener remove itself while this loop is running.
        for (Runnable listener : listeners) listener.run();
    }

    private boolean isInstalled(String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
