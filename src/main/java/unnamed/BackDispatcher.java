/*
 * Keeps a stack of back callbacks and a cached flag, recomputed by c, saying whether any callback
 * is registered.
 */
package unnamed;

/** Dispatches back presses to its callbacks (AndroidX's dispatcher keeps these members package-private). */
public class BackDispatcher {
    /** Registered callbacks. */
    public final CallbackStack b = new CallbackStack();
    /** Whether any registered callback is enabled, as last computed by {@link #c()}. */
    public boolean hasEnabledCallbacks;

    /** Recomputes whether any callback is still registered. */
    public void c() {
        // The flag stays stale after callbacks are added or removed until c runs again.
        hasEnabledCallbacks = !b.isEmpty();
    }
}
