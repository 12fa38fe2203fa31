/*
 * Pairs an audio event listener with the handler its events are posted on; both are fixed at
 * construction, and the class only carries them.
 */
package unnamed;

/**
 * Posts audio renderer events to a listener on the handler of the listener's thread; the handler is
 * null when there is no listener.
 */
public class AudioEventDispatcher {
    public final Object handler;
    public final AudioEventListener listener;

    public AudioEventDispatcher(Object handler, AudioEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
