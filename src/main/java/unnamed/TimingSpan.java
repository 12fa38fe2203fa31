/*
 * Interface for a timed step with three calls: start, fail with a cause, and finish.
 */
package unnamed;

/** A timed step: started, failed with a cause, and finished once. */
public interface TimingSpan {
    void start();

    void fail(Throwable cause);

    void finish();
}
