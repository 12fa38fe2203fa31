/*
 * Gathers analytics events in call order, each tagged with a client, while the caller keeps the
 * client it considers current in a separate field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects a player's analytics events, each with the client current when it happened. */
public final class ExecutionBuffer {
    /** One collected event. */
    public static final class Entry {
        public final ServiceClient client;
        public final int code;
        public final ResultWrapper data;

        Entry(ServiceClient client, int code, ResultWrapper data) {
            this.client = client;
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Entries are appended in call order and never removed here.
     */
    public final List<Entry> entries = new ArrayList<>();
    /**
     * Set by callers; currentClient only reads it back.
     */
    public ServiceClient current;

    public ServiceClient currentClient() {
        return current;
    }

    /**
     * Appends under the buffer's own lock; the stored client is whatever the caller passes, not
     * necessarily current.
     */
    public synchronized void enqueue(ServiceClient client, int code, ResultWrapper data) {
        entries.add(new Entry(client, code, data));
    }
}
