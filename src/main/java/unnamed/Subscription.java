/*
 * Pairs a Lifecycle with its observer and registers the observer in the constructor. Every
 * Subscription therefore exists only after addObserver has run on its source.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/** The lifecycle a {@link ListenerRegistry} listener is tied to, and the observer added to it. */
public final class Subscription {
    public final Lifecycle source;
    public LifecycleEventObserver handle;

    public Subscription(Lifecycle source, LifecycleEventObserver handle) {
        this.source = source;
        this.handle = handle;
        source.addObserver(handle);
    }
}
