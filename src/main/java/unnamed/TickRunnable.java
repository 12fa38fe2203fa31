/*
 * Drives a countdown by rescheduling itself on the dialog's handler until the count reaches zero
 * or the dialog is dismissed.
 */
package unnamed;

/**
 * One second of the offline dialog's retry countdown (kind 1): the count drops, and at 0 the
 * dialog retries by itself. Ticks are timed from the countdown's start, so they don't drift.
 */
public final class TickRunnable implements Runnable {
    public final NetworkOffDialog dialog;
    public final int kind;

    public TickRunnable(NetworkOffDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        NetworkOffDialog d = dialog;
        // A dismissed dialog ends the chain, because the task is not posted again.
        if (d.dismissed) return;
        d.countdown--;
        d.updateCountdown();
        if (d.countdown <= 0) {
            d.retry();
            return;
        }
        // The next tick is timed from startMillis, which postAtTime reads on the uptime clock. For
        // example, after 5 drops to 4 the next tick is at startMillis + 2000 ms, so a late tick
        // does not push the later ones back.
        d.handler.postAtTime(this, d.startMillis + (5 - d.countdown + 1) * 1000L);
    }
}
