/*
 * Gathers what an ad request handler works with into nine final fields, set once in the
 * constructor. Two separate executors and a SerialRunner are kept side by side, and no field can
 * be swapped after construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Handles ad requests: the utilities, executors, request store, state, listeners and config it works with. */
public final class RequestHandler {
    public final com.google.android.gms.ads.internal.util.zzs util;
    public final Executor executor;
    public final RequestStore store;
    /**
     * This is the same AtomicReference instance the caller passed, so a value set through either
     * holder is seen by the other.
     */
    public final java.util.concurrent.atomic.AtomicReference<Object> state;
    public final RequestListener requestListener;
    public final ResponseListener responseListener;
    public final Executor callbackExecutor;
    public final SerialRunner runner;
    public final RequestConfig config;

    public RequestHandler(com.google.android.gms.ads.internal.util.zzs util, Executor executor, RequestStore store, java.util.concurrent.atomic.AtomicReference<Object> state, RequestListener requestListener, ResponseListener responseListener, Executor callbackExecutor, SerialRunner runner, RequestConfig config) {
        this.util = util;
        this.executor = executor;
        this.store = store;
        this.state = state;
        this.requestListener = requestListener;
        this.responseListener = responseListener;
        this.callbackExecutor = callbackExecutor;
        this.runner = runner;
        this.config = config;
    }
}
