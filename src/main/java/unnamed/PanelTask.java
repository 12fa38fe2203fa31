package unnamed;

/**
 * Battery page poll (kind 3): reads the battery on the panel's worker and renders it on the main
 * thread, every 2 s while the page polls.
 */
public final class PanelTask implements Runnable {
    public static final long INTERVAL_MS = 2000L;
    public final BatteryPanel panel;
    public final int kind;

    public PanelTask(BatteryPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BatteryPanel p = panel;
        if (!p.polling || p.destroyed) return;
        try {
            p.worker.execute(() -> {
                BatteryStats s = BatteryStats.read(p.context);
                p.mainHandler.post(() -> {
                    if (!p.polling || p.destroyed) return;
                    p.stats = s;
                    p.refresh(true);
                });
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            return;
        }
        p.mainHandler.postDelayed(this, INTERVAL_MS);
    }
}
