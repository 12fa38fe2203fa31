/*
 * Invokes a Function2 block directly in the caller's thread, with no dispatcher in between.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

/** Starts a suspending block that is not a generated continuation (MiscUtils.startUndispatchedOrReturn). */
public final class SuspendBlockStarter {
    private SuspendBlockStarter() {
    }

    /** Runs the block with the receiver and completion in this thread; returns its result or the suspended marker. */
    public static Object k(Function2 block, Object receiver, Continuation completion) {
        // beforeCheckcastToFunctionOfArity checks that the block takes two arguments before the
        // cast. The block's own return value, including a suspension marker, is passed back
        // unchanged.
        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, completion);
    }
}
