package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.selderel.optimize.R;

import io.github.muntashirakon.adb.AdbStream;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a wireless-ADB connection to 127.0.0.1:5555 alive and reports its state to
 * {@link AccessManager}.
 */
public final class AdbTcpipManager {

  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** True when the system wireless-debugging toggle is on (Android 11+ only); never throws. */
  public static boolean isWifiAdbEnabled(Context c) {
    // Wireless debugging does not exist before Android 11.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false;
    try {
      return Settings.Global.getInt(c.getContentResolver(), "adb_wifi_enabled", 0) == 1;
    } catch (Throwable t) {
      return false;
    }
  }

  // 1 = disconnected, 2 = connected directly on port 5555, 3 = connected through autoConnect.
  public volatile int adbState = 1;

  public final AccessManager accessManager;
  public final Context appContext;

  // Serializes ensureConnected() runs.
  public final Object connectLock = new Object();
  // True once wireless ADB has worked at least once; persisted in the "selderel_adb" preferences.
  public volatile boolean everEnabled;
  public volatile boolean connected;
  public volatile boolean busy;
  // Bumped by setConnected(); see updateConnected().
  public int generation;

  // Only one background check runs at a time.
  public final AtomicBoolean checking = new AtomicBoolean();
  public volatile long lastCheckTime;
  // Guards `generation` and `connected`.
  public final Object stateLock = new Object();

  public AdbTcpipManager(AccessManager accessManager, Context context) {
    this.appContext = context;
    this.accessManager = accessManager;
    this.everEnabled = context.getSharedPreferences("selderel_adb", Context.MODE_PRIVATE)
        .getBoolean("ever", false);
  }

