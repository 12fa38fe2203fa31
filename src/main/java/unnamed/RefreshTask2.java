/*
 * Reschedules itself on the panel's handler, so one posted instance keeps looping until the panel
 * stops running or is destroyed.
 */
package unnamed;

import java.util.HashSet;

/**
 * The performance page's periodic refreshes while it runs: kind 0 the chips and graph (every
 * 1 s); kind 1 the RAM summary and, with shell access, the list of the heaviest apps
 * (ActionRunnable3 5 on the panel's I/O thread), every 3 s.
 */
public final class RefreshTask2 implements Runnable {
    public final CleanerPresenter panel;
    public final int kind;

    public RefreshTask2(CleanerPresenter panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CleanerPresenter p = panel;
        // Checked first on every tick, so the loop ends without posting again once running is
        // false or destroyed is true.
        if (!p.running || p.destroyed) return;
        if (kind == 0) {
            p.updateChips();
            p.handler.postDelayed(this, 1000L);
            return;
        }
        p.updateRamText();
        if (p.prefs.getActiveMethod() == null) {
            // Without an access method there is no app list to load, so the empty state is shown
            // instead.
            p.showEmptyState(false);
        } else {
            try {
                p.ioExecutor.execute(new ActionRunnable3(5, this, new HashSet<String>()));
            } catch (java.util.concurrent.RejectedExecutionException ignored) {
            }
        }
        p.handler.postDelayed(this, 3000L);
    }
}
