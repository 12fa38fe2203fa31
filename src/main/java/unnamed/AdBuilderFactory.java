/*
 * Keeps the scheduler and options for building mediated ads as an AdProvider; both are stored as
 * given, with nothing derived from them.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** Provides the scheduler and options a mediated ad is built with. */
public final class AdBuilderFactory implements AdProvider {
    public final ScheduledExecutorService scheduler;
    public final Object options;

    public AdBuilderFactory(ScheduledExecutorService scheduler, Object options) {
        this.scheduler = scheduler;
        this.options = options;
    }
}
