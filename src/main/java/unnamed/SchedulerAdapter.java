/*
 * Holds one Scheduler reference, fixed at construction, to pass to the services that depend on it.
 */
package unnamed;

/** Hands a {@link Scheduler} on to the services that need one. */
public final class SchedulerAdapter {
    public final Scheduler scheduler;

    public SchedulerAdapter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
