package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Removes a listener when the lifecycle owner is destroyed.
 */
public final class DestroyObserver implements LifecycleEventObserver {

    public final ListenerRegistry target;
    public final Listener2 key;

    /**
     * Removes the listener from the registry on ON_DESTROY.
     *
     * @param lifecycleowner The lifecycle owner whose state changed.
     * @param event The lifecycle event.
     */
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleowner, Event event) {
        if (event == Event.ON_DESTROY) {
            target.remove(key);
        } else {
            target.getClass();
        }
    }

    public DestroyObserver(ListenerRegistry target, Listener2 key) {
        super();
        this.target = target;
        this.key = key;
    }
}
