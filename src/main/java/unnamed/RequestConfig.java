/*
 * Holds the settings for a request: application context, listener and a fresh store are fixed at
 * construction, while enabled, timeout, callback, policy and started are set later. Defaults are a
 * 15000 ms timeout, policy DEFAULT and both flags false.
 */
package unnamed;

import android.content.Context;

public final class RequestConfig {
    public final Context appContext;
    public final RequestListener listener;
    public final RequestStore store;

    public boolean enabled;
    public long timeoutMillis;
    public RequestCallback callback;
    public FetchPolicy policy;
    public boolean started;

    public RequestConfig(Context context, RequestListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        this.timeoutMillis = 15000L;
        this.store = new RequestStore();
        this.policy = FetchPolicy.DEFAULT;
    }
}
