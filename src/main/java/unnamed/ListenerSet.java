/*
 * Hands one event to every listener in a set, one listener after another.
 */
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/** A set of listeners that an event is handed to, one listener after another. */
public class ListenerSet {
    /**
     * Stored as given, so changes the owner makes to the set show up in later dispatches.
     */
    public final Set listeners;

    public ListenerSet(Set listeners) {
        this.listeners = listeners;
    }

    /** Hands every listener of the set to the event. */
    public final void dispatch(Consumer event) {
        // Listeners are visited in the set's own iteration order.
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }
}
