/*
 * Adapts a fixed array of Deferred values to the kotlinx awaitAll call, which takes a collection.
 */
package unnamed;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Deferred;

/** Awaits a fixed array of deferred values (MiscUtils.awaitAll). */
public final class AwaitAll {
    private final Deferred[] deferreds;

    public AwaitAll(Deferred[] deferreds) {
        this.deferreds = deferreds;
    }

    /** Suspends until all complete and returns their values in order, or fails with the first failure. */
    public Object a(Continuation continuation) {
        // Arrays.asList wraps the array without copying it; the raw cast lets the untyped array
        // list pass where awaitAll expects a typed Collection.
        return AwaitKt.awaitAll((java.util.Collection) Arrays.asList(deferreds), continuation);
    }
}
