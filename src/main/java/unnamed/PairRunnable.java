/*
 * Carries a network sample to the network panel. run stores the sample in the panel and asks it to
 * redraw.
 */
package unnamed;

/** Kind 19: a network sample reaches the network panel on the main thread. */
public final class PairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Only kind 19 is handled; any other kind throws instead of being ignored.
        if (kind != 19) throw new IllegalStateException("kind " + kind);
        NetworkStatusMonitor monitor = (NetworkStatusMonitor) first;
        // A monitor that has stopped drops any sample that arrives late.
        if (!monitor.running) return;
        NetworkCheckView panel = monitor.listener.owner.networkPanel;
        if (panel != null) {
            panel.status = (NetworkStatus) second;
            // invalidate schedules a redraw, which then reads the new status.
            panel.invalidate();
        }
    }
}
