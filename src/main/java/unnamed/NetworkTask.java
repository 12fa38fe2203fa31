/*
 * Connectivity callback and probe answer for one RetryController. Every network callback posts to
 * the controller's handler, which clears validated and calls refresh, whether a network appeared,
 * changed capabilities or was lost. onProbe applies a probe's answer only while seq still equals
 * probeGeneration and the controller has started.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network events for a RetryController. Kind 0 is its default-network callback: every change is
 * re-read on the main thread. Kind 1 takes a probe's answer for probe number seq on network net.
 */
public final class NetworkTask extends ConnectivityManager.NetworkCallback {
    public final RetryController controller;
    public final int seq;
    public final Network network;
    public final int kind;

    public NetworkTask(RetryController controller, int seq, Network network, int kind) {
        this.controller = controller;
        this.seq = seq;
        this.network = network;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network net) {
        changed(false);
    }

    @Override
    public void onLost(Network net) {
        changed(true);
    }

    @Override
    public void onCapabilitiesChanged(Network net, NetworkCapabilities caps) {
        changed(false);
    }

    private void changed(boolean lost) {
        RetryController rc = controller;
        rc.handler.post(() -> {
            // A new or lost network must prove itself again.
            rc.validated = false;
            rc.refresh();
        });
    }

    /** Kind 1, on the main thread: the probe's answer, dropped when a newer probe started. */
    public void onProbe(boolean success) {
        RetryController rc = controller;
        // If probe 3 answers after probe 4 has begun, probeGeneration is 4 and the answer is
        // dropped, so an old result never overwrites a newer one.
        if (seq != rc.probeGeneration || !rc.started) return;
        rc.probing = false;
        rc.validated = success;
        if (success) {
            // Only success sets online; a failed probe leaves it as it was.
            rc.online = true;
            // onConnectionRestored runs only when isOffline still holds after online has been set.
            if (rc.isOffline()) rc.onConnectionRestored();
        }
    }
}
