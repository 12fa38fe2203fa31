/*
 * Waits on a future and runs the stored task only when the future completed normally.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Run once a future is done: when it succeeded, the task runs; a failed or cancelled future runs
 * nothing.
 */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final java.util.concurrent.Future future;
    public final Object task;

    public ListenerRunnable(int kind, java.util.concurrent.Future future, Object task) {
        this.kind = kind;
        this.future = future;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Blocks until the future is done; a cancellation surfaces as a RuntimeException and
            // is treated like a failure.
            future.get();
        } catch (ExecutionException | RuntimeException e) {
            return;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up the stack still sees the
            // interruption.
            Thread.currentThread().interrupt();
            return;
        }
        // A task that is not a Runnable is ignored.
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
