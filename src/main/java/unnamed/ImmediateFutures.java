/*
 * Holds one shared FutureSet and cannot be instantiated.
 */
package unnamed;

/** Shared constant sets of signal sources. */
public final class ImmediateFutures {
    /** The empty set. */
    public static final FutureSet EMPTY = new FutureSet();

    private ImmediateFutures() {
    }
}
