/*
 * A single no-argument callback; implementers decide how the next render is scheduled.
 */
package unnamed;

/** Told when a renderer wants to be rendered again. */
public interface WakeupListener {
    void onWakeup();
}
