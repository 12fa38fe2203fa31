/*
 * A one-shot future whose whole state is the single volatile pending field, changed only through
 * TokenRegistry's casPending. Waiting threads block on waitLock until finish wakes them. Listeners
 * sit on a lock-free stack, and finish swaps that stack for TOMBSTONE and runs it. setFuture parks
 * a DelayedTokenRunnable in pending, and that runnable later copies the other future's outcome
 * through extractValue. Subclasses complete the future through set, setException or setFuture, and
 * can hook interruptTask and releaseResources, which run inside finish before the listeners.
 */
package unnamed;

import static com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base of the futures whose result is set once (set, setException, setFuture or cancel) and that
 * run their listeners when it is. The state lives in {@link #pending}: null while pending, a
 * {@link DelayedTokenRunnable} while it waits on another future, a {@link CancellationState}, a
 * {@link FailureHolder2}, {@link #NULL} for a null result, or the result itself.
 */
public abstract class AbstractResult implements ListenableTask {
    /** Whether cancel records a CancellationException as the cause (off unless the property is set). */
    public static final boolean GENERATE_CANCELLATION_CAUSES;
    /** The state that stands for a null result. */
    public static final Object NULL = new Object();

    static {
        // A SecurityException from reading the property leaves cancellation causes off.
        boolean generate;
        try {
            generate = Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
        } catch (SecurityException e) {
            generate = false;
        }
        GENERATE_CANCELLATION_CAUSES = generate;
    }

    /** One listener and its executor; the stack of them is replaced by TOMBSTONE once they ran. */
    public static final class ListenerNode {
        /**
         * Marker head meaning "listeners already ran". Its null task and executor are never
         * executed, because finish only walks the stack it swapped out.
         */
        public static final ListenerNode TOMBSTONE = new ListenerNode(null, null);

        public final Runnable task;
        public final Executor executor;
        /**
         * Link to the listener added before this one. Only the pushing thread writes it, before
         * its CAS, and only finish writes it afterwards, when it reverses the stack.
         */
        public ListenerNode next;

        public ListenerNode(Runnable task, Executor executor) {
            this.task = task;
            this.executor = executor;
        }
    }

    public volatile Object pending;
    public volatile ListenerNode listeners;
    /**
     * Monitor that blocking get calls wait on. finish notifies it after pending is final.
     */
    private final Object waitLock = new Object();

    protected AbstractResult() {}

    /**
     * A DelayedTokenRunnable means the result is promised but not yet copied, so it counts as not
     * done.
     */
    private static boolean isDoneState(Object state) {
        return state != null && !(state instanceof DelayedTokenRunnable);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Checks the interrupt flag before looking at the state, so an interrupted caller fails
        // even when the result is ready.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object state = pending;
        if (!isDoneState(state)) {
            synchronized (waitLock) {
                // The loop re-reads pending after each wake-up, which covers spurious wake-ups.
                // Because finish notifies only after the state is final, a notified waiter always
                // sees the final state.
                while (!isDoneState(state = pending)) {
                    waitLock.wait();
                }
            }
        }
        return getDoneValue(state);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ExecutionException {
        long remaining = unit.toNanos(timeout);
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object state = pending;
        if (!isDoneState(state)) {
            // The deadline is fixed once, so repeated wake-ups never stretch the total wait: with
            // a 2 s timeout and a wake at 0.5 s, the next wait is about 1.5 s.
            long deadline = System.nanoTime() + remaining;
            synchronized (waitLock) {
                while (!isDoneState(state = pending)) {
                    remaining = deadline - System.nanoTime();
                    if (remaining <= 0) {
                        // The message reads, for example, "Waited 2 seconds for " plus this
                        // future's toString.
                        throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase()
                                + " for " + this);
                    }
                    TimeUnit.NANOSECONDS.timedWait(waitLock, remaining);
                }
            }
        }
        return getDoneValue(state);
    }

    private static Object getDoneValue(Object state) throws ExecutionException {
        if (state instanceof CancellationState) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            // A CancellationException is made fresh on every get, with the recorded cause
            // (possibly null) attached.
            exception.initCause(((CancellationState) state).cause);
            throw exception;
        }
        if (state instanceof FailureHolder2) {
            throw new ExecutionException(((FailureHolder2) state).exception);
        }
        // NULL is turned back into a real null here. Any other final state is the result itself.
        return state == NULL ? null : state;
    }

    @Override
    public boolean isDone() {
        return isDoneState(pending);
    }

    @Override
    public boolean isCancelled() {
        return pending instanceof CancellationState;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object state = pending;
        boolean cancelled = false;
        // Only a pending or still-waiting future can be cancelled. Otherwise cancel returns false
        // and changes nothing.
        if (state == null || state instanceof DelayedTokenRunnable) {
            // Without generated causes, the two shared causeless constants are reused, so no
            // exception is allocated per cancel.
            CancellationState cancellation = GENERATE_CANCELLATION_CAUSES
                    ? new CancellationState(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."))
                    : (mayInterruptIfRunning ? CancellationState.CAUSELESS_INTERRUPTED : CancellationState.CAUSELESS_CANCELLED);
            AbstractResult future = this;
            while (true) {
                // When the CAS succeeds this call owns the cancellation: it finishes the future,
                // interrupting only when asked.
                if (TokenRegistry.registry.casPending(future, state, cancellation)) {
                    cancelled = true;
                    finish(future, mayInterruptIfRunning);
                    if (state instanceof DelayedTokenRunnable) {
                        // Cancels the future this one was waiting on, too.
                        ListenableTask target = ((DelayedTokenRunnable) state).token;
                        // A target of this same implementation is cancelled by looping on it
                        // instead of recursing, so a long chain of setFuture links cannot overflow
                        // the stack.
                        if (target instanceof RenderTarget && target instanceof AbstractResult) {
                            AbstractResult trusted = (AbstractResult) target;
                            state = trusted.pending;
                            if (state == null || state instanceof DelayedTokenRunnable) {
                                future = trusted;
                                continue;
                            }
                        } else {
                            target.cancel(mayInterruptIfRunning);
                        }
                    }
                    break;
                }
                // The CAS failed. If pending is still a waiter, it is retried against the new
                // waiter; otherwise another thread finished the future first and cancel returns
                // false.
                state = future.pending;
                if (!(state instanceof DelayedTokenRunnable)) {
                    break;
                }
            }
        }
        return cancelled;
    }

    /** Called by cancel(true) before the listeners run; subclasses interrupt their task here. */
    protected void interruptTask() {}

    /** True when this future was cancelled with mayInterruptIfRunning set. */
    protected final boolean wasInterrupted() {
        // Reads pending once, so the type check and the flag come from the same state.
        Object state = pending;
        return state instanceof CancellationState && ((CancellationState) state).wasInterrupted;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        if (listener == null || executor == null) {
            throw new NullPointerException();
        }
        // A done future skips the stack and runs the listener at once through executeListener.
        if (!isDone()) {
            ListenerNode head = listeners;
            if (head != ListenerNode.TOMBSTONE) {
                ListenerNode node = new ListenerNode(listener, executor);
                // Pushes the node as the new head, retrying with the fresh head after each failed
                // CAS. When the head turns into TOMBSTONE, finish has already taken the stack, so
                // the loop falls through and runs the listener directly.
                do {
                    node.next = head;
                    if (TokenRegistry.registry.casListeners(this, head, node)) {
                        return;
                    }
                    head = listeners;
                } while (head != ListenerNode.TOMBSTONE);
            }
        }
        executeListener(listener, executor);
    }

    /** Completes with value (null allowed); false when already set. */
    protected boolean set(Object value) {
        // The CAS expects null, so set fails both after completion and while a setFuture waiter is
        // installed.
        if (TokenRegistry.registry.casPending(this, null, value == null ? NULL : value)) {
            finish(this, false);
            return true;
        }
        return false;
    }

    /** Fails with the throwable; false when already set. */
    protected boolean setException(Throwable throwable) {
        // Like set, this succeeds only from the pending state. The throwable is wrapped so get can
        // rethrow it as the cause of an ExecutionException.
        if (TokenRegistry.registry.casPending(this, null, new FailureHolder2(throwable))) {
            finish(this, false);
            return true;
        }
        return false;
    }

    /**
     * Takes the result of the future once it completes; false when already set. If this future is
     * already cancelled, the given one is cancelled too.
     */
    protected boolean setFuture(ListenableTask future) {
        if (future == null) {
            throw new NullPointerException();
        }
        Object state = pending;
        if (state == null) {
            // An input that is already done is copied at once, with no listener.
            if (future.isDone()) {
                if (TokenRegistry.registry.casPending(this, null, extractValue(future))) {
                    finish(this, false);
                    return true;
                }
                return false;
            }
            // The waiter goes into pending first, so any other set or setFuture call fails from
            // here on. Only after that is it registered on the input.
            DelayedTokenRunnable waiter = new DelayedTokenRunnable(this, future);
            if (TokenRegistry.registry.casPending(this, null, waiter)) {
                try {
                    // A direct executor makes the waiter run on whichever thread completes the
                    // input.
                    future.addListener(waiter, Runnable::run);
                } catch (Throwable t) {
                    FailureHolder2 failure;
                    try {
                        failure = new FailureHolder2(t);
                    } catch (Throwable oom) {
                        // When even allocating the failure holder throws, the shared FAILURE
                        // instance is used.
                        failure = FailureHolder2.FAILURE;
                    }
                    // This only replaces the waiter if nothing else has completed the future in
                    // the meantime. The call still returns true, because the waiter was installed.
                    TokenRegistry.registry.casPending(this, waiter, failure);
                }
                return true;
            }
            state = pending;
        }
        // The input was handed over but is no longer wanted, so it is cancelled with this future's
        // interrupt flag.
        if (state instanceof CancellationState) {
            future.cancel(((CancellationState) state).wasInterrupted);
        }
        return false;
    }

    /** The state a future's result gives this one, read once that future is done. */
    public static Object extractValue(ListenableFuture future) {
        // For this same implementation the state is read straight from pending, with no get call.
        if (future instanceof RenderTarget && future instanceof AbstractResult) {
            Object state = ((AbstractResult) future).pending;
            if (state instanceof CancellationState) {
                CancellationState cancellation = (CancellationState) state;
                // An interrupted cancellation is copied without the interrupt flag, so this future
                // never reports wasInterrupted just because its input did. The cause is kept.
                if (cancellation.wasInterrupted) {
                    state = cancellation.cause != null
                            ? new CancellationState(false, cancellation.cause)
                            : CancellationState.CAUSELESS_CANCELLED;
                }
            }
            // Callers must pass a done future. A pending one gives a null state here and throws.
            if (state == null) {
                throw new NullPointerException();
            }
            return state;
        }
        // isCancelled is read before get, so the checks below can spot a future whose get
        // disagrees with what it reports.
        boolean wasCancelled = future.isCancelled();
        if (!GENERATE_CANCELLATION_CAUSES && wasCancelled) {
            return CancellationState.CAUSELESS_CANCELLED;
        }
        try {
            // getUninterruptibly waits even if the thread is interrupted, and restores the
            // interrupt flag afterwards.
            Object value = getUninterruptibly(future);
            if (wasCancelled) {
                return new CancellationState(false, new IllegalArgumentException(
                        "get() did not throw CancellationException, despite reporting isCancelled() == true: " + future));
            }
            return value == null ? NULL : value;
        } catch (ExecutionException exception) {
            if (wasCancelled) {
                return new CancellationState(false, new IllegalArgumentException(
                        "get() did not throw CancellationException, despite reporting isCancelled() == true: " + future,
                        exception));
            }
            // The ExecutionException wrapper is removed, so this future fails with the input's own
            // cause.
            return new FailureHolder2(exception.getCause());
        } catch (CancellationException cancellation) {
            if (!wasCancelled) {
                return new FailureHolder2(new IllegalArgumentException(
                        "get() threw CancellationException, despite reporting isCancelled() == false: " + future,
                        cancellation));
            }
            return new CancellationState(false, cancellation);
        } catch (Throwable t) {
            return new FailureHolder2(t);
        }
    }

    /** Runs once the state is final: interrupts if asked, wakes waiters and runs the listeners. */
    public static void finish(AbstractResult future, boolean callInterruptTask) {
        // interruptTask runs first, while pending already holds the cancellation, so
        // wasInterrupted is true inside it.
        if (callInterruptTask) {
            future.interruptTask();
        }
        synchronized (future.waitLock) {
            future.waitLock.notifyAll();
        }
        ListenerNode head;
        do {
            head = future.listeners;
        } while (!TokenRegistry.registry.casListeners(future, head, ListenerNode.TOMBSTONE));
        ListenerNode reversed = null;
        // The stack is last-in first-out, so it is reversed to run listeners in the order they
        // were added: a stack C→B→A runs as A, B, C.
        while (head != null) {
            ListenerNode next = head.next;
            head.next = reversed;
            reversed = head;
            head = next;
        }
        // Resources are released before any listener runs.
        future.releaseResources();
        for (ListenerNode node = reversed; node != null; node = node.next) {
            executeListener(node.task, node.executor);
        }
    }

    private static void executeListener(Runnable task, Executor executor) {
        try {
            executor.execute(task);
        } catch (RuntimeException e) {
            java.util.logging.Logger.getLogger(AbstractResult.class.getName()).log(java.util.logging.Level.SEVERE,
                    "RuntimeException while executing runnable " + task + " with executor " + executor, e);
        }
    }

    /** Called once after the result is set and before the listeners run. */
    protected void releaseResources() {}

    /** Cancels related when this future was cancelled, passing on whether to interrupt. */
    protected final void propagateCancellationTo(Future related) {
        // Does nothing unless this future is cancelled, so it can be called from releaseResources
        // after any kind of completion.
        if (related != null && isCancelled()) {
            related.cancel(wasInterrupted());
        }
    }

    /** Extra detail for toString while pending; null for none. */
    protected String pendingToString() {
        if (this instanceof ScheduledFuture) {
            // Scheduled futures show the delay left in milliseconds.
            return "remaining delay=[" + ((ScheduledFuture) this).getDelay(TimeUnit.MILLISECONDS) + " ms]";
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The identity hash is used so that a subclass's hashCode cannot change or recurse in the
        // output.
        builder.append(getClass().getName()).append('@').append(Integer.toHexString(System.identityHashCode(this)))
                .append("[status=");
        if (isCancelled()) {
            builder.append("CANCELLED");
        } else if (isDone()) {
            addDoneString(builder);
        } else {
            // Remembers where "PENDING" starts, so that text can be cut off if the future
            // completes while the string is being built.
            int truncateLength = builder.length();
            builder.append("PENDING");
            Object state = pending;
            if (state instanceof DelayedTokenRunnable) {
                builder.append(", setFuture=[").append(((DelayedTokenRunnable) state).token).append("]");
            } else {
                String details;
                try {
                    details = pendingToString();
                } catch (RuntimeException | StackOverflowError e) {
                    details = "Exception thrown from implementation: " + e.getClass();
                }
                if (details != null && !details.isEmpty()) {
                    builder.append(", info=[").append(details).append("]");
                }
            }
            // If the future completed meanwhile, the pending text is swapped for the final
            // outcome, so the string does not mix the two.
            if (isDone()) {
                builder.delete(truncateLength, builder.length());
                addDoneString(builder);
            }
        }
        return builder.append("]").toString();
    }

    private void addDoneString(StringBuilder builder) {
        try {
            Object value = getUninterruptibly(this);
            // A future that holds itself as its result prints "this future" instead of recursing
            // into toString.
            builder.append("SUCCESS, result=[").append(value == this ? "this future" : String.valueOf(value)).append("]");
        } catch (ExecutionException e) {
            builder.append("FAILURE, cause=[").append(e.getCause()).append("]");
        } catch (CancellationException e) {
            builder.append("CANCELLED");
        } catch (RuntimeException e) {
            builder.append("UNKNOWN, cause=[").append(e.getClass()).append(" thrown from get()]");
        }
    }
}
