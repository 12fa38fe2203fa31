package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverAdapter implements StateObserver {

    public final ListenerRegistry dispatcher;
    public final LifecycleState event;
    public final Listener2 observer;

    public LifecycleObserverAdapter(ListenerRegistry dispatcher, LifecycleState event, Listener2 observer) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        ListenerRegistry listenerRegistry = this.dispatcher;
        Runnable onChangeCallback = listenerRegistry.onChangeCallback;
        CopyOnWriteArrayList copyOnWriteArrayList = listenerRegistry.listeners;
        LifecycleState lifecycleState = this.event;
        // Event that brings the lifecycle up into the observed state.
        LifecycleEvent upEvent;
        switch (lifecycleState.ordinal()) {
            case 2: {
                upEvent = LifecycleEvent.ON_CREATE;
                break;
            }
            case 3: {
                upEvent = LifecycleEvent.ON_START;
                break;
            }
            case 4: {
                upEvent = LifecycleEvent.ON_RESUME;
                break;
            }
            default: {
                upEvent = null;
            }
        }
        Listener2 listener = this.observer;
        if (lifecycleEvent == upEvent) {
            copyOnWriteArrayList.add(listener);
            onChangeCallback.run();
            return;
        }
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            listenerRegistry.removeListener(listener);
            return;
        }
        // Event that takes the lifecycle down out of the observed state.
        LifecycleEvent downEvent;
        switch (lifecycleState.ordinal()) {
            case 2: {
                downEvent = LifecycleEvent.ON_DESTROY;
                break;
            }
            case 3: {
                downEvent = LifecycleEvent.ON_STOP;
                break;
            }
            case 4: {
                downEvent = LifecycleEvent.ON_PAUSE;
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
