/*
 * Holds one shared CoroutineDispatcher in a static field, and the class is never instantiated.
 */
package unnamed;

/** The default dispatcher. */
public final class DefaultDispatcher {
    public static final CoroutineDispatcher a = new CoroutineDispatcher();

    private DefaultDispatcher() {
    }
}
