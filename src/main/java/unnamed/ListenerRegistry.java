/*
 * Tracks Listener2 entries alongside their Subscription records and reports whether any listener's
 * source is running. On removal it detaches the stored observer and then runs the change callback.
 * hasRunning casts every listener to SourceWrapper.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final Runnable onChangeCallback;
    public final HashMap subscriptions = new HashMap();
    public final CopyOnWriteArrayList<Listener2> listeners = new CopyOnWriteArrayList<>();

    public ListenerRegistry(Runnable onChangeCallback) {
        this.onChangeCallback = onChangeCallback;
    }

    public final boolean hasRunning() {
        for (Listener2 listener2 : this.listeners) {
            if (((SourceWrapper) listener2).source.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public final void remove(Listener2 listener2) {
        this.listeners.remove(listener2);
        Subscription callback = (Subscription) this.subscriptions.remove(listener2);
        if (callback != null) {
            callback.source.removeObserver(callback.handle);
            // Nulling the handle after removeObserver drops the subscription's reference to the
            // detached observer.
            callback.handle = null;
        }
        // The change callback runs even when the listener was never registered.
        this.onChangeCallback.run();
    }
}
