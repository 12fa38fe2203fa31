/*
 * Runs the perf page's RAM clean on the I/O thread and posts the memory result back through the
 * panel's handler. Kinds other than 1 do nothing.
 */
package unnamed;

/**
 * Work of the perf page ({@link CleanerPresenter}) on its I/O thread. Kind 1: the clean button's
 * RAM clean; its {@link RamResult} goes back to the panel's handler (ActionRunnable3 case 4).
 */
public final class PanelTask implements Runnable {
    public final CleanerPresenter panel;
    /** When the clean was started (uptime ms). */
    public final long token;
    public final int kind;

    public PanelTask(CleanerPresenter panel, long token, int kind) {
        this.panel = panel;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            RamResult result;
            try {
                // A runtime failure gives a null result instead of ending the task.
                result = AppUtils.memoryInfo(panel.appContext);
            } catch (RuntimeException e) {
                result = null;
            }
            // Posted on both paths, so the handler always gets either a result or null.
            panel.handler.post(new ActionRunnable3(4, panel, result));
        }
    }
}
