/*
 * refresh is the entry point. It bumps checkGeneration, then evaluates at once if a default
 * network exists. Otherwise it schedules one delayed evaluation after SETTLE_MS, so brief drops
 * are ignored and only the latest scheduled check counts. evaluate shows the offline dialog when
 * there is no network, closes it when one returns, and otherwise asks the activity to probe a
 * network that is not yet validated. Retries and probes run the server check on new threads
 * through MultiTask, counted in the static activeProbes.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selderel.optimize.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watches the default network for MainActivity. With no connection for a short while it shows the
 * full-screen offline dialog; when a network comes back (or a retry reaches the server) the dialog
 * goes and the listener hears that the app is online again. A network that is up but not yet
 * proven gets a probe of the server (ZyCore.ping).
 */
public final class RetryController {
    /** Probes in flight across all controllers. */
    public static final AtomicInteger activeProbes = new AtomicInteger();
    /** At most this many probes run at once. */
    public static final int MAX_PROBES = 2;
    /** A lost network must stay lost this long before the offline dialog shows. */
    public static final long SETTLE_MS = 1500L;
    /** A retry shows its trying state at least this long. */
    public static final long MIN_TRY_MS = 1200L;
    /** A probe that has not answered by then counts as failed. */
    public static final long PROBE_TIMEOUT_MS = 8000L;

    public final MainActivity activity;
    public final ViewHolder listener;
    public final ConnectivityManager connectivityManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once with this controller and kind 0, so every use refers to the same callback object.
     */
    public final NetworkTask networkCallback = new NetworkTask(this, 0, null, 0);

    /**
     * While false, refresh does nothing and RetryCallback drops retry answers.
     */
    public boolean started;
    public boolean callbackRegistered;
    /** Set while the splash shows: no checks run. */
    public boolean suspended;
    /** Started and not suspended: the offline dialog may act. */
    public boolean monitoring;
    /**
     * Set by evaluate and onConnectionRestored; cleared only when evaluate finds no network.
     */
    public boolean online;
    /** The server answered over the current network. */
    public boolean validated;
    public boolean probing;
    public boolean checkPending;
    /**
     * Bumped on each refresh; a delayed check runs only if no later refresh has bumped it, so the
     * newest check wins.
     */
    public int checkGeneration;
    public int retryGeneration;
    public int probeGeneration;
    /**
     * RetryCallback compares this with the id each retry carries and drops answers under any other
     * id.
     */
    public int requestId;
    /** The number of the next retry since the dialog last appeared (the first is 1). */
    public int attemptCount;
    public NetworkOffDialog offlineDialog;
    public NetworkOffDialog errorDialog;

