/*
 * Holds the retry service's provider and the executor the retried result is handled on.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The service a failed request is sent to again, and the executor its result is handled on. */
public final class FallbackLoader {
    public final Provider3 serviceProvider;
    public final Executor executor;

    public FallbackLoader(Provider3 serviceProvider, Executor executor) {
        this.serviceProvider = serviceProvider;
        this.executor = executor;
    }
}
