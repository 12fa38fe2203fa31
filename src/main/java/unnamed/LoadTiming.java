/*
 * Immutable triple of the event codes logged when a load step starts, ends or fails.
 */
package unnamed;

/** The three event codes of a timed load step: its start, its end and its failure. */
public final class LoadTiming {
    public final int startCode;
    public final int endCode;
    public final int failureCode;

    public LoadTiming(int startCode, int endCode, int failureCode) {
        this.startCode = startCode;
        this.endCode = endCode;
        this.failureCode = failureCode;
    }
}
