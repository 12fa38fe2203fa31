/*
 * Answers seek lookups over parallel per-sample arrays: each search starts from
 * MainThreadExecutor.binarySearchFloor on the timestamps, then scans one sample at a time for bit
 * 0.
 */
package unnamed;

/** The samples of one track: byte offsets, presentation times and flags (bit 0 marks a sync sample). */
public final class TrackSampleTable {
    public final int sampleCount;
    public final long[] offsets;
    public final long[] timestampsUs;
    public final int[] flags;

    public TrackSampleTable(long[] offsets, long[] timestampsUs, int[] flags) {
        this.offsets = offsets;
        this.timestampsUs = timestampsUs;
        this.flags = flags;
        this.sampleCount = offsets.length;
    }

    /** Returns the last sync sample at or before the time, or -1. */
    public int indexOfEarlierSyncSample(long timeUs) {
        // Example, taking the search to return the last index at or before the key: times {0, 10,
        // 20} and flags {1, 0, 1} with time 15 start at 1, skip it and return 0.
        for (int i = MainThreadExecutor.binarySearchFloor(timestampsUs, timeUs, false); i >= 0; i--) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /** Returns the first sync sample at or after the time, or -1. */
    public int indexOfLaterSyncSample(long timeUs) {
        // Searching for timeUs - 1 and adding one starts at the first sample not earlier than
        // timeUs; with the same arrays, time 10 starts at 1 and returns 2.
        for (int i = MainThreadExecutor.binarySearchFloor(timestampsUs, timeUs - 1, false) + 1; i < sampleCount; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