  /**
   * Off the main thread this probes the connection directly. On the main thread it returns the
   * cached {@link #connected} and starts a background check at most once per second.
   */
  public final boolean isConnected() {
    // Background callers may block on the probe, while main-thread callers get the cached flag
    // immediately.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      return updateConnected();
    }
    long now = SystemClock.elapsedRealtime();
    // lastCheckTime only moves when a check actually starts, so a refused compareAndSet does not
    // delay the next attempt.
    if (now - lastCheckTime >= 1000L && checking.compareAndSet(false, true)) {
      lastCheckTime = now;
      new Thread(new ActionRunner(this, 2), "acme-adb-check").start();
    }
    return connected;
  }

  /** Probes the connection, updates {@link #connected} and notifies on change. */
  public final boolean updateConnected() {
    int gen;
    synchronized (stateLock) { gen = generation; }
    boolean now = probeConnection();
    boolean changed;
    synchronized (stateLock) {
      // Only publish if no setConnected() ran while we probed (else `now` is stale).
      changed = gen == generation && now != connected;
      if (changed) connected = now;
    }
    // The notification is posted outside the lock and only when the published value actually
    // changed.
    if (changed) mainHandler.post(new AdbProbeTask(accessManager, 3));
    return now;
  }

  public final boolean tryConnect(AdbKeyManager k) {
    try {
      k.disconnectIfNotConnected();
      k.setHostAddress("127.0.0.1");
      // adbState becomes 2 only on a successful connect; any exception is swallowed and reported
      // as false.
      if (k.connect(5555)) { adbState = 2; return true; }
    } catch (Throwable ignored) {
    }
    return false;
  }

  /** Runs the tcpip work on a background thread unless a run is already in progress. */
  public final void startTcpip(int mode, ConnectCallback cb) {
    if (busy) return;
    busy = true;
    new Thread(new UiTask(this, mode, cb, 0), "acme-adb-tcpip").start();
  }

  /** Refreshes the connection state and hands the result to the callback on the main thread. */
  public final void connectAsync(boolean success, String status, ConnectCallback callback) {
    setConnected(probeConnection());
    ConnectResultTask task = new ConnectResultTask(this, callback, success, status);
    mainHandler.post(task);
  }

  /** Connects if possible; returns the resulting connection state. */
  public final boolean ensureConnected(boolean enablingAdbChange) {
    // Only try when ADB worked before, or when asked to and wireless debugging is on.
    if (!everEnabled && !(enablingAdbChange && isWifiAdbEnabled(appContext))) return false;
    synchronized (connectLock) {
      // On the main thread this is the cached flag, not a fresh probe.
      if (isConnected()) { return true; }
      // Another attempt is already in flight.
      if (busy) { return false; }
      busy = true;
      try {
        AdbKeyManager k = AdbKeyManager.getInstance(appContext);
        k.disconnectIfNotConnected();

        // Direct connect first when ADB worked before; otherwise fall back to autoConnect.
        if ((!everEnabled || !tryConnect(k))
            && isWifiAdbEnabled(appContext) && k.autoConnect(appContext, 15000L)) {
          // After autoConnect, adbd is switched to port 5555 so later runs can use the direct
          // connect.
          adbState = 3;
          enableTcpip(k);
        }
      } catch (Throwable ignored) {
      } finally {
        // Runs even when connecting throws; bumping the generation makes any in-flight
        // updateConnected() discard its older probe.
        setConnected(probeConnection());
        busy = false;
        mainHandler.post(new AdbProbeTask(accessManager, 3));
      }
      // Reads the value just stored in the finally block, unless another thread changed it since.
      return connected;
    }
  }


  /** Switches adbd to TCP port 5555 and reconnects to it. */
  public final void enableTcpip(AdbKeyManager k) {
    // The cached state is checked first, so detectShizukuState() runs only when the cache is not
    // 4.
    if (accessManager.getCachedState() == 4
        || accessManager.detectShizukuState() == 4) return;
    String out = "";
    try (AdbStream s = k.openStream("tcpip:5555")) {
      out = MathUtil.readFully(s.openInputStream());
    } catch (Exception ignored) {
      // adbd may drop the socket while it restarts on TCP 5555.
    }
    String lo = out.toLowerCase();
    // Output containing "fail" or "error" in any letter case stops here, before the working
    // connection is dropped.
    if (lo.contains("fail") || lo.contains("error")) return;

    // Drop the current connection and wait for adbd to come up on TCP 5555.
    try { k.disconnect(); } catch (Throwable ignored) {}
    // Reset first so a failed reconnect leaves the state at disconnected.
    adbState = 1;
    // Eight tries at 700 ms wait about 5.6 s before falling back to autoConnect's 15 s timeout.
    for (int i = 0; i < 8; i++) {
      // An interrupt ends the retries and goes straight to autoConnect.
      try { Thread.sleep(700L); } catch (InterruptedException e) { break; }
      if (tryConnect(k)) return;
    }
    // Last resort.
    try {
      if (k.autoConnect(appContext, 15000L)) {
        adbState = 3;
      }
    } catch (Throwable ignored) {}

  }

  /** Disconnects when a live connection's state differs from {@code expected}. */
  public final void resetIfMismatch(AdbKeyManager k, int expected) {
    k.disconnectIfNotConnected();
    // Nothing to reset without a live connection.
    if (!k.isAdbConnected()) return;
    if (adbState != expected) {
      try { k.disconnect(); } catch (Throwable ignored) {}
      adbState = 1;
    }
  }

  /** True if the shared ADB connection is alive; never throws. */
  public final boolean probeConnection() {
    try {
      AdbKeyManager k;
      // A null instance counts as not connected.
      synchronized (AdbKeyManager.class) {
        k = AdbKeyManager.instance;
      }
      if (k == null) {
        return false;
      }
      if (k.isAdbConnected()) {
        // Persisted only on the first success; later successes skip the preferences write.
        if (!everEnabled) {
          everEnabled = true;
          appContext.getSharedPreferences("selderel_adb", Context.MODE_PRIVATE)
              .edit().putBoolean("ever", true).apply();
        }
        return true;
      }
      // A stale connection object is left over; clean it up in the background.
      if (!busy && k.getAdbConnection() != null) {
        adbState = 1;
        new Thread(new ActionRunner(k, 3), "acme-adb-stale").start();
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  /** Records a fresh result, bumping the generation so any earlier in-flight probe is ignored. */
  public final void setConnected(boolean v) {
    synchronized (stateLock) {
      generation++;
      connected = v;
    }
  }

  public final String formatError(Throwable t) {
    String msg = t.getMessage();
    // Falls back to the simple class name, e.g. "IOException", when the message is null or empty.
    if (msg == null || msg.isEmpty()) msg = t.getClass().getSimpleName();
    return MediaUtils.applyAppLocale(appContext).getString(R.string.pr_fail_prefix, msg);
  }

}
