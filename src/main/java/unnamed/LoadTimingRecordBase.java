/*
 * Holds where timed tasks go and the measured load time in milliseconds, which starts at 0.
 */
package unnamed;

/** A record of an ad load's timing; {@link #provider} is where its timed tasks are posted. */
public class LoadTimingRecordBase {
    public final Object provider;
    public long loadTimeMillis;

    public LoadTimingRecordBase(Object provider) {
        this.provider = provider;
    }
}
