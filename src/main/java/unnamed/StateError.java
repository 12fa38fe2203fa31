/*
 * A subtype of IllegalStateException, so existing handlers for that type also catch it.
 */
package unnamed;

/** A state that must not happen. */
public final class StateError extends IllegalStateException {
    public StateError(String message) {
        super(message);
    }
}
