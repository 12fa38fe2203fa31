/*
 * Concrete load timing record that posts its tasks to the given set provider.
 */
package unnamed;

/** The timing record of one ad load. */
public final class LoadTimingRecord extends LoadTimingRecordBase {
    public LoadTimingRecord(BaseSetProvider provider) {
        super(provider);
    }
}
