/*
 * Carries the identity of one retry: the request id it was sent under, the network and when it
 * began. onResult may run twice, once early and once more after being reposted for the rest of the
 * minimum wait.
 */
package unnamed;

import android.net.Network;

/**
 * The answer to a retry from the offline dialog. A stale answer (another retry or a stop since) is
 * dropped; success closes the dialog, failure puts it back to its off state with a new countdown.
 */
public final class RetryCallback {
    public final RetryController controller;
    public final int requestId;
    public final Network network;
    public final long attemptStart;

    public RetryCallback(RetryController controller, int requestId, Network network, long attemptStart) {
        this.controller = controller;
        this.requestId = requestId;
        this.network = network;
        this.attemptStart = attemptStart;
    }

    /** On the main thread. */
    public void onResult(boolean success) {
        RetryController rc = controller;
        // The trying state stays up at least MIN_TRY_MS, so a quick answer does not flash.
        long wait = RetryController.remainingTryTime(attemptStart);
        if (wait > 0) {
            // Reposts itself with the same answer instead of blocking. An answer 400 ms after the
            // start waits 800 ms more.
            rc.handler.postDelayed(() -> onResult(success), wait);
            return;
        }
        // The answer is dropped here if its id differs from the controller's requestId, if the
        // dialog is closed, or if the controller is stopped.
        if (requestId != rc.requestId || rc.offlineDialog == null || !rc.started) return;
        if (success) {
            // Marks the network as proven, so evaluate does not probe it again.
            rc.validated = true;
            rc.onConnectionRestored();
            return;
        }
        rc.offlineDialog.showOffState();
        // Refreshes the Wi-Fi and mobile rows after a failure.
        rc.offlineDialog.updateStatus(rc.wifiStatus(), rc.cellStatus());
    }
}
