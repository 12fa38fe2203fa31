/*
 * A static factory for futures that are complete from the start, each built as a TaskResult of
 * kind 0 around the value.
 */
package unnamed;

/** Wraps values in futures. */
public final class Wrappers {
    private Wrappers() {
    }

    /** A future already done with the value. */
    public static ListenableTask wrap(Object value) {
        return new TaskResult(0, value, null);
    }
}
