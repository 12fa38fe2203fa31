/*
 * Writes preloaded-ad request events to the debug log. It also queues events that flush later
 * delivers to every listener, in queue order.
 */
package unnamed;

import android.util.Log;

/** Logs the events of preloaded ad requests. */
public class EventLogger {
    /** Logs one event with its timing, counts, ids and the request's configuration. */
    public void logEvent(String event, String detail, long timeMillis, int adCount, int pollCount,
            String requestId, Object config, String currentRequestId) {
        // The config argument is not part of the logged line; both the request id and the current
        // request id are.
        Log.d("Ads", event + " " + detail + " t=" + timeMillis + " ads=" + adCount + " polls=" + pollCount
                + " request=" + requestId + " current=" + currentRequestId);
    }

    /** The listeners queued events are delivered to. */
    public final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Guarded by this object's lock. The listener list is copy-on-write, so listeners can be added
     * or removed while flush runs.
     */
    private final java.util.ArrayDeque<java.util.function.Consumer<Object>> queued = new java.util.ArrayDeque<>();

    /** Queues an event for every listener; {@link #flush} delivers it. */
    public synchronized void queue(int eventId, java.util.function.Consumer<Object> event) {
        queued.add(event);
    }

    /** Delivers the queued events to every listener, in order. */
    public void flush() {
        while (true) {
            java.util.function.Consumer<Object> event;
            synchronized (this) {
                // Takes one event under the lock and delivers it outside the lock. A listener can
                // therefore queue more events, and this same loop delivers them.
                event = queued.poll();
            }
            if (event == null) {
                // Stops as soon as the queue is empty.
                return;
            }
            for (Object listener : listeners) {
                event.accept(listener);
            }
        }
    }
}
