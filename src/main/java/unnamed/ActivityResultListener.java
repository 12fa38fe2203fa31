/*
 * A single callback that takes the result as an untyped Object.
 */
package unnamed;

/** Receives the result of a launched screen or request. */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
