/*
 * Wraps a single Handler, fixed at construction, through which the session's messages go.
 */
package unnamed;

import android.os.Handler;

/** Sends a session's messages through its handler. */
public final class SessionMessenger {
    public final Handler handler;

    public SessionMessenger(Handler handler) {
        this.handler = handler;
    }
}
