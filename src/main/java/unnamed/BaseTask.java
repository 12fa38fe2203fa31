package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A future that completes from a group of input futures: once every input is done,
 * {@link #execute()} runs. Cancelling it cancels the work through {@link #cancelTask()}; when its
 * result is set, {@link #reset(int)} drops what it held (1: the result is set; 0: every input has
 * been handled).
 */
public abstract class BaseTask extends AbstractResult {
    /** The input futures (a collection of {@link ListenableTask}), until all are handled. */
    public Copyable inputs;
    public final boolean allMustSucceed;
    public final boolean collectsValues;

    public BaseTask(Copyable inputs, boolean allMustSucceed, boolean collectsValues) {
        this.inputs = inputs;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
    }

    /** Starts listening to the inputs; {@link #execute()} runs once all of them are done. */
    public final void init() {
        Copyable futures = inputs;
        // The inputs are an immutable collection that copies itself into an array.
        Object[] all = new Object[((java.util.Collection) futures).size()];
        int count = futures.copyInto(all, 0);
        AtomicInteger remaining = new AtomicInteger(count);
        if (count == 0) {
            allDone();
            return;
        }
        for (int i = 0; i < count; i++) {
            ListenableTask input = (ListenableTask) all[i];
            int index = i;
            input.addListener(() -> {
                if (collectsValues && !input.isCancelled()) {
                    try {
                        onEvent(index, input.get());
                    } catch (Exception e) {
                        if (allMustSucceed) {
                            fail(e instanceof java.util.concurrent.ExecutionException ? e.getCause() : e);
                        }
                    }
                }
                if (allMustSucceed && input.isCancelled()) {
                    cancel(false);
                }
                if (remaining.decrementAndGet() == 0) {
                    allDone();
                }
            }, Runnable::run);
        }
    }

    private void allDone() {
        reset(0);
        execute();
    }

    /** Takes the value of input {@code index}. */
    public abstract void onEvent(int index, Object value);

    /** Drops what this task holds; {@code reason} 1: the result is set, 0: the inputs are done. */
    public abstract void reset(int reason);

    /** Interrupts the running work after a cancellation that asked for it. */
    public abstract void cancelTask();

    /** Runs once every input is done. */
    public abstract void execute();

    public final boolean complete(Object value) {
        return set(value);
    }

    public final boolean fail(Throwable failure) {
        return setException(failure);
    }

    @Override
    protected void interruptTask() {
        cancelTask();
    }

    @Override
    protected void releaseResources() {
        reset(1);
    }
}
