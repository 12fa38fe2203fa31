/*
 * Delivers the fix result to the panel only while the panel is not released, so a result that
 * arrives after teardown is dropped.
 */
package unnamed;

/** Result of the touch fix (DelayedTask 0), on the main thread. Kind 1: hands it to the panel. */
public final class FixTouchCallback implements Runnable {
    public final ReactionTestPanel panel;
    public final int result;
    public final int kind;

    public FixTouchCallback(ReactionTestPanel panel, int result, int kind) {
        this.panel = panel;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!panel.released) panel.onFixDone(result);
    }
}
