/*
 * Single-method event that a dispatcher hands to each listener in turn.
 */
package unnamed;

/** An event delivered to one listener at a time. */
public interface ListenerEvent {
    void dispatch(Object listener);
}
