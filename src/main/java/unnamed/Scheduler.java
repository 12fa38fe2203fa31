/*
 * Interface for timed spans, one-off events and futures tracked against an event, each keyed by an
 * int.
 */
package unnamed;

/** Records the events and timed steps of signal collection. */
public interface Scheduler {
    TimingSpan startSpan(int step);

    void logEvent(int event);

    /** Tracks the future as the event's work. */
    void schedule(int event, ListenableTask future);
}
