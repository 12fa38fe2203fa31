/*
 * Answers seeks from per-key arrays of times and byte positions, returning the same point as both
 * ends of the pair.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap implements ChunkReader {
    public final long durationUs;
    public final int key;
    public final long startPosition;
    public final SparseArray timesByKey;
    public final SparseArray positionsByKey;

    public SparseSeekMap(SparseArray timesByKey, SparseArray positionsByKey, long durationUs, long startPosition, int key) {
        this.timesByKey = timesByKey;
        this.positionsByKey = positionsByKey;
        this.durationUs = durationUs;
        this.startPosition = startPosition;
        this.key = key;
    }

    @Override
    public final SeekPoints seekTo(long timeUs) {
        SparseArray timesByKey = this.timesByKey;
        int key = this.key;
        long[] times = (long[]) timesByKey.get(key);
        long[] positions = (long[]) this.positionsByKey.get(key);
        // If either array is missing under the key, the first stored entry of each SparseArray is
        // used instead, which may belong to a different key than this map's.
        if (times == null || positions == null) {
            times = (long[]) timesByKey.get(key);
            positions = (long[]) this.positionsByKey.get(key);
            if (times == null || positions == null) {
                times = (long[]) timesByKey.valueAt(0);
                positions = (long[]) this.positionsByKey.valueAt(0);
            }
        }
        // An empty array or a time before the first entry seeks to time 0 at startPosition;
        // otherwise the index chosen by binarySearchFloor for timeUs supplies both time and
        // position, so positions must be at least as long as times.
        if (times.length != 0 && timeUs >= times[0]) {
            int index = MainThreadExecutor.binarySearchFloor(times, timeUs, true);
            SeekPoint point = new SeekPoint(times[index], positions[index]);
            return new SeekPoints(point, point);
        }
        SeekPoint startPoint = new SeekPoint(0, this.startPosition);
        return new SeekPoints(startPoint, startPoint);
    }

    @Override
    public final long length() {
        return durationUs;
    }

    @Override
    public final boolean isOpen() {
        return true;
    }
}
