/*
 * Immutable holder that passes one FloatingBallController to the views that need to call back into
 * it.
 */
package unnamed;

/** Hands the floating ball controller to the overlay views that report back to it. */
public final class LoadingListener {
    public final FloatingBallController owner;

    public LoadingListener(FloatingBallController owner) {
        this.owner = owner;
    }
}
