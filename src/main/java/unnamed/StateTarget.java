/*
 * A one-method interface; implementations move to the state number passed in.
 */
package unnamed;

/** A receiver target (DispatchReceiver kind 8) that moves to the given state on the broadcast. */
public interface StateTarget {
    void apply(int state);
}
