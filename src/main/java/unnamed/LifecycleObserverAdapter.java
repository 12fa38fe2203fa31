/*
 * Keeps one listener in a ListenerRegistry's list only while an observed lifecycle is at or above
 * a chosen state. The matching up event adds the listener and runs the registry's change callback.
 * The matching down event removes it and runs the callback again. ON_DESTROY instead hands removal
 * to the registry's own remove method and does not run the callback here.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    public final ListenerRegistry dispatcher;
    public final Lifecycle.State event;
    public final Listener2 observer;

    public LifecycleObserverAdapter(ListenerRegistry dispatcher, Lifecycle.State event, Listener2 observer) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        ListenerRegistry listenerRegistry = this.dispatcher;
        Runnable onChangeCallback = listenerRegistry.onChangeCallback;
        // The list is copy-on-write, so adding or removing here does not disturb iterations
        // already running over it elsewhere.
        CopyOnWriteArrayList copyOnWriteArrayList = listenerRegistry.listeners;
        Lifecycle.State lifecycleState = this.event;
        // Event that brings the lifecycle up into the observed state.
        Lifecycle.Event upEvent;
        // Ordinals 2, 3 and 4 are CREATED, STARTED and RESUMED in Lifecycle.State's declaration
        // order; DESTROYED and INITIALIZED map to null, so no event ever adds the listener for
        // them.
        switch (lifecycleState.ordinal()) {
            case 2: {
                upEvent = Lifecycle.Event.ON_CREATE;
                break;
            }
            case 3: {
                upEvent = Lifecycle.Event.ON_START;
                break;
            }
            case 4: {
                upEvent = Lifecycle.Event.ON_RESUME;
                break;
            }
            default: {
                upEvent = null;
            }
        }
        Listener2 listener = this.observer;
        // Example: for STARTED, ON_START adds the listener and ON_STOP removes it, while ON_CREATE
        // and ON_RESUME match neither and change nothing.
        if (lifecycleEvent == upEvent) {
            copyOnWriteArrayList.add(listener);
            onChangeCallback.run();
            return;
        }
        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            listenerRegistry.remove(listener);
            return;
        }
        // Event that takes the lifecycle down out of the observed state.
        Lifecycle.Event downEvent;
        switch (lifecycleState.ordinal()) {
            case 2: {
                downEvent = Lifecycle.Event.ON_DESTROY;
                break;
            }
            case 3: {
                downEvent = Lifecycle.Event.ON_STOP;
                break;
            }
            case 4: {
                downEvent = Lifecycle.Event.ON_PAUSE;
                break;
            }
            default: {
                downEvent = null;
            }
        }
        if (lifecycleEvent == downEvent) {
            copyOnWriteArrayList.remove(listener);
            onChangeCallback.run();
        }
    }
}
