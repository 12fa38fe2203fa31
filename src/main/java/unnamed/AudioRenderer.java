/*
 * A plain holder of the renderer's event dispatcher and wakeup listener, both set from outside.
 */
package unnamed;

/** Audio renderer: dispatches its events and wakes the player when the sink wants more data. */
public class AudioRenderer {
    public AudioEventDispatcher eventDispatcher;
    public WakeupListener wakeupListener;
}
