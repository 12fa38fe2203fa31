/*
 * One shared instance wraps two field updaters, so AbstractResult's state and listener stack
 * change only by compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic updates of the state fields of {@link AbstractResult}.
 */
public final class TokenRegistry {
    public static final TokenRegistry registry = new TokenRegistry();

    /**
     * newUpdater fails when the class loads unless AbstractResult has a volatile field named
     * pending of type Object; the same holds for listeners below.
     */
    private static final AtomicReferenceFieldUpdater<AbstractResult, Object> PENDING =
            AtomicReferenceFieldUpdater.newUpdater(AbstractResult.class, Object.class, "pending");
    private static final AtomicReferenceFieldUpdater<AbstractResult, AbstractResult.ListenerNode> LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(AbstractResult.class, AbstractResult.ListenerNode.class, "listeners");

    private TokenRegistry() {}

    /** Sets the future's state to update if it is still expect. */
    public boolean casPending(AbstractResult future, Object expect, Object update) {
        // Compares by reference, not equals; returns false and writes nothing when another thread
        // changed the field first.
        return PENDING.compareAndSet(future, expect, update);
    }

    /** Sets the future's listener stack to update if it is still expect. */
    public boolean casListeners(AbstractResult future, AbstractResult.ListenerNode expect, AbstractResult.ListenerNode update) {
        return LISTENERS.compareAndSet(future, expect, update);
    }
}
