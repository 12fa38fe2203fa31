/*
 * Holds the config that enables dispatch, the raw set of listeners, and the clock for timestamps,
 * all fixed at construction.
 */
package unnamed;

import java.util.Set;

/** Dispatches ad events to a set of listeners, stamped by a clock, when its config enables it. */
public final class AdEventDispatcher {
    public final EventConfig config;
    public final Set listeners;
    public final TimeSource clock;

    public AdEventDispatcher(EventConfig config, Set listeners, TimeSource clock) {
        this.config = config;
        this.listeners = listeners;
        this.clock = clock;
    }
}
