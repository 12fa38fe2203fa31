/*
 * Bundles the four inputs of signal loading into final fields set by one constructor. The
 * providers set is stored as given, not copied, so the caller's later changes to it show through.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * The sources of an ad request's signals: the context, the executor they load on, the set of
 * signal providers and the request's info.
 */
public final class RequestSignalSource {
    public final Context context;
    public final AppContextHolder executor;
    public final Set providers;
    public final AdRequestInfo requestInfo;

    public RequestSignalSource(Context context, AppContextHolder executor, Set providers, AdRequestInfo requestInfo) {
        this.context = context;
        this.executor = executor;
        this.providers = providers;
        this.requestInfo = requestInfo;
    }
}
