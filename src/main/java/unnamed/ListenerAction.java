/*
 * Single-method callback that applies one action to a listener passed untyped.
 */
package unnamed;

/** An action performed on one listener. */
public interface ListenerAction {
    void dispatchCallback(Object listener);
}
