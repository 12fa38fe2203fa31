/*
 * Pairs a time source with a change recorder; both are stored as Object fields, typed only by the
 * constructor.
 */
package unnamed;

/** Records preference changes: {@link #clock} (a TimeSource) stamps them, {@link #recorder} keeps them. */
public final class ChangeTracker {
    public final Object clock;
    public final Object recorder;

    public ChangeTracker(TimeSource clock, ChangeRecorder recorder) {
        this.clock = clock;
        this.recorder = recorder;
    }
}
