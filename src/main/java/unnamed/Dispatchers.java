/*
 * Holds a shared Consumer that a ListenerSet can pass in to call notifyEvent on each listener; the
 * class itself cannot be instantiated.
 */
package unnamed;

import java.util.function.Consumer;

/** Events a {@link ListenerSet} dispatches to its listeners. */
public final class Dispatchers {
    /** Calls {@link Notifiable#notifyEvent()} on the listener. */
    public static final Consumer notifyEvent = listener -> ((Notifiable) listener).notifyEvent();

    private Dispatchers() {
    }
}
