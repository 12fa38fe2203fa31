/*
 * Declares one factory method whose result is typed as Object.
 */
package unnamed;

/** Creates a {@link android.os.Handler} to post work on. */
public interface HandlerSupplier {
    Object createHandler();
}
