/*
 * Turns the cue points stored under one key into a seek table of byte sizes, positions, durations
 * and timestamps, and answers seeks from it, or from the stream start when that key has no cue
 * points.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class CuePointSeekMap implements ChunkReader {
    public final SparseArray cuePoints;
    public final long durationUs;
    public final int key;
    public final CuePointTable table;

    public CuePointSeekMap(SparseArray cuePoints, long durationUs, int key, long segmentPosition, long segmentSize) {
        this.cuePoints = cuePoints;
        this.durationUs = durationUs;
        this.key = key;
        List list = (List) cuePoints.get(key);
        CuePointTable cueTable;
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int[] sizes = new int[size];
            long[] positions = new long[size];
            long[] durations = new long[size];
            long[] timestamps = new long[size];
            for (int index = 0; index < size; index++) {
                CuePoint cuePoint = (CuePoint) list.get(index);
                timestamps[index] = cuePoint.timeUs;
                positions[index] = cuePoint.position;
            }
            int last = size - 1;
            // Each entry but the last gets the gap to the next cue: its size from the positions,
            // its duration from the timestamps.
            for (int index = 0; index < last; index++) {
                int next = index + 1;
                sizes[index] = (int) (positions[next] - positions[index]);
                durations[index] = timestamps[next] - timestamps[index];
            }
            // Trailing cues at or past durationUs are dropped, but index 0 is always kept; the
            // last kept entry then runs to the segment end and to durationUs. Example: times 0,
            // 1000, 3000 at positions 100, 400, 900, durationUs 2500, segment at 50 of size 1000:
            // lastKept falls to 1, sizes become 300 and 650, durations 1000 and 1500, and the
            // arrays are cut to two.
            int lastKept = last;
            while (lastKept > 0 && timestamps[lastKept] >= durationUs) {
                lastKept += -1;
            }
            sizes[lastKept] = (int) ((segmentPosition + segmentSize) - positions[lastKept]);
            durations[lastKept] = durationUs - timestamps[lastKept];
            if (lastKept < last) {
                AppUtils.logWarning("Discarding trailing cue points with timestamps greater than total duration.");
                int length = lastKept + 1;
                sizes = Arrays.copyOf(sizes, length);
                positions = Arrays.copyOf(positions, length);
                durations = Arrays.copyOf(durations, length);
                timestamps = Arrays.copyOf(timestamps, length);
            }
            cueTable = new CuePointTable(sizes, positions, durations, timestamps);
        } else {
            cueTable = null;
        }
        this.table = cueTable;
    }

    @Override
    public final SeekPoints seekTo(long timeUs) {
        CuePointTable cueTable = this.table;
        if (cueTable != null) {
            return cueTable.seekTo(timeUs);
        }
        SeekPoint point = SeekPoint.START;
        return new SeekPoints(point, point);
    }

    @Override
    public final long length() {
        return durationUs;
    }

    @Override
    public final boolean isOpen() {
        // Reads the cue list again instead of the table, so this is true only while that key's
        // list is non-empty.
        List list = (List) cuePoints.get(key);
        return (list == null || list.isEmpty()) ? false : true;
    }
}
