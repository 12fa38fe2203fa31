/*
 * Completion is one-shot: whichever of complete or fail runs first wins, and later calls return
 * false and leave the first outcome in place.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future its owner completes by hand, with a value or a failure. */
public final class ResultCompletionSource extends AbstractResolvableFuture implements ListenableTask {
    /** Returns false if the future was already done. */
    public final boolean complete(Object value) {
        return set(value);
    }

    /** Returns false if the future was already done. */
    public final boolean fail(Throwable failure) {
        return setException(failure);
    }
}
