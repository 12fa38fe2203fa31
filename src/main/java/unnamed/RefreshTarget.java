/*
 * Declares the one callback a broadcast receiver invokes to make its target reload its state.
 */
package unnamed;

/** A receiver target (DispatchReceiver kind 7) that re-reads its state on the broadcast. */
public interface RefreshTarget {
    void refresh();
}
