/*
 * Holds the app context, executor holder and SignalConfig, and wires a LazyProvider to a private
 * factory that builds one SignalGenerator on first use, copying the config's timeouts, cache
 * settings and detach flag into it. Every later call returns that same generator.
 */
package unnamed;

import android.content.Context;

/** Builds the {@link SignalGenerator} of an app, lazily, with the given settings. */
public final class SignalComponent {
    public final AppContextHolder appContextHolder;
    public final Context context;
    public final SignalConfig config;
    public final LazyProvider signalProvider = new LazyProvider();

    public SignalComponent(AppContextHolder appContextHolder, Context context, SignalConfig config) {
        this.appContextHolder = appContextHolder;
        this.context = context;
        this.config = config;
        // Set after config is assigned, so create() always finds the config in place when the
        // provider is first asked.
        this.signalProvider.value = this::create;
    }

    private SignalGenerator generator;

    /**
     * Synchronized so two first callers cannot build two generators; config values are copied only
     * once, so later edits to SignalConfig never reach the generator.
     */
    private synchronized Object create() {
        if (generator == null) {
            SignalGenerator g = new SignalGenerator();
            g.timeoutMillis = config.timeoutMillis;
            g.cachedTimeoutMillis = config.cachedTimeoutMillis;
            g.cacheTtlMillis = config.cacheTtlMillis;
            g.cacheEnabled = config.cacheEnabled;
            g.detachFutures = config.detachFutures;
            generator = g;
        }
        return generator;
    }
}
