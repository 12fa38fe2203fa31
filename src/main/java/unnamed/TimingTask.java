/*
 * Writes a load time into a LoadTimingRecordBase when run.
 */
package unnamed;

/** Stores a load time into its record once it runs. */
public final class TimingTask implements Runnable {
    public final LoadTimingRecordBase record;
    public final long time;
    public final int kind;

    public TimingTask(LoadTimingRecordBase record, long time, int kind) {
        this.record = record;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The write happens under the record's own monitor, so readers that lock the record see
        // the stored time.
        synchronized (record) {
            record.loadTimeMillis = time;
        }
    }
}
