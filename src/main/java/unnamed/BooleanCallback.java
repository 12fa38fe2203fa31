/*
 * Single-method callback that is handed a plain boolean, not a boxed one.
 */
package unnamed;

/** Receives a boolean result. */
public interface BooleanCallback {
    void accept(boolean value);
}
