/*
 * Groups a SignalLoader with the Executor to run it on and its FeatureOptions; it only holds the
 * three references and starts no work.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A signal feature: the loader of its signal, the executor it loads on, and its options. */
public final class SignalFeature {
    public final Executor executor;
    public final SignalLoader loader;
    public final FeatureOptions options;

    public SignalFeature(Executor executor, SignalLoader loader, FeatureOptions options) {
        this.executor = executor;
        this.loader = loader;
        this.options = options;
    }
}
