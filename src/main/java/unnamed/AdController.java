/*
 * Keeps a list of AdRequests and starts their loads. Once stopped is set, refresh, poll and
 * schedule do nothing. handle adds a request once and polls it, refresh polls every request, and
 * schedule plans a RefreshRunnable on the scheduler.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps preloaded ad requests filled: {@link #refresh} runs a pass, {@link #schedule} plans the
 * next one; once stopped nothing more runs.
 */
public class AdController {
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean refreshPending = new AtomicBoolean(false);
    public final ScheduledExecutorService scheduler;
    /**
     * CopyOnWriteArrayList lets refresh iterate while handle adds from another thread, without a
     * ConcurrentModificationException.
     */
    public final java.util.List<AdRequest> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public AdController(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    /** Polls every request that is not yet full. */
    public void refresh() {
        if (stopped.get()) {
            return;
        }
        for (AdRequest request : requests) {
            poll(request);
        }
    }

    /** Starts the next load of the request, unless stopped. */
    public void poll(AdRequest request) {
        if (!stopped.get()) {
            request.dispatch();
        }
    }

    /** Handles a request once it is ready; attempt counts the tries so far. */
    public void handle(AdRequest request, int attempt) {
        // The contains check keeps a request from being listed twice, so each refresh pass
        // dispatches it only once.
        if (!requests.contains(request)) {
            requests.add(request);
        }
        poll(request);
    }

    /** Plans one refresh after the delay; a refresh already planned is kept. */
    public void schedule(long delayMillis) {
        // compareAndSet lets only one caller plan a refresh; this class never sets refreshPending
        // back to false.
        if (stopped.get() || !refreshPending.compareAndSet(false, true)) {
            return;
        }
        scheduler.schedule(new RefreshRunnable(this, 4), delayMillis, TimeUnit.MILLISECONDS);
    }
}
