/*
 * Exposes ScopeCoroutine's module-internal completion calls, whose names Kotlin mangles, under
 * short names so code in this package can complete the coroutine. b0 is a hook subclasses can
 * override.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/** A scope coroutine that a block can be started in undispatched (MiscUtils.startUndispatchedOrReturn). */
public class UndispatchedScopeCoroutine<T> extends ScopeCoroutine<T> {
    public UndispatchedScopeCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** Completes with the state if still possible; true when it did. */
    public final boolean L(Object state) {
        // False means the coroutine is already completing or completed, so the state was not
        // applied.
        return makeCompleting$kotlinx_coroutines_core(state);
    }

    /** Completes once with the state; returns the final state or the waiting-for-children marker. */
    public final Object M(Object state) {
        // Unlike L, the result is the state itself, which callers must inspect rather than test
        // for true.
        return makeCompletingOnce$kotlinx_coroutines_core(state);
    }

    /** Called after an undispatched completion; nothing to do here, subclasses may restore context. */
    public void b0() {
    }
}
