/*
 * Holds a two-argument callback together with its arguments so it can run later; the done flag
 * marks it as spent.
 */
package unnamed;

import java.util.function.BiConsumer;

/** A callback waiting to be called once with its two arguments; done once it has been. */
public final class PendingCall {
    public final BiConsumer callback;
    public final Object first;
    public final Object second;
    /**
     * Starts false and is never written by this class; whoever invokes the callback sets it.
     */
    public boolean done;

    public PendingCall(BiConsumer callback, Object first, Object second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }
}
