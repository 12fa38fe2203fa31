/*
 * Appends event names to a list under this object's lock, keeping their arrival order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Records the names of an ad's events in the order they happen. */
public final class EventRecorder {
    public final List<String> events = new ArrayList<>();

    public synchronized void record(String event) {
        events.add(event);
    }
}
