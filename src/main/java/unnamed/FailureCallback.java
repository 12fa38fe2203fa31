/*
 * Failure callback with an optional start hook that defaults to doing nothing.
 */
package unnamed;

/** Told when an operation fails; onStart, when an operation starts, does nothing unless overridden. */
public interface FailureCallback {
    void onFailure(Throwable throwable);

    default void onStart() {
    }
}
