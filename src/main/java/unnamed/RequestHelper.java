/*
 * A single static guard, so a missing continuation fails at this call instead of later, where the
 * null would be used.
 */
package unnamed;

import java.util.Objects;

/** Static checks of the coroutine code. */
public final class RequestHelper {
    private RequestHelper() {
    }

    /** Throws a NullPointerException when the coroutine has no continuation to resume. */
    public static void checkContinuation(Object continuation) {
        Objects.requireNonNull(continuation);
    }
}
