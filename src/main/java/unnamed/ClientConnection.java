/*
 * Pairs a Play services client with a queue of calls to run once it is connected. handle drains
 * the queue in order on the calling thread. It stops as soon as the client reports it is
 * disconnected, and the remaining calls stay queued.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.ArrayDeque;

/** A Play services API client and the calls waiting for it to be connected (TaskDispatcher kind 23). */
public final class ClientConnection {
    public final Api.Client client;
    private final ArrayDeque<Runnable> pendingCalls = new ArrayDeque<>();

    public ClientConnection(Api.Client client) {
        this.client = client;
    }

    /** Runs the waiting calls, in order, while the client is connected. */
    public void handle() {
        while (client.isConnected()) {
            Runnable call;
            // The lock covers only the poll, so a call that runs can queue further calls without
            // blocking on this lock.
            synchronized (pendingCalls) {
                call = pendingCalls.poll();
            }
            // An empty queue ends the drain even while the client is still connected.
            if (call == null) {
                return;
            }
            call.run();
        }
    }
}
