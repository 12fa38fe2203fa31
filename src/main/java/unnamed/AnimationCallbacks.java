/*
 * Implementers supply three no-argument hooks for an animator's start, end and cancel.
 */
package unnamed;

/** Start, end and cancel hooks that {@link ViewAnimatorListener} forwards an animator's events to. */
public interface AnimationCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
