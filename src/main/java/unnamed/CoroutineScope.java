package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * A coroutine that runs a block for the caller whose continuation is {@link #continuation}, in
 * the caller's context (kotlinx-coroutines' ScopeCoroutine).
 */
public class CoroutineScope extends ScopeCoroutine {
    public final ChainContext continuation;

    public CoroutineScope(ChainContext continuation, CoroutineContext context) {
        super(context, continuation);
        this.continuation = continuation;
    }

    /** The name this coroutine is shown under. */
    public String nameString() {
        return nameString$kotlinx_coroutines_core();
    }
}
