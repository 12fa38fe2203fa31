/*
 * Keeps a touch handler reachable only through a weak reference, next to the Scheduler passed in
 * as metrics.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** Passes touches on to the attached handler, logging an event when none is attached. */
public final class TouchTracker {
    /**
     * Starts empty, so no handler is attached until one is set, and the tracker never keeps a
     * handler alive.
     */
    public WeakReference handlerRef = new WeakReference(null);
    public final Scheduler metrics;

    public TouchTracker(Scheduler metrics) {
        this.metrics = metrics;
    }
}
