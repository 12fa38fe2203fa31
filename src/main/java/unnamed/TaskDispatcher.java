/*
 * A Runnable that holds one int kind and one target object; when run, it casts the target to the
 * type that kind expects and performs that task. The tasks include reading invalidated database
 * tables, starting a heal thread, list autoscroll, the battery panel refresh, network polling,
 * delegating a constraint-gated worker, fade and scrollbar animations, draining a task queue, and
 * several one-shot UI or client callbacks. Periodic kinds post this same instance again on a
 * Handler or view: network every 2000 ms, battery every 1000 ms, touch test every 50 ms, repeat
 * every 80 ms, and animations once per frame. They stop when the owner's flag or state no longer
 * allows it. Any throwable from a branch leaves run() unchanged through rethrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import androidx.work.ListenableWorker;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.gamelab.TouchTestActivity;
import com.selderel.optimize.ui.gamelab.TouchTestView;
import com.selderel.optimize.ui.gamespace.BatteryIconView;
import com.selderel.optimize.ui.gamespace.TempRangeView;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runnable that performs one of several tasks on {@code target}, selected by {@code kind}.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * The object the selected task acts on. Its runtime type must match the cast in the branch
     * chosen by kind, or run() fails with a ClassCastException. For kind 26 it holds the
     * ClientResult, not the handler.
     */
    public final Object target;
    /**
     * Fixed at construction and read only by the switch in run(). The same instance keeps its kind
     * when it reposts itself.
     */
    public final int kind;

    /**
     * Builds the kind 25 task. A null handler fails here with a NullPointerException rather than
     * later inside run().
     */
    public TaskDispatcher(SignInHandler signInHandler) {
        this.kind = 25;
        Objects.requireNonNull(signInHandler);
        this.target = signInHandler;
    }

    /**
     * kind picks the branch in run(), and target must have the type that branch casts to. Kinds
     * not listed fall through to the PendingDispatch branch.
     */
    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds the kind 26 task. The handler is only null-checked and is not kept; only the result
     * becomes the target.
     */
    public TaskDispatcher(ClientHandler handler, ClientResult result) {
        this.kind = 26;
        Objects.requireNonNull(handler);
        this.target = result;
    }

    /** Collects the current network state, updates ping statistics and reschedules itself. */
    private void pollNetworkStatus() {
        NetworkStatusMonitor monitor = (NetworkStatusMonitor) this.target;
        // Once running is false, this returns before posting a status or rescheduling, so the
        // two-second poll chain ends with this tick.
        if (!monitor.running) {
            return;
        }
        NetworkStatus status = new NetworkStatus();
        Context context = monitor.context;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            Network network = connectivityManager == null ? null : connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            // Without a connectivity manager, an active network or its capabilities, transport
            // stays 0 (no network) and the platform fields keep their defaults. The shell part
            // below still runs.
            if (capabilities == null) {
                status.transport = 0;
            } else if (capabilities.hasTransport(1)) {
                status.transport = 1;
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
                if (info != null) {
                    int rssi = info.getRssi();
                    int frequency = info.getFrequency();
                    int linkSpeed = info.getLinkSpeed();
                    String band;
                    // Frequency is in MHz and the checks run from the highest band down. For
                    // example, 5955 gives 6 GHz, 5180 gives 5 GHz and 2437 gives 2.4 GHz. Anything
                    // below 2400 shows a dash.
                    if (frequency >= 5925) {
                        band = "6 GHz";
                    } else if (frequency >= 4900) {
                        band = "5 GHz";
                    } else if (frequency >= 2400) {
                        band = "2.4 GHz";
                    } else {
                        band = "—";
                    }
                    status.band = band;
                    status.signal = band + " · " + NetworkStatusMonitor.formatDbm(rssi);
                    status.speed = linkSpeed > 0 ? linkSpeed + " Mbps" : "—";
                    // Buckets the RSSI into five levels, 0 to 4, for the signal bars.
                    status.signalLevel = WifiManager.calculateSignalLevel(rssi, 5);
                }
            } else if (capabilities.hasTransport(0)) {
                status.transport = 2;
                int downstreamKbps = capabilities.getLinkDownstreamBandwidthKbps();
                // Converts kbps to rounded Mbps, so 12500 kbps becomes 12.5 and then 13 Mbps. A
                // bandwidth of zero or less, which the platform uses when it is unknown, shows a
                // dash.
                status.speed = downstreamKbps > 0 ? Math.round(downstreamKbps / 1000.0f) + " Mbps" : "—";
                status.band = "—";
                int sdk = Build.VERSION.SDK_INT;
                // getSignalStrength needs API 28 and per-cell strengths need API 29. Only the
                // first cell entry is read, and only a dBm strictly between -200 and 0 replaces
                // the signal text.
                if (sdk >= 28) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    SignalStrength strength = telephonyManager == null ? null : telephonyManager.getSignalStrength();
                    if (strength != null) {
                        status.signalLevel = strength.getLevel();
                        if (sdk >= 29 && !strength.getCellSignalStrengths().isEmpty()) {
                            int dbm = ((CellSignalStrength) strength.getCellSignalStrengths().get(0)).getDbm();
                            if (dbm < 0 && dbm > -200) {
                                status.signal = NetworkStatusMonitor.formatDbm(dbm);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        // A null session means no shell access. The status is forced to placeholders with signal
        // level 0, and the ping process is stopped. serverAddress and the ping history are left as
        // they are.
        ShellExecutor session = monitor.access.session();
        String wifiLabel = "Wi-Fi";
        if (session == null) {
            status.noAccess = true;
            status.networkName = status.transport == 2 ? monitor.mobileLabel : wifiLabel;
            status.band = "—";
            status.speed = "—";
            status.signal = "—";
            status.signalLevel = 0;
            // The field is cleared before close() so that later ticks see no process. Errors while
            // closing are ignored.
            ProbeSession process = monitor.pingProcess;
            monitor.pingProcess = null;
            if (process != null) {
                try {
                    process.close();
                } catch (Throwable ignored) {
                }
            }
        } else {
            // The flag is set before the probes run, so the Wi-Fi name and mobile generation are
            // probed once per monitor, even if the commands fail. Later ticks reuse the cached
            // wifiName and mobileGeneration.
            if (!monitor.networkInfoProbed) {
                monitor.networkInfoProbed = true;
                AccessManager access = monitor.access;
                CodeLabel wifiResult = access.executeCommand("cmd wifi status 2>/dev/null | grep -m1 -i 'connected to'");
                String wifiOutput = wifiResult.label;
                if (wifiResult.isZero()) {
                    // The network name is the quoted part of the status line.
                    int start = wifiOutput.indexOf('"');
                    int end = wifiOutput.lastIndexOf('"');
                    // At least one character must lie between the first and last quote. A line
                    // with a single quote or an empty pair leaves any earlier wifiName in place.
                    if (start >= 0 && end > start + 1) {
                        monitor.wifiName = wifiOutput.substring(start + 1, end);
                    }
                }
                CodeLabel registryResult = access.executeCommand("dumpsys telephony.registry 2>/dev/null | grep -m1 'mDataNetworkType'");
                if (registryResult.isZero()) {
                    Matcher matcher = Pattern.compile("mDataNetworkType=(\\d+)").matcher(registryResult.label);
                    if (matcher.find()) {
                        String generation;
                        // Codes not listed map to null. The mobile name then falls back to
                        // monitor.mobileLabel below.
                        switch (Integer.parseInt(matcher.group(1))) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                generation = "2G";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                generation = "3G";
                                break;
                            case 13:
                            case 19:
                                generation = "4G";
                                break;
                            case 20:
                                generation = "5G";
                                break;
                            default:
                                generation = null;
                                break;
                        }
                        monitor.mobileGeneration = generation;
                    }
                }
            }
            int transport = status.transport;
            // A known Wi-Fi name gives a label of the form "Wi-Fi · name"; otherwise plain
            // "Wi-Fi". With transport 0, networkName is not set here.
            if (transport == 1) {
                status.networkName = monitor.wifiName != null ? "Wi-Fi · " + monitor.wifiName : wifiLabel;
            } else if (transport == 2) {
                String generation = monitor.mobileGeneration;
                status.networkName = generation == null ? monitor.mobileLabel : generation;
            }
            // The socket scan runs on ticks 0, 5, 10 and so on (about every 10 s at the 2000 ms
            // interval), or on every tick while no server is known. A negative targetUid turns the
            // scan off.
            if (monitor.tickCount % 5L == 0L || monitor.serverAddress == null) {
                int uid = monitor.targetUid;
                if (uid >= 0) {
                    // Looks for a public remote address among the sockets owned by the target uid (UDP first, then established TCP).
                    CodeLabel socketsResult = monitor.access.executeCommand("cat /proc/net/udp /proc/net/udp6 2>/dev/null; echo @T; cat /proc/net/tcp /proc/net/tcp6 2>/dev/null");
                    String socketsOutput = socketsResult.label;
                    // Output is parsed when the command succeeded or printed anything at all,
                    // since one unreadable file still leaves usable lines from the others.
                    if (socketsResult.isZero() || !socketsOutput.isEmpty()) {
                        String udpAddress = null;
                        String tcpAddress = null;
                        boolean inTcp = false;
                        // The "@T" marker echoed between the two cat calls splits UDP lines
                        // (before it) from TCP lines (after it).
                        for (String line : socketsOutput.split("\n")) {
                            if (line.startsWith("@T")) {
                                inTcp = true;
                                continue;
                            }
                            String[] columns = line.trim().split("\\s+");
                            // In /proc/net rows, column 0 is the slot number ending in ":", column
                            // 2 is the remote endpoint, column 3 is the state and column 7 is the
                            // uid. Header rows and short rows fail this check.
                            if (columns.length < 8 || !columns[0].endsWith(":")) {
                                continue;
                            }
                            int lineUid;
                            try {
                                lineUid = Integer.parseInt(columns[7]);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // UDP rows of the uid are taken in any state. TCP rows must also have
                            // state "01".
                            if (lineUid != uid || (inTcp && !"01".equals(columns[3]))) {
                                continue;
                            }
                            String address = publicIpv4(columns[2]);
                            if (address != null) {
                                // The first public address seen per protocol wins. The UDP one is
                                // preferred when choosing the server.
                                if (!inTcp && udpAddress == null) {
                                    udpAddress = address;
                                }
                                if (inTcp && tcpAddress == null) {
                                    tcpAddress = address;
                                }
                            }
                        }
                        String server = udpAddress != null ? udpAddress : tcpAddress;
                        // A changed server clears the history to -1 (no reply), zeroes the sample
                        // count and starts a new ping. For the same server, the ping is restarted
                        // only when its process is missing or dead. If no public address is found,
                        // the previous serverAddress stays.
                        if (server != null) {
                            if (!server.equals(monitor.serverAddress)) {
                                monitor.serverAddress = server;
                                Arrays.fill(monitor.pingHistory, -1);
                                monitor.pingSampleCount = 0;
                                monitor.startPing();
                            } else {
                                ProbeSession process = monitor.pingProcess;
                                if (process == null || !process.alive()) {
                                    monitor.startPing();
                                }
                            }
                        }
                    }
                }
            }
            if (monitor.serverAddress == null) {
                status.noServer = true;
            } else {
                int jitter = 0;
                // A pending reset is consumed without shifting the history, so this tick adds no
                // sample.
                if (monitor.resetPending) {
                    monitor.resetPending = false;
                } else {
                    // Each tick shifts the 15-slot history left by one and appends the last ping,
                    // rounded, or -1 when no new sample arrived since the previous tick.
                    // hasPingSample is cleared so a reply is counted once.
                    int sample = monitor.hasPingSample ? Math.round(monitor.lastPing) : -1;
                    monitor.hasPingSample = false;
                    int[] history = monitor.pingHistory;
                    System.arraycopy(history, 1, history, 0, 14);
                    monitor.pingHistory[14] = sample;
                    // The count stops at 15, the history length, so the loop below never reads
                    // before index 0.
                    if (monitor.pingSampleCount < 15) {
                        monitor.pingSampleCount++;
                    }
                }
                // The status gets its own copy of the history, so the UI never reads the monitor's
                // array while it is being shifted.
                System.arraycopy(monitor.pingHistory, 0, status.pingHistory, 0, 15);
                int count = monitor.pingSampleCount;
                if (count != 0) {
                    // Jitter is the mean difference between consecutive answered pings; lost pings are stored as -1.
                    int diffCount = 0;
                    int diffSum = 0;
                    int previous = -1;
                    int last = -1;
                    int lost = 0;
                    int[] history = monitor.pingHistory;
                    // Only the last count slots are read. For example, with count 4 and tail [20,
                    // -1, 30, 25]: lost is 1, the gaps are 10 and 5, jitter is round(15 / 2) = 8,
                    // currentPing is 25 and loss is 25%. A lost slot does not break the chain of
                    // differences.
                    for (int index = 15 - count; index < 15; index++) {
                        int value = history[index];
                        if (value < 0) {
                            lost++;
                        } else {
                            if (previous >= 0) {
                                diffSum += Math.abs(value - previous);
                                diffCount++;
                            }
                            previous = value;
                            last = value;
                        }
                    }
                    int latest = history[14];
                    // If the newest slot is lost, the last answered ping is shown. It is -1 when
                    // none answered.
                    status.currentPing = latest < 0 ? last : latest;
                    // With one answered sample, jitter stays 0. With none answered, jitter is -1
                    // to match currentPing.
                    if (diffCount > 0) {
                        jitter = Math.round((float) diffSum / diffCount);
                    } else if (last < 0) {
                        jitter = -1;
                    }
                    status.jitter = jitter;
                    status.packetLoss = lost * 100.0f / monitor.pingSampleCount;
                }
            }
        }
        // The tick counter advances on every run, so it drives the every-fifth-tick socket scan.
        // The status goes to the UI thread through a kind 19 PairRunnable.
        monitor.tickCount += 1L;
        monitor.uiHandler.post(new PairRunnable(19, monitor, status));
        // The next poll is posted only while pollHandler is non-null, so clearing it also ends the
        // loop.
        Handler pollHandler = monitor.pollHandler;
        if (pollHandler != null) {
            pollHandler.postDelayed(this, 2000L);
        }
    }

    /** Returns the dotted IPv4 address of a /proc/net endpoint ("HEX:PORT") if it is public, else null. */
    private static String publicIpv4(String endpoint) {
        // The endpoint must contain the ":" before the port; otherwise there is no address part to
        // parse.
        int colon = endpoint.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String hex = endpoint.substring(0, colon);
        // Only 8-digit IPv4 entries are parsed directly. A 32-digit entry passes only if it has
        // the zero prefix and the "FFFF0000" word, and its last 8 digits are then parsed as IPv4.
        if (hex.length() != 8) {
            // IPv4-mapped IPv6 address
            if (hex.length() != 32 || !hex.startsWith("0000000000000000") || !hex.substring(16, 24).equalsIgnoreCase("FFFF0000")) {
                return null;
            }
            hex = hex.substring(24);
        }
        long value;
        try {
            value = Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
        // /proc/net prints each address as a native 32-bit word, so the lowest byte is the first
        // octet. For example, "0100007F" gives a first octet of 0x7F = 127 and is rejected.
        int first = (int) (value & 0xffL);
        int second = (int) (value >> 8 & 0xffL);
        int third = (int) (value >> 16 & 0xffL);
        int fourth = (int) (value >> 24 & 0xffL);
        // Rejects a first octet of 0, 10 or 127, the ranges 192.168, 172.16–31, 100.64–127 and
        // 169.254, and any first octet of 224 or more.
        if (first != 0 && first != 10 && first != 127 && (first != 192 || second != 168)
                && (first != 172 || second < 16 || second > 31)
                && (first != 100 || second < 64 || second > 127)
                && (first != 169 || second != 254) && first < 224) {
            return StringUtil.append(fourth, ".",
                    new StringBuilder().append(first).append(".").append(second).append(".").append(third));
        }
        return null;
    }

    @Override
    public final void run() {
        // The whole switch is wrapped so that any throwable, checked or not, goes through rethrow
        // unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    // Reads the invalidated tables under the close lock, then notifies the observers.
                    DatabaseHolder holder = (DatabaseHolder) this.target;
                    // Holding the close lock keeps the database from closing while the
                    // invalidation log is read.
                    Lock closeLock = holder.database.getCloseLock();
                    Set set = null;
                    closeLock.lock();
                    try {
                        // Returns early if the holder cannot initialize, if no refresh is pending,
                        // or if a transaction is open. compareAndSet clears the flag atomically,
                        // so one run handles each request. The finally block still releases the
                        // lock on these returns.
                        if (!holder.ensureInitialized()) {
                            return;
                        }
                        if (!holder.refreshPending.compareAndSet(true, false)) {
                            return;
                        }
                        if (holder.database.inTransaction()) {
                            return;
                        }
                        Database database = holder.database;
                        // With write-ahead logging the read runs inside its own transaction on the
                        // writable database. Without it, the query runs directly.
                        if (database.mWriteAheadLoggingEnabled) {
                            androidx.sqlite.db.SupportSQLiteDatabase sqlDatabase = database.getOpenHelper().getWritableDatabase();
                            sqlDatabase.beginTransaction();
                            try {
                                set = getInvalidatedTableIds();
                                sqlDatabase.setTransactionSuccessful();
                            } finally {
                                sqlDatabase.endTransaction();
                            }
                        } else {
                            set = getInvalidatedTableIds();
                        }
                    } catch (IllegalStateException | SQLiteException ignored) {
                    } finally {
                        closeLock.unlock();
                    }
                    // Observers are looked at, under their own monitor, only when at least one
                    // table id was read.
                    if (set != null && !set.isEmpty()) {
                        synchronized (holder.observers) {
                            ObserverIterator iterator = (ObserverIterator) holder.observers.iterator();
                            if (iterator.hasNext()) {
                                ((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
                                throw null;
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    // The heal time is recorded before the thread starts, so the next shouldHeal
                    // check sees it even while the heal is still running.
                    if (((AccessManager) this.target).shouldHeal()) {
                        ((AccessManager) this.target).lastHealTime = SystemClock.elapsedRealtime();
                        AdbTcpipManager adbConnection2 = ((AccessManager) this.target).rootService;
                        new Thread(new AdbAutoTask(adbConnection2, null, 1), "tuner-adb-heal").start();
                        return;
                    }
                    return;
                }
                case 2: {
                    AutoScroller scroller = (AutoScroller) this.target;
                    DropDownView targetView = scroller.targetView;
                    ScrollRamp ramp = scroller.ramp;
                    if (scroller.animating) {
                        // A reset restarts the ramp at the current time: stopTime is -1 (not
                        // ramping down) and stopValue is 0.5.
                        if (scroller.needsReset) {
                            scroller.needsReset = false;
                            long startTime = AnimationUtils.currentAnimationTimeMillis();
                            ramp.startTime = startTime;
                            ramp.stopTime = -1L;
                            ramp.lastDeltaTime = startTime;
                            ramp.stopValue = 0.5f;
                        }
                        // Scrolling continues while the ramp has not been stopped, or until
                        // rampDownDuration ms after stopTime, and only while shouldAnimate allows
                        // it. Otherwise animating is cleared and nothing is reposted.
                        if ((ramp.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= ramp.stopTime + ((long) ramp.rampDownDuration)) && scroller.shouldAnimate()) {
                            // One synthetic event with action 3 (ACTION_CANCEL) is sent to the
                            // view once, so it drops its own touch handling before the list
                            // scrolls under it.
                            if (scroller.needsCancel) {
                                scroller.needsCancel = false;
                                long eventTime = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
                                targetView.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            // lastDeltaTime is set by the reset above. If it is 0, the ramp never
                            // started, and Errors.fail is called instead of scrolling.
                            if (ramp.lastDeltaTime != 0) {
                                long now = AnimationUtils.currentAnimationTimeMillis();
                                float value = ramp.valueAt(now);
                                long elapsed = now - ramp.lastDeltaTime;
                                ramp.lastDeltaTime = now;
                                // The step is 4v(1 − v) × elapsed ms × targetVelocity, which peaks
                                // at v = 0.5. For example, v = 0.5, 16 ms and targetVelocity 0.5
                                // give 8 pixels. The cast truncates toward zero.
                                scroller.list.scrollListBy((int) (((value * 4.0f) + ((-4.0f) * value * value)) * ((float) elapsed) * ramp.targetVelocity));
                                targetView.postOnAnimation(this);
                                return;
                            }
                            Errors.fail("Cannot compute scroll delta before calling start()");
                            return;
                        }
                        scroller.animating = false;
                        return;
                    }
                    return;
                }
                case 3: {
                    BatteryPanel batteryPanel = (BatteryPanel) this.target;
                    // When polling is off, the method returns without reposting, which ends the
                    // one-second refresh loop.
                    if (batteryPanel.polling) {
                        // A null receiver returns the last sticky battery broadcast without
                        // registering anything.
                        Intent batteryIntent = batteryPanel.appContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        if (batteryIntent != null) {
                            int level = batteryIntent.getIntExtra("level", -1);
                            int scale = batteryIntent.getIntExtra("scale", -1);
                            // For example, level 57 on scale 200 gives 28.5, which rounds to 29. A
                            // missing level or a scale of 0 or less gives -1, shown as a dash.
                            int percent = (level < 0 || scale <= 0) ? -1 : Math.round((level * 100.0f) / ((float) scale));
                            int plugged = batteryIntent.getIntExtra("plugged", 0);
                            boolean charging = plugged != 0;
                            int rawTemp = batteryIntent.getIntExtra("temperature", Integer.MIN_VALUE);
                            // The temperature extra is in tenths of a degree, so 312 becomes 31.2
                            // °C. When it is missing, NaN skips all temperature output below.
                            float temp = rawTemp == Integer.MIN_VALUE ? Float.NaN : rawTemp / 10.0f;
                            // Voltage is in millivolts. A missing value stays -1, and the cell
                            // shows a dash.
                            int rawVoltage = batteryIntent.getIntExtra("voltage", -1);
                            // Some devices report volts instead of millivolts.
                            int voltage = (rawVoltage <= 0 || rawVoltage >= 100) ? rawVoltage : rawVoltage * 1000;
                            int health = batteryIntent.getIntExtra("health", 1);
                            BatteryManager batteryManager = batteryPanel.batteryManager;
                            float currentMa = Float.NaN;
                            if (batteryManager != null) {
                                // Property 2 is the instantaneous current. Integer.MIN_VALUE
                                // (unsupported) and 0 both leave currentMa as NaN.
                                int rawCurrent = batteryManager.getIntProperty(2);
                                if (rawCurrent != Integer.MIN_VALUE && rawCurrent != 0) {
                                    // Values of 10000 and more are taken as microamperes.
                                    float magnitude = Math.abs(rawCurrent) >= 10000 ? Math.abs(rawCurrent) / 1000.0f : Math.abs(rawCurrent);
                                    // For example, -1500000 becomes 1500 mA, while 850 stays 850
                                    // mA. The sign comes from the plug state, not from the sign
                                    // the device reports.
                                    currentMa = charging ? magnitude : -magnitude;
                                }
                            }
                            // A change between charging and discharging clears the current
                            // history, the detected protocol and the probe time, so estimates and
                            // the protocol probe start fresh for the new state.
                            if (charging != batteryPanel.charging) {
                                batteryPanel.charging = charging;
                                batteryPanel.gaugeHistoryCount = 0;
                                batteryPanel.gaugeHistoryHead = 0;
                                batteryPanel.chargeProtocol = null;
                                batteryPanel.lastUpdateMs = 0L;
                            }
                            if (!Float.isNaN(currentMa)) {
                                // This is a ring buffer: the head wraps modulo its length, and the
                                // count stops at the length.
                                float[] history = batteryPanel.gaugeHistory;
                                int index = batteryPanel.gaugeHistoryHead;
                                history[index] = currentMa;
                                batteryPanel.gaugeHistoryHead = (index + 1) % history.length;
                                int count = batteryPanel.gaugeHistoryCount;
                                if (count < history.length) {
                                    batteryPanel.gaugeHistoryCount = count + 1;
                                }
                            }
                            batteryPanel.statePill.setBorderColor(charging ? batteryPanel.borderChipStrongColor : batteryPanel.borderCardColor);
                            batteryPanel.stateIcon.setImageResource(charging ? R.drawable.ic_battery_charging_full : R.drawable.ic_battery_5_bar);
                            batteryPanel.stateIcon.setColorFilter(charging ? batteryPanel.okColor : batteryPanel.accentColor);
                            batteryPanel.stateText.setText(batteryPanel.context.getString(charging ? R.string.gs_batt_charging : R.string.gs_batt_discharging));
                            batteryPanel.stateText.setTextColor(charging ? batteryPanel.okColor : batteryPanel.accentColor);
                            BatteryIconView batteryIcon = batteryPanel.bigIcon;
                            // The percentage is clamped to 0–1 for the icon. An unknown percentage
                            // draws an empty battery.
                            float iconLevel = Math.max(0.0f, Math.min(1.0f, percent < 0 ? 0.0f : percent / 100.0f));
                            if (charging != batteryIcon.charging) {
                                batteryIcon.charging = charging;
                                batteryIcon.invalidate();
                            }
                            // The fill animates only when the target moves by 0.001 or more. It
                            // cancels any running animation and starts from the current fill, so
                            // quick updates do not jump.
                            if (!(Math.abs(iconLevel - batteryIcon.targetLevel) < 0.001f)) {
                                batteryIcon.targetLevel = iconLevel;
                                ValueAnimator oldAnimator = batteryIcon.fillAnimator;
                                if (oldAnimator != null) {
                                    oldAnimator.cancel();
                                }
                                batteryIcon.fillAnimator = ValueAnimator.ofFloat(batteryIcon.fillLevel, iconLevel);
                                batteryIcon.fillAnimator.setDuration(500L);
                                batteryIcon.fillAnimator.setInterpolator(Interpolators.smooth);
                                batteryIcon.fillAnimator.addUpdateListener(new AnimationUpdater(batteryIcon, 1));
                                batteryIcon.fillAnimator.start();
                            }
                            batteryPanel.bigValue.setText(percent < 0 ? "—" : String.valueOf(percent));
                            batteryPanel.estLabel.setText(batteryPanel.context.getString(charging ? R.string.gs_batt_est_full : R.string.gs_batt_est_remaining));
                            long chargeMinutes = -1;
                            // The platform's charge time estimate needs API 28 and is in
                            // milliseconds. For example, 5400000 gives 90 minutes. A result of 0
                            // or less falls through to the manual estimate.
                            if (charging && Build.VERSION.SDK_INT >= 28) {
                                BatteryManager chargeManager = batteryPanel.batteryManager;
                                if (chargeManager != null) {
                                    long chargeTimeRemaining = chargeManager.computeChargeTimeRemaining();
                                    if (chargeTimeRemaining > 0) {
                                        chargeMinutes = chargeTimeRemaining / 60000;
                                    }
                                }
                            }
                            long minutesLeft = chargeMinutes;
                            if (minutesLeft < 0) {
                                // Estimate from the average current and the remaining charge counter.
                                BatteryManager counterManager = batteryPanel.batteryManager;
                                // The manual estimate needs at least 5 current samples. Since the
                                // head restarts at 0 on every reset, slots 0 to count − 1 are
                                // exactly the stored samples.
                                if (counterManager != null && batteryPanel.gaugeHistoryCount >= 5) {
                                    float sum = 0.0f;
                                    for (int sample = 0; sample < batteryPanel.gaugeHistoryCount; sample++) {
                                        sum += batteryPanel.gaugeHistory[sample];
                                    }
                                    float average = sum / batteryPanel.gaugeHistoryCount;
                                    // Property 1 is the charge counter in µAh, divided by 1000 to
                                    // get mAh.
                                    int chargeCounter = counterManager.getIntProperty(1);
                                    if (chargeCounter > 0 && chargeCounter != Integer.MIN_VALUE) {
                                        float chargeMah = chargeCounter / 1000.0f;
                                        // When charging, full capacity is taken as mAh × 100 /
                                        // percent. For example, 2000 mAh at 50% gives 4000, so
                                        // 2000 mAh remain at 1000 mA, which is 120 min. When
                                        // discharging, 2000 mAh at −500 mA gives 240 min. Averages
                                        // within ±10 mA give no estimate.
                                        if (charging && average > 10.0f && percent > 0 && percent < 100) {
                                            minutesLeft = Math.round((((chargeMah * 100.0f) / percent) - chargeMah) / average * 60.0f);
                                        } else if (!charging && average < -10.0f) {
                                            minutesLeft = Math.round((chargeMah / (-average)) * 60.0f);
                                        }
                                    }
                                }
                            }
                            // The text shows "full" when charging at 100%, a dash when the time is
                            // unknown, minutes under an hour, and otherwise hours and minutes (135
                            // gives 2 and 15).
                            batteryPanel.estValue.setText((charging && percent >= 100) ? batteryPanel.context.getString(R.string.gs_batt_full) : minutesLeft < 0 ? "—" : minutesLeft < 60 ? batteryPanel.context.getString(R.string.gs_batt_est_min, Long.valueOf(minutesLeft)) : batteryPanel.context.getString(R.string.gs_batt_est_hm, Long.valueOf(minutesLeft / 60), Long.valueOf(minutesLeft % 60)));
                            // Below 40 °C uses the ok color, 40 up to 45 the warning color, 45 and
                            // above the critical color, and NaN the muted color. The same color is
                            // reused for the range marker and the type icon.
                            int tempColor = !Float.isNaN(temp) ? temp >= 40.0f ? temp >= 45.0f ? batteryPanel.critColor : batteryPanel.warnColor : batteryPanel.okColor : batteryPanel.textMutColor;
                            batteryPanel.cellTemp.setText(Float.isNaN(temp) ? "—" : BatteryPanel.formatOneDecimal(temp) + "°C");
                            batteryPanel.cellTemp.setTextColor(tempColor);
                            // The voltage is shown in volts with two decimals and a comma
                            // separator, so 3850 mV becomes "3,85 V".
                            batteryPanel.cellVolt.setText(voltage > 0 ? String.format(Locale.US, "%.2f", Float.valueOf(voltage / 1000.0f)).replace('.', ',') + " V" : "—");
                            batteryPanel.cellCurLabel.setText(batteryPanel.context.getString(charging ? R.string.gs_batt_current_in : R.string.gs_batt_current_out));
                            if (Float.isNaN(currentMa)) {
                                batteryPanel.cellCur.setText("—");
                                batteryPanel.cellCur.setTextColor(batteryPanel.textMutColor);
                            } else {
                                // The number is grouped through "%,d" in the panel's locale, with
                                // a plus or minus sign taken from the charging state.
                                batteryPanel.cellCur.setText((charging ? "+" : "−") + String.format(BatteryPanel.indonesiaLocale, "%,d", Integer.valueOf(Math.round(Math.abs(currentMa)))) + " mA");
                                batteryPanel.cellCur.setTextColor(charging ? batteryPanel.okColor : batteryPanel.redTextColor);
                            }
                            // Codes follow BatteryManager health values: 2 is good, 3 overheat, 4
                            // and 6 are shown as dead, 5 over-voltage and 7 cold. All others show
                            // a dash.
                            switch (health) {
                                case 2:
                                    batteryPanel.cellHealth.setText(batteryPanel.context.getString(R.string.gs_health_good));
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.okColor);
                                    break;
                                case 3:
                                    batteryPanel.cellHealth.setText(batteryPanel.context.getString(R.string.gs_health_overheat));
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.critColor);
                                    break;
                                case 4:
                                case 6:
                                    batteryPanel.cellHealth.setText(batteryPanel.context.getString(R.string.gs_health_dead));
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.critColor);
                                    break;
                                case 5:
                                    batteryPanel.cellHealth.setText(batteryPanel.context.getString(R.string.gs_health_overvoltage));
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.critColor);
                                    break;
                                case 7:
                                    batteryPanel.cellHealth.setText(batteryPanel.context.getString(R.string.gs_health_cold));
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.warnColor);
                                    break;
                                default:
                                    batteryPanel.cellHealth.setText("—");
                                    batteryPanel.cellHealth.setTextColor(batteryPanel.textMutColor);
                                    break;
                            }
                            if (!Float.isNaN(temp)) {
                                // gaugeStartPct holds the session's first temperature, and NaN
                                // there means no sample yet. The first valid reading sets start,
                                // min, max and the session clock.
                                if (Float.isNaN(batteryPanel.gaugeStartPct)) {
                                    batteryPanel.maxTemp = temp;
                                    batteryPanel.minTemp = temp;
                                    batteryPanel.gaugeStartPct = temp;
                                    batteryPanel.startTimeMs = SystemClock.elapsedRealtime();
                                }
                                batteryPanel.minTemp = Math.min(batteryPanel.minTemp, temp);
                                batteryPanel.maxTemp = Math.max(batteryPanel.maxTemp, temp);
                                batteryPanel.currentSum += (double) temp;
                                batteryPanel.sampleCount++;
                                // The session length is shown in whole minutes since the first
                                // temperature sample.
                                batteryPanel.typeTitle.setText(batteryPanel.context.getString(R.string.gs_batt_temp_session, Long.valueOf((SystemClock.elapsedRealtime() - batteryPanel.startTimeMs) / 60000)));
                                batteryPanel.typeIcon.setColorFilter(tempColor);
                                batteryPanel.typeState.setText(batteryPanel.context.getString(temp < 40.0f ? R.string.gs_temp_normal : temp < 45.0f ? R.string.gs_temp_warm : R.string.gs_temp_hot));
                                batteryPanel.typeState.setTextColor(tempColor);
                                TempRangeView rangeView = batteryPanel.tempRangeView;
                                rangeView.mMarkerColor = tempColor;
                                float minPosition = TempRangeView.normalizeTemp(batteryPanel.minTemp);
                                float maxPosition = TempRangeView.normalizeTemp(batteryPanel.maxTemp);
                                float currentPosition = TempRangeView.normalizeTemp(temp);
                                // On the first sample the range and marker are placed directly.
                                // After that, range and marker each get their own 600 ms
                                // animation, started only when their position changes, and any
                                // earlier animation is cancelled.
                                if (Float.isNaN(rangeView.mFadeStart)) {
                                    rangeView.mPrevStart = minPosition;
                                    rangeView.mFadeStart = minPosition;
                                    rangeView.mPrevEnd = maxPosition;
                                    rangeView.mFadeEnd = maxPosition;
                                    rangeView.mPrevMarker = currentPosition;
                                    rangeView.mMarker = currentPosition;
                                    rangeView.invalidate();
                                } else {
                                    if (minPosition != rangeView.mPrevStart || maxPosition != rangeView.mPrevEnd) {
                                        rangeView.mPrevStart = minPosition;
                                        rangeView.mPrevEnd = maxPosition;
                                        float fromMin = rangeView.mFadeStart;
                                        float fromMax = rangeView.mFadeEnd;
                                        ValueAnimator oldRangeAnimator = rangeView.mRangeAnimator;
                                        if (oldRangeAnimator != null) {
                                            oldRangeAnimator.cancel();
                                        }
                                        rangeView.mRangeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                        rangeView.mRangeAnimator.setDuration(600L);
                                        rangeView.mRangeAnimator.setInterpolator(Interpolators.smooth);
                                        rangeView.mRangeAnimator.addUpdateListener(new RangeAnimationListener(rangeView, fromMin, fromMax, 1));
                                        rangeView.mRangeAnimator.start();
                                    }
                                    if (currentPosition != rangeView.mPrevMarker) {
                                        rangeView.mPrevMarker = currentPosition;
                                        float fromCurrent = rangeView.mMarker;
                                        ValueAnimator oldMarkerAnimator = rangeView.mMarkerAnimator;
                                        if (oldMarkerAnimator != null) {
                                            oldMarkerAnimator.cancel();
                                        }
                                        rangeView.mMarkerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                        rangeView.mMarkerAnimator.setDuration(600L);
                                        rangeView.mMarkerAnimator.setInterpolator(Interpolators.marker);
                                        rangeView.mMarkerAnimator.addUpdateListener(new MarkerAnimationListener(rangeView, fromCurrent));
                                        rangeView.mMarkerAnimator.start();
                                    }
                                    rangeView.invalidate();
                                }
                                batteryPanel.statStart.setText(BatteryPanel.formatOneDecimal(batteryPanel.gaugeStartPct) + "°");
                                // sampleCount is at least 1 here because it was just incremented,
                                // so the average never divides by zero.
                                batteryPanel.statAvg.setText(BatteryPanel.formatOneDecimal((float) (batteryPanel.currentSum / batteryPanel.sampleCount)) + "°");
                                batteryPanel.statMax.setText(BatteryPanel.formatOneDecimal(batteryPanel.maxTemp) + "°C");
                            }
                            if (!charging) {
                                batteryPanel.typeCState.setText(batteryPanel.context.getString(R.string.gs_fc_not_charging));
                                batteryPanel.typeCState.setTextColor(batteryPanel.textMutColor);
                                batteryPanel.fastChargeIcon.setColorFilter(batteryPanel.textMutColor);
                                batteryPanel.typeCIcon.setBg(batteryPanel.bgCardColor);
                                batteryPanel.fastChargeWatt.setText("—");
                                batteryPanel.fastChargeWatt.setTextColor(batteryPanel.textSoftColor);
                                batteryPanel.typeCLabel.setText("—");
                                batteryPanel.fastChargeProto.setText("—");
                                batteryPanel.fastChargeNote.setText(batteryPanel.context.getString(R.string.gs_fc_note_idle));
                            } else {
                                long now = SystemClock.elapsedRealtime();
                                // The protocol probe runs on the worker at most once every 5000 ms
                                // and never while one is already scheduled. lastUpdateMs is reset
                                // on a charge-state change, so the first charging tick can probe
                                // at once.
                                if (!batteryPanel.updateScheduled && now - batteryPanel.lastUpdateMs >= 5000) {
                                    batteryPanel.updateScheduled = true;
                                    batteryPanel.lastUpdateMs = SystemClock.elapsedRealtime();
                                    batteryPanel.worker.execute(new DelayedRunnable(batteryPanel, 4));
                                }
                                float watts = Float.NaN;
                                // Watts are volts times amperes: 4000 mV at 2500 mA gives 4.0 ×
                                // 2500 / 1000 = 10 W. Only a positive current counts.
                                if (voltage > 0 && !Float.isNaN(currentMa) && currentMa > 0.0f) {
                                    watts = ((voltage / 1000.0f) * currentMa) / 1000.0f;
                                }
                                // Charging counts as fast at 15 W or more, or whenever a protocol
                                // has been detected.
                                boolean fastCharging = (!Float.isNaN(watts) && watts >= 15.0f) || batteryPanel.chargeProtocol != null;
                                batteryPanel.typeCState.setText(batteryPanel.context.getString(fastCharging ? R.string.gs_fc_active : R.string.gs_not_supported));
                                batteryPanel.typeCState.setTextColor(fastCharging ? batteryPanel.accentColor : batteryPanel.textMutColor);
                                batteryPanel.fastChargeIcon.setColorFilter(fastCharging ? batteryPanel.accentColor : batteryPanel.textMutColor);
                                batteryPanel.typeCIcon.setBg(fastCharging ? batteryPanel.bgCardStrongColor : batteryPanel.bgCardColor);
                                if (Float.isNaN(watts)) {
                                    batteryPanel.fastChargeWatt.setText("—");
                                } else {
                                    // Power below 10 W gets one decimal; higher values are rounded
                                    // to whole watts.
                                    batteryPanel.fastChargeWatt.setText((watts < 10.0f ? BatteryPanel.formatOneDecimal(watts) : Integer.valueOf(Math.round(watts))) + " W");
                                }
                                batteryPanel.fastChargeWatt.setTextColor(fastCharging ? batteryPanel.accentColor : batteryPanel.textSoftColor);
                                // Plug type 4 is wireless. Otherwise the label depends on whether
                                // the device has a Type-C port.
                                batteryPanel.typeCLabel.setText(plugged == 4 ? batteryPanel.context.getString(R.string.gs_fc_plug_wireless) : batteryPanel.hasTypeCPort ? "USB-C" : "USB");
                                batteryPanel.fastChargeProto.setText(fastCharging ? batteryPanel.chargeProtocol != null ? batteryPanel.chargeProtocol : "—" : batteryPanel.context.getString(R.string.gs_fc_proto_standard));
                                batteryPanel.fastChargeNote.setText(batteryPanel.context.getString(fastCharging ? R.string.gs_fc_note_detected : R.string.gs_fc_note_none));
                            }
                        }
                        // The panel is refreshed again after 1000 ms, even when no battery
                        // broadcast was available.
                        batteryPanel.handler.postDelayed(this, 1000L);
                        return;
                    }
                    return;
                }
                case 4:
                    // Back handling is dispatched on the activity's dispatcher.
                    try {
                        ((ComponentActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                        return;
                    } catch (IllegalStateException e) {
                        // Only the exact state-saved message is ignored, since a back press can
                        // arrive after onSaveInstanceState. Any other IllegalStateException
                        // propagates.
                        if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            return;
                        }
                        throw e;
                    }
                case 5: {
                    ConstraintCheckWorker constraintTrackingWorker = (ConstraintCheckWorker) this.target;
                    String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    // A missing worker class name fails the work at once.
                    if (TextUtils.isEmpty(className)) {
                        String logTag = ConstraintCheckWorker.TAG;
                        WorkLogger.get().error();
                        constraintTrackingWorker.future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    // The delegate is built through the configured factory with this worker's
                    // parameters. A null result fails the work.
                    constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
                    if (constraintTrackingWorker.delegate == null) {
                        String logTag = ConstraintCheckWorker.TAG;
                        WorkLogger.get().debug();
                        constraintTrackingWorker.future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    androidx.work.impl.model.WorkSpecDao workSpecStore = androidx.work.impl.WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext()).getWorkDatabase().workSpecDao();
                    androidx.work.impl.model.WorkSpec workSpec = workSpecStore.getWorkSpec(constraintTrackingWorker.getId().toString());
                    if (workSpec == null) {
                        constraintTrackingWorker.future.set(ListenableWorker.Result.failure());
                        return;
                    }
                    ConstraintsTracker constraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                    constraintsTracker.replace(Collections.singletonList(workSpec));
                    // Unmet constraints end with retry, so the work is scheduled again instead of
                    // failing.
                    if (!constraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        String logTag = ConstraintCheckWorker.TAG;
                        WorkLogger.get().debug();
                        constraintTrackingWorker.future.set(ListenableWorker.Result.retry());
                        return;
                    }
                    String logTag = ConstraintCheckWorker.TAG;
                    WorkLogger.get().debug();
                    try {
                        // The delegate's future is forwarded through a kind 4 ListenerTask on the
                        // background executor, which finishes this worker's own future.
                        com.google.common.util.concurrent.ListenableFuture innerFuture = constraintTrackingWorker.delegate.startWork();
                        innerFuture.addListener(new ListenerTask(4, constraintTrackingWorker, innerFuture, false), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable failure) {
                        String failureTag = ConstraintCheckWorker.TAG;
                        WorkLogger.get().debug(new Throwable[]{failure});
                        // If startWork throws, the constraintsUnmet flag, read under the lock,
                        // decides the result: retry when set, failure otherwise.
                        synchronized (constraintTrackingWorker.lock) {
                            if (constraintTrackingWorker.constraintsUnmet) {
                                WorkLogger.get().debug();
                                constraintTrackingWorker.future.set(ListenableWorker.Result.retry());
                                return;
                            } else {
                                constraintTrackingWorker.future.set(ListenableWorker.Result.failure());
                                return;
                            }
                        }
                    }
                }
                case 6:
                    // The job is cancelled only when the future was cancelled.
                    if (((CoroutineTaskHost) this.target).future.isCancelled()) {
                        ((CoroutineTaskHost) this.target).job.cancel(null);
                        return;
                    }
                    return;
                case 7: {
                    RepeatingView repeatingView = (RepeatingView) this.target;
                    // The repeat continues every 80 ms only while mode is 8. Any other mode stops
                    // the chain.
                    if (repeatingView.mode == 8) {
                        repeatingView.applyRepeat(repeatingView.repeatValue);
                        repeatingView.postDelayed(this, 80L);
                        return;
                    }
                    return;
                }
                case 8: {
                    ViewTransitionEnd transitionEnd = (ViewTransitionEnd) this.target;
                    // The transition is ended before the signal completes, so anything waiting on
                    // it sees the view already detached from the transition.
                    transitionEnd.container.endViewTransition(transitionEnd.view);
                    transitionEnd.signal.complete();
                    return;
                }
                case 9: {
                    DialogHost dialogHost = (DialogHost) this.target;
                    dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                    return;
                }
                case 10: {
                    DropDownView dropDownView = (DropDownView) this.target;
                    // The resolver is cleared first, so the drawable state is recomputed without
                    // it.
                    dropDownView.hoverResolver = null;
                    dropDownView.drawableStateChanged();
                    return;
                }
                case 11: {
                    ScrollbarFader scrollbar = (ScrollbarFader) this.target;
                    ValueAnimator valueAnimator = scrollbar.animator;
                    int animationState = scrollbar.animationState;
                    // State 1 cancels the running animation before the fade. State 2 fades
                    // straight away. Any other state does nothing.
                    if (animationState != 1) {
                        if (animationState != 2) {
                            return;
                        }
                    } else {
                        valueAnimator.cancel();
                    }
                    scrollbar.animationState = 3;
                    // The fade starts from the current animated alpha and goes to 0 over 500 ms,
                    // so an interrupted fade-in does not jump. State 3 marks the fade-out.
                    valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                    valueAnimator.setDuration(500L);
                    valueAnimator.start();
                    return;
                }
                case 12:
                    ((ReloadableAdapter) this.target).reload(true);
                    return;
                case 13: {
                    OverlayRefreshHost overlayHost = (OverlayRefreshHost) this.target;
                    OverlayView overlay = overlayHost.overlay;
                    if (overlay != null) {
                        overlay.cachedState = overlay.computeState();
                        overlay.invalidate();
                        overlayHost.refreshLayout();
                        return;
                    }
                    return;
                }
                case 14: {
                    Object pendingValue;
                    // The pending value is taken and replaced with NOT_SET under the lock.
                    // setValue is then called outside it, so the lock is not held while observers
                    // run.
                    synchronized (((PendingValueHolder) this.target).lock) {
                        pendingValue = ((PendingValueHolder) this.target).pendingValue;
                        ((PendingValueHolder) this.target).pendingValue = PendingValueHolder.NOT_SET;
                    }
                    ((PendingValueHolder) this.target).setValue(pendingValue);
                    return;
                }
                case 15:
                    pollNetworkStatus();
                    return;
                case 16: {
                    long now = SystemClock.uptimeMillis();
                    FadeView fadeView = (FadeView) this.target;
                    long lastFrame = fadeView.lastFrameTime;
                    // The first frame assumes 16.667 ms. Later frames use real time, capped at 64
                    // ms, so a stall cannot jump the fade.
                    float frameMillis = lastFrame == 0 ? 16.667f : Math.min(64.0f, now - lastFrame);
                    fadeView.lastFrameTime = now;
                    float goal = fadeView.shown ? 1.0f : 0.0f;
                    // Frame-rate independent easing towards the goal.
                    float smoothing = 1.0f - (float) Math.pow(0.8600000143051147d, frameMillis / 16.667f);
                    // The smoothing factor is 1 − 0.86^(ms / 16.667): 0.14 at one 60 Hz frame and
                    // about 0.26 at two. Each frame the fraction moves that share of the way to
                    // the goal.
                    float delta = goal - fadeView.fraction;
                    float value;
                    // A gap within 0.002, or under 0.01 on the next check, snaps to the goal, so
                    // the exponential approach ends in finitely many frames.
                    if (Math.abs(delta) <= 0.002f) {
                        fadeView.fraction = goal;
                        value = goal;
                    } else {
                        value = Math.abs(delta) < 0.01f ? goal : delta * smoothing + fadeView.fraction;
                        fadeView.fraction = value;
                    }
                    // visibleSince records when the view first exceeded 0.03 alpha and returns to
                    // -1 once it falls to 0.03 or less.
                    boolean visible = value > 0.03f;
                    if (visible && fadeView.visibleSince < 0) {
                        fadeView.visibleSince = now;
                    }
                    if (!visible) {
                        fadeView.visibleSince = -1L;
                    }
                    fadeView.updateFrame();
                    // A frame is reposted until fraction equals the goal. When it reaches 0 while
                    // hidden, the callback is told that the fade-out finished.
                    if (fadeView.fraction != goal) {
                        fadeView.postOnAnimation(this);
                        return;
                    } else {
                        if (fadeView.shown) {
                            return;
                        }
                        fadeView.callback.onFadedOut();
                        return;
                    }
                }
                case 17: {
                    PendingInputView autoComplete = (PendingInputView) this.target;
                    // The keyboard is requested once per pending flag, and the flag is cleared so
                    // a repost does not ask again.
                    if (autoComplete.showSoftInputPending) {
                        ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                        autoComplete.showSoftInputPending = false;
                    }
                    return;
                }
                case 18:
                    ((StaggeredGridLayoutManager) this.target).invalidateSpanAssignments();
                    return;
                case 19:
                    // The loop drains the queue until it yields no task. Each task runs outside
                    // the queue's monitor, so other threads can enqueue meanwhile.
                    while (true) {
                        RunnerQueue taskQueue = (RunnerQueue) this.target;
                        QueuedTask task;
                        synchronized (taskQueue) {
                            task = taskQueue.awaitNextTask();
                        }
                        if (task == null) {
                            return;
                        }
                        TaskGroup group = task.group;
                        boolean loggable = RunnerQueue.logger.isLoggable(Level.FINE);
                        long startNanos = -1;
                        if (loggable) {
                            startNanos = System.nanoTime();
                            TaskLogger.log(task, group, "starting");
                        }
                        try {
                            taskQueue.runTask(task);
                        } catch (Throwable failure) {
                            // Before the failure propagates, this runnable is resubmitted to the
                            // executor, so another thread keeps draining the remaining tasks.
                            try {
                                ((ThreadPoolExecutor) taskQueue.backend.executor).execute(this);
                                throw failure;
                            } finally {
                                if (loggable) {
                                    TaskLogger.log(task, group, Equality.prefixed(TaskLogger.formatDuration(System.nanoTime() - startNanos), "failed a run in "));
                                }
                            }
                        }
                        if (loggable) {
                            TaskLogger.log(task, group, Equality.prefixed(TaskLogger.formatDuration(System.nanoTime() - startNanos), "finished run in "));
                        }
                    }
                case 20: {
                    Toolbar actionMenuView = (Toolbar) this.target;
                    // The overflow menu opens only when a toolbar is present.
                    if (actionMenuView != null) {
                        Toolbar presenter = actionMenuView;
                        if (presenter != null) {
                            presenter.showOverflowMenu();
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 21: {
                    TouchTestActivity touchTestActivity = (TouchTestActivity) this.target;
                    TouchTestView touchTestView = touchTestActivity.testView;
                    ArrayDeque touchTimes = touchTestView.trailTimes;
                    if (touchTestView.mode == 3 && !touchTimes.isEmpty()) {
                        // Keeps only the touches of the last second.
                        long now = SystemClock.uptimeMillis();
                        while (!touchTimes.isEmpty() && now - ((Long) touchTimes.peekFirst()).longValue() >= 1000) {
                            touchTimes.removeFirst();
                        }
                        // For example, touches at 100, 600 and 1150 ms, checked at 1200 ms, keep
                        // the last two, so the rate is 2.
                        touchTestView.touchRate = touchTimes.size();
                    }
                    touchTestActivity.updateMetric();
                    // Polls every 50 ms (onPause removes it). The test finishes only in test 1,
                    // with nothing remaining.
                    if (touchTestActivity.testIndex != 1 || touchTestActivity.testView.secondsLeft() > 0) {
                        touchTestActivity.handler.postDelayed(this, 50L);
                        return;
                    } else {
                        touchTestActivity.finishTest();
                        return;
                    }
                }
                case 22: {
                    BlockingWorker worker = (BlockingWorker) this.target;
                    try {
                        // The result of doWork, or whatever it throws, completes the worker's
                        // future. The future is completed whether doWork returns or throws.
                        worker.future.set(worker.doWork());
                        return;
                    } catch (Throwable failure) {
                        worker.future.setException(failure);
                        return;
                    }
                }
                case 23:
                    ((ClientConnection) this.target).handle();
                    return;
                case 24: {
                    // The client is disconnected with a message of its class name followed by "
                    // disconnecting because it was signed out.".
                    com.google.android.gms.common.api.Api.Client apiClient = ((ClientConnection) ((ConnectionHolder) this.target).connection).client;
                    String clientName = apiClient.getClass().getName();
                    StringBuilder message = new StringBuilder();
                    message.append(clientName);
                    message.append(" disconnecting because it was signed out.");
                    apiClient.disconnect(message.toString());
                    return;
                }
                case 25: {
                    // The listener receives a new ConnectionResult with status code 4 and no
                    // resolution or message.
                    com.google.android.gms.common.ConnectionResult connectionStatus = new com.google.android.gms.common.ConnectionResult(4, null, null);
                    ((SignInHandler) this.target).listener.deliver(connectionStatus);
                    return;
                }
                case 26:
                    throw null;
                case 27: {
                    TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                    synchronized (wakeLock.lock) {
                        // Under the lock, a held lock is released once. If it is still held after
                        // that, the count is forced to 1 and everything is released.
                        if (wakeLock.isHeld()) {
                            new StringBuilder().append(wakeLock.tag).append(" ** IS FORCE-RELEASED ON TIMEOUT **");
                            wakeLock.releaseOnce();
                            if (wakeLock.isHeld()) {
                                wakeLock.count = 1;
                                wakeLock.releaseAll();
                                return;
                            }
                        }
                        return;
                    }
                }
                case 28: {
                    SessionController controller = (SessionController) this.target;
                    // Message 10 is sent only when the setting is enabled, the API level is 32 or
                    // higher, readiness reports ready and a messenger exists. In every other case
                    // nothing happens.
                    if (controller.settings.enabled && Build.VERSION.SDK_INT >= 32) {
                        ReadyFlag readyFlag = controller.readiness;
                        if (readyFlag != null && readyFlag.ready) {
                            SessionMessenger sender = controller.messenger;
                            if (sender != null) {
                                sender.handler.obtainMessage(10, null).sendToTarget();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Any kind without its own case, including negative kinds and those above 28, is
                // treated as a PendingDispatch target.
                default:
                    ((PendingDispatch) this.target).handler.dispatch();
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow throws the original throwable itself, so callers see the exact exception
            // from the branch.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs only from kind 0, under the close lock and, with write-ahead logging, inside a
     * transaction. It collects column 0 of every row marked invalidated.
     */
    public final HashSet getInvalidatedTableIds() {
        HashSet set = new HashSet();
        Cursor cursor = ((DatabaseHolder) this.target).database.query(new androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null));
        try {
            // The cursor is closed in finally, so a failing read does not leak it.
            while (cursor.moveToNext()) {
                set.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        // The tracker is notified only when at least one table was invalidated. An empty set
        // returns without notifying it.
        if (!set.isEmpty()) {
            ((DatabaseHolder) this.target).tracker.onInvalidated();
        }
        return set;
    }

    /** Rethrows any throwable without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked ones included, is thrown
        // unchanged. The declared RuntimeException return lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
