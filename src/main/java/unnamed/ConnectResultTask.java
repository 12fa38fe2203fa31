/*
 * Finishes a connect or pairing run once, in a fixed order. It clears the manager's busy flag,
 * reports to the optional callback, then tells the access listeners.
 */
package unnamed;

/**
 * Hands the outcome of a connect or pairing run to its callback on the main thread, after
 * clearing the manager's busy flag and telling the access listeners.
 */
public final class ConnectResultTask implements Runnable {
    public final AdbTcpipManager manager;
    public final ConnectCallback callback;
    public final boolean success;
    public final String status;

    public ConnectResultTask(AdbTcpipManager manager, ConnectCallback callback, boolean success, String status) {
        this.manager = manager;
        this.callback = callback;
        this.success = success;
        this.status = status;
    }

    @Override
    public void run() {
        // The flag is cleared first, so the callback and listeners see the manager as idle and may
        // start another attempt.
        manager.busy = false;
        // A null callback is allowed. The listeners are still notified.
        if (callback != null) callback.onStatus(status, success);
        manager.accessManager.notifyStatusChanged();
    }
}
