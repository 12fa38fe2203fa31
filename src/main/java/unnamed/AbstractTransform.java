/*
 * A future that forwards its input's value, or recovers from one failure type. run executes once
 * the input is done: it reads the outcome without waiting on interrupts, passes successes on with
 * set, and passes through non-matching failures with setFuture. Matching failures go to recover
 * with the fallback, and its result goes to onSuccess. The three fields are nulled as soon as they
 * are consumed, which makes run act only once and lets releaseResources cancel the input only
 * while it is still held.
 */
package unnamed;

import static com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly;

import java.util.concurrent.ExecutionException;

/**
 * A future that takes the result of an input future, or, when the input fails with the given
 * exception type, the result {@link #recover} makes from the fallback and the failure. Runs as a
 * listener of the input future.
 */
public abstract class AbstractTransform extends AbstractSessionFragment implements Runnable {
    public ListenableTask inputFuture;
    public Class exceptionType;
    public Object fallback;

    public AbstractTransform(ListenableTask inputFuture, Class exceptionType, Object fallback) {
        if (inputFuture == null || exceptionType == null || fallback == null) {
            throw new NullPointerException();
        }
        this.inputFuture = inputFuture;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        ListenableTask localInputFuture = inputFuture;
        Class localExceptionType = exceptionType;
        Object localFallback = fallback;
        // Any field already null means run has happened or the future completed. A cancelled
        // future skips the work.
        if (localInputFuture == null || localExceptionType == null || localFallback == null || isCancelled()) {
            return;
        }
        // Cleared before reading, so a second run returns at the check above. releaseResources
        // also no longer cancels an input that has already finished.
        inputFuture = null;
        Object sourceResult = null;
        Throwable throwable = null;
        try {
            if (!localInputFuture.isDone()) {
                throw new IllegalStateException("Future was expected to be done: " + localInputFuture);
            }
            // Any other throwable, including the CancellationException of a cancelled input, is
            // caught below and treated as the failure.
            sourceResult = getUninterruptibly(localInputFuture);
        } catch (ExecutionException e) {
            throwable = e.getCause();
            if (throwable == null) {
                // An ExecutionException without a cause is given a NullPointerException as its
                // failure, so the type check below always has a throwable.
                throwable = new NullPointerException("Future type " + localInputFuture.getClass() + " threw "
                        + e.getClass() + " without a cause");
            }
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable == null) {
            set(sourceResult);
            return;
        }
        // When the failure is not of the handled type, the done input is handed to setFuture, so
        // its failure or cancellation passes through as it stands.
        if (!localExceptionType.isInstance(throwable)) {
            setFuture(localInputFuture);
            return;
        }
        Object result;
        try {
            result = recover(localFallback, throwable);
        } catch (Throwable t) {
            // An InterruptedException from recover restores the thread's interrupt flag before
            // failing this future with it.
            if (t instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            setException(t);
            return;
        } finally {
            // Runs whether recover succeeds or throws, so the fallback and the type are released
            // in both cases.
            exceptionType = null;
            fallback = null;
        }
        onSuccess(result);
    }

    @Override
    protected String pendingToString() {
        ListenableTask localInputFuture = inputFuture;
        Class localExceptionType = exceptionType;
        Object localFallback = fallback;
        String superString = super.pendingToString();
        String resultString = "";
        if (localInputFuture != null) {
            resultString = "inputFuture=[" + localInputFuture + "], ";
        }
        // exceptionType and fallback are both non-null only before run has consumed them, so this
        // branch describes a transform that has not run yet.
        if (localExceptionType != null && localFallback != null) {
            return resultString + "exceptionType=[" + localExceptionType + "], fallback=[" + localFallback + "]";
        }
        if (superString != null) {
            return resultString + superString;
        }
        return null;
    }

    @Override
    protected final void releaseResources() {
        // Must come before inputFuture is nulled: a cancelled transform passes the cancellation
        // and its interrupt flag on to an input it still holds.
        propagateCancellationTo(inputFuture);
        inputFuture = null;
        exceptionType = null;
        fallback = null;
    }

    /** The result made from the fallback and the failure of the input. */
    public abstract Object recover(Object fallback, Throwable failure) throws Exception;

    /** Completes this future with output. */
    public abstract void onSuccess(Object output);
}
