/*
 * Turns a failed signal into a logged warning and a null result.
 */
package unnamed;

import android.util.Log;

import java.util.function.Function;

/**
 * Replaces the failure of a signal's future by an absent signal (null), so that one late or
 * failed signal does not fail the whole request.
 */
public final class FallbackHandler implements Function {
    public final Object owner;
    public final int kind;

    public FallbackHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object failure) {
        // The input is cast to Throwable, so anything else passed in throws ClassCastException
        // here.
        Log.w("Ads", "signal " + kind + " failed", (Throwable) failure);
        // Null stands for the absent signal.
        return null;
    }
}
