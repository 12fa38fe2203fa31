/*
 * Single-method target whose dispatch() takes no arguments at all.
 */
package unnamed;

/** A receiver target (DispatchReceiver kind 0) that handles the broadcast without reading it. */
public interface BroadcastHandler {
    void dispatch();
}
