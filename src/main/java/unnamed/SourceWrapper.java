/*
 * Exposes a RunningSource as a Listener2, adding no behavior of its own.
 */
package unnamed;

public final class SourceWrapper implements Listener2 {
    public final RunningSource source;

    public SourceWrapper(RunningSource adapter) {
        this.source = adapter;
    }
}
