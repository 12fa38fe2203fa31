/*
 * Holds a Provider of the video lifecycle listener, so the listener is obtained by calling get
 * rather than at construction.
 */
package unnamed;

import javax.inject.Provider;

/** Provides the listener of a native ad's video lifecycle. */
public final class ListenerModule {
    public final Provider<VideoLifecycleListener> sourceProvider;

    public ListenerModule(Provider<VideoLifecycleListener> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }
}
