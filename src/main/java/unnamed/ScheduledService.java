/*
 * Immutable bundle of a configuration handle, the scheduler that runs the service and a setting
 * object, all fixed at construction.
 */
package unnamed;

/** A service run by a scheduler, with a lazy handle on its configuration and its setting. */
public final class ScheduledService {
    public final ProviderHandle config;
    public final Scheduler scheduler;
    public final Object setting;

    public ScheduledService(ProviderHandle config, Scheduler scheduler, Object setting) {
        this.config = config;
        this.scheduler = scheduler;
        this.setting = setting;
    }
}
