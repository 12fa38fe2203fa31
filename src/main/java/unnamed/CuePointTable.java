package unnamed;

/** Seek map over consecutive chunks given by their sizes, byte offsets, durations and start times. */
public final class CuePointTable implements ChunkReader {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;
    public final long durationUs;

    public CuePointTable(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
        int length = sizes.length;
        this.durationUs = length > 0 ? durations[length - 1] + times[length - 1] : 0;
    }

    @Override
    public long length() {
        return durationUs;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public SeekPoints seekTo(long timeUs) {
        int index = MainThreadExecutor.binarySearchFloor(times, timeUs, true);
        SeekPoint point = new SeekPoint(times[index], offsets[index]);
        if (point.timeUs >= timeUs || index == times.length - 1) {
            return new SeekPoints(point, point);
        }
        return new SeekPoints(point, new SeekPoint(times[index + 1], offsets[index + 1]));
    }
}