    public RetryController(MainActivity activity, ViewHolder listener) {
        this.activity = activity;
        this.listener = listener;
        // May be null if the service is missing; hasConnection and activeCapabilities both allow
        // for that.
        this.connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Re-reads the network: online at once, offline only after SETTLE_MS without a network. */
    public void refresh() {
        // Recomputed on every call, so starting, stopping or suspending takes effect at the next
        // refresh.
        monitoring = started && !suspended;
        if (!monitoring) return;
        // The captured generation identifies this check. If refresh runs at t=0 with no network, a
        // check is posted for t=1500. If another refresh at t=1000 also finds none, the first
        // block sees 1 against 2 and returns, and the dialog waits until t=2500.
        int gen = ++checkGeneration;
        if (hasConnection()) {
            // A network that is present cancels any pending offline wait; the posted block still
            // runs but returns early because the generation was bumped.
            checkPending = false;
            evaluate();
            return;
        }
        checkPending = true;
        handler.postDelayed(() -> {
            // Also returns if monitoring went off during the wait.
            if (gen != checkGeneration || !monitoring) return;
            checkPending = false;
            // evaluate reads the network again, so one that came back during the wait takes the
            // online path.
            evaluate();
        }, SETTLE_MS);
    }

    public void evaluate() {
        if (hasConnection()) {
            online = true;
            // While the dialog is up, any network counts as restored without waiting for a probe;
            // validated is left as it was.
            if (isOffline()) {
                onConnectionRestored();
            } else if (!validated) {
                // Skipped once validated is set, so a network that is already proven is not probed
                // again.
                activity.probeNetwork();
            }
        } else {
            online = false;
            // Losing the network drops the server proof, so the next network is probed again.
            validated = false;
            showOffline();
        }
    }

    /** True while the offline dialog is up. */
    public boolean isOffline() {
        return offlineDialog != null;
    }

    public boolean isCheckPending() {
        return checkPending;
    }

    public boolean canProbe() {
        // False once two probes are in flight across all controllers.
        return activeProbes.get() < MAX_PROBES;
    }

    /** There is a default network (the one the system routes internet traffic over). */
    public boolean hasConnection() {
        ConnectivityManager cm = connectivityManager;
        if (cm == null) return false;
        // getActiveNetwork can throw, for example a SecurityException without network-state
        // permission; any runtime exception counts as no connection.
        try {
            return cm.getActiveNetwork() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void showOffline() {
        // The dialog is built, registered and shown only the first time; later calls just update
        // its rows.
        if (offlineDialog == null) {
            // The attempt count restarts at 1 each time the dialog appears.
            attemptCount = 1;
            NetworkOffDialog d = new NetworkOffDialog(activity, this);
            offlineDialog = d;
            // While it is up, dialogs that can wait (the check-in) wait.
            PendingDialogs.of(activity).add(d);
            // The entry leaves PendingDialogs whenever the dialog is dismissed, by any path.
            d.dialog.setOnDismissListener(x -> PendingDialogs.of(activity).remove(d));
            d.dialog.show();
            offlineDialog.showOffState();
            // The listener hears offline once per appearance of the dialog.
            listener.setOfflineState(true, false);
        }
        offlineDialog.updateStatus(wifiStatus(), cellStatus());
    }

    /** The network is back: the dialog goes and the listener hears it. */
    public void onConnectionRestored() {
        online = true;
        retryGeneration++;
        attemptCount = 0;
        NetworkOffDialog d = offlineDialog;
        // Cleared before dismiss, so isOffline is already false while the dismissal runs.
        offlineDialog = null;
        // With no dialog up the listener is not told, so it hears online only after it has heard
        // offline.
        if (d != null) {
            d.dismiss();
            listener.setOfflineState(false, false);
        }
    }

    /**
     * A retry from the dialog: asks the server over the network (null when there is none) and
     * hands the answer to the callback on the main thread.
     */
    public void checkNetwork(Network network, RetryCallback callback) {
        // Counts this retry even when there is no network to try.
        attemptCount++;
        if (network == null) {
            // With no network there is nothing to ask, so failure is reported after MIN_TRY_MS and
            // the trying state still shows; activeProbes is not touched.
            handler.postDelayed(() -> callback.onResult(false), MIN_TRY_MS);
            return;
        }
        // Counted before the thread starts, so canProbe sees it at once.
        activeProbes.incrementAndGet();
        // Unlike probe, no timeout is posted for a retry.
        new Thread(new MultiTask(this, new boolean[1], network, callback, new ProbeResult(), 0),
                "selderel-net-retry").start();
    }

    /** A probe for MainActivity: the answer goes to the callback, or false after a timeout. */
    public void probe(Network network, NetworkTask callback) {
        // The timeout reports failure only if done is still false, and sets it, so the flag
        // records that an answer was given.
        boolean[] done = new boolean[1];
        activeProbes.incrementAndGet();
        new Thread(new MultiTask(this, done, network, callback, new ProbeResult(), 0),
                "selderel-net-probe").start();
        handler.postDelayed(() -> {
            if (done[0]) return;
            done[0] = true;
            // After 8 s without an answer, the callback gets false on the main thread.
            callback.onProbe(false);
        }, PROBE_TIMEOUT_MS);
    }

    /** Row status of Wi-Fi for the dialog (see NetworkOffDialog.updateStatus). */
    public int wifiStatus() {
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean enabled;
        try {
            enabled = wm != null && wm.isWifiEnabled();
        } catch (RuntimeException e) {
            enabled = false;
        }
        // Codes: 1 Wi-Fi off, 0 on validated Wi-Fi, 2 on Wi-Fi not yet validated, 3 Wi-Fi on but
        // the default network is another one or none.
        if (!enabled) return 1;
        NetworkCapabilities caps = activeCapabilities();
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return validated ? 0 : 2;
        }
        return 3;
    }

    /** Row status of mobile data for the dialog. */
    public int cellStatus() {
        NetworkCapabilities caps = activeCapabilities();
        // Same codes for mobile: 4 means the default network is Wi-Fi instead, and 3 means no
        // network or another transport.
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return validated ? 0 : 2;
        }
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return 4;
        return 3;
    }

    public NetworkCapabilities activeCapabilities() {
        try {
            // Both lookups can throw; any failure reads as having no capabilities.
            Network net = connectivityManager == null ? null : connectivityManager.getActiveNetwork();
            return net == null ? null : connectivityManager.getNetworkCapabilities(net);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Time since the retry started, so the trying state shows at least MIN_TRY_MS. */
    public static long remainingTryTime(long attemptStart) {
        // Returns the remaining wait, not the elapsed time. Started at 1000 with now at 1500 gives
        // 1200 - 500 = 700; after 1200 ms or more it is 0. It uses uptimeMillis, so attemptStart
        // must come from the same clock.
        return Math.max(0L, MIN_TRY_MS - (SystemClock.uptimeMillis() - attemptStart));
    }
}
