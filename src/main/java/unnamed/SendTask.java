/*
 * A task run on the dispatcher's executor that adds one request/event pair to the dispatcher's
 * queue.
 */
package unnamed;

/** Kind 0: queues an encoded event for its backend on the dispatcher (runs on the dispatcher's executor). */
public final class SendTask implements Runnable {
    public final int kind;
    public final EventDispatcher dispatcher;
    public final EventRequest request;
    public final EventPayload event;

    public SendTask(int kind, EventDispatcher dispatcher, EventRequest request, EventPayload event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        // Only kind 0 exists; any other value is rejected.
        if (kind != 0) throw new IllegalStateException("kind " + kind);
        // The queue list is the lock, so any other code that touches it must lock the same list.
        synchronized (dispatcher.queued) {
            // Each entry is a two-element array: the request, then its event.
            dispatcher.queued.add(new Object[]{request, event});
        }
    }
}
