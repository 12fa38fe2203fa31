/*
 * Forms the repeating half of a wait loop: each run builds a fresh kind-1 DelayedTask around this
 * same object, so that task can post it again. The fields are final, so every retry checks the
 * same package against the same deadline.
 */
package unnamed;

/**
 * Waits for the floating ball's foreground package to become {@code expected}: each run checks
 * it (DelayedTask kind 1), which posts this task again every 150 ms until it matches or the
 * deadline passes.
 */
public final class SyncRetryTask implements Runnable {
    public final Object controller;
    public final String expected;
    public final long deadline;

    public SyncRetryTask(FloatingBallController controller, String expected, long deadline) {
        this.controller = controller;
        this.expected = expected;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        new DelayedTask(this, expected, deadline, 1).run();
    }
}
