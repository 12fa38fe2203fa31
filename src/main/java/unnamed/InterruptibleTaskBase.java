/*
 * The inherited reference records the run state: null before any run, the running thread during
 * compute, and the DONE marker afterwards. run claims the task with a compare-and-set, checks
 * isAlreadyDone, computes, marks the state DONE and then reports the outcome. interrupt and
 * toString read the same reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A task run at most once by one thread, which {@link #interrupt()} can interrupt while it runs.
 * Unless the task's future is already done, {@link #compute()} runs and its result or failure goes
 * to {@link #onSuccess} or {@link #onFailure}.
 */
public abstract class InterruptibleTaskBase extends AtomicReference<Thread> implements Runnable {
    /**
     * A Thread that is never started and serves only as the finished marker, so it can never equal
     * a real running thread.
     */
    private static final Thread DONE = new Thread("done");

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        // Only the first caller moves the state from null to its own thread; a second or
        // concurrent call returns without doing anything, and so does any call after DONE.
        if (!compareAndSet(null, current)) {
            return;
        }
        // Checked only after the claim, so if the future completed in the meantime, compute is
        // skipped and no callback runs at all.
        boolean run = !isAlreadyDone();
        Object result = null;
        Throwable error = null;
        try {
            if (run) {
                result = compute();
            }
        } catch (Throwable t) {
            // Catching Throwable means Errors also reach onFailure instead of escaping run.
            error = t;
        } finally {
            set(DONE);
            // An interrupt meant for the task does not leak into the thread's next job.
            if (Thread.interrupted() && !run) {
                current.interrupt();
            }
        }
        // The callbacks run after the state is DONE, so an interrupt() made during them no longer
        // reaches this thread.
        if (run) {
            if (error == null) {
                onSuccess(result);
            } else {
                onFailure(error);
            }
        }
    }

    /** Interrupts the thread running the task, if it is running. */
    public final void interrupt() {
        Thread thread = get();
        // Skips both the not-started state and the finished state, so only a thread that is inside
        // run can be interrupted.
        if (thread != null && thread != DONE) {
            thread.interrupt();
        }
    }

    public abstract Object compute() throws Exception;

    public abstract String describe();

    public abstract boolean isAlreadyDone();

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Throwable failure);

    @Override
    public String toString() {
        return (get() == DONE ? "running=[DONE], " : get() == null ? "running=[NOT STARTED YET], " : "running=[RUNNING ON " + get().getName() + "], ") + describe();
    }
}
