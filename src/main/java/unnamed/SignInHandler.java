/*
 * Holds the listener that a dispatcher calls with the ConnectionResult of a sign-in; the handler
 * keeps no other state.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hands a sign-in's connection result to its listener (TaskDispatcher kind 25). */
public final class SignInHandler {
    /** Receives the connection result. */
    public interface Listener {
        void deliver(ConnectionResult result);
    }

    public final Listener listener;

    public SignInHandler(Listener listener) {
        this.listener = listener;
    }
}
