/*
 * A Callable that returns the source's payload field as it stands when call runs and does nothing
 * else, so an executor can fetch it.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Reads the signal of an {@link AsyncLoaderSource} off the background thread: its ad payload. */
public final class PayloadSignalTask implements Callable {
    public final AsyncLoaderSource source;
    public final int kind;

    public PayloadSignalTask(AsyncLoaderSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return source.payload;
    }
}
