/*
 * A CancellationException that also carries the coroutine that gave up, so whoever catches it can
 * tell which scope ended.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Cancels a scoped coroutine; {@link #coroutine} is the one that gave up. */
public final class ScopeCancellation extends CancellationException {
    /**
     * Transient, so the coroutine is left out if the exception is ever serialized.
     */
    public final transient Object coroutine;

    public ScopeCancellation(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
