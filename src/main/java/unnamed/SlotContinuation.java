/*
 * Wraps the ContinuationCallback of one suspended collector; it holds only that reference, set at
 * construction.
 */
package unnamed;

/** A collector suspended in its {@link CollectorSlot} until the flow has a new value for it. */
public final class SlotContinuation {
    public final ContinuationCallback continuation;

    public SlotContinuation(ContinuationCallback continuation) {
        this.continuation = continuation;
    }
}
