/*
 * Function callback that resumes a stored Kotlin continuation normally with Unit whenever it is
 * invoked, and returns Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
public final class ContinuationResumer implements Function1 {
    public final Continuation continuation;

    public ContinuationResumer(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object t) {
        // The argument is cast to Throwable, so a non-null argument of another type throws
        // ClassCastException here before the continuation resumes.
        Throwable cause = (Throwable) t;
        Continuation cont = continuation;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        cont.resumeWith(unit);
        return unit;
    }
}
