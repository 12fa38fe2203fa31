package unnamed;

/**
 * The performance page's periodic refreshes while it runs: kind 0 the chips and graph (1 s),
 * kind 1 the RAM summary (3 s).
 */
public final class RefreshTask2 implements Runnable {
    public final CleanerPresenter presenter;
    public final int kind;

    public RefreshTask2(CleanerPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CleanerPresenter p = presenter;
        if (!p.running || p.destroyed) return;
        if (kind == 0) {
            p.updateChips();
            p.handler.postDelayed(this, 1000L);
        } else {
            p.updateRamText();
            p.handler.postDelayed(this, 3000L);
        }
    }
}
