/*
 * Answers length, seekability and seek points in one of three ways chosen by type. Type 0 reads a
 * sample index with a seek table, type 1 returns fixed points built by the second constructor, and
 * any other type asks each segment of a composite map and keeps the earliest result. data holds
 * the object that the type needs and is cast in each method.
 */
package unnamed;

public class SeekMapAdapter implements ChunkReader {
    public final int type;
    public final Object data;
    public final long timeOffsetUs;

    public SeekMapAdapter(Object data, long timeOffsetUs, int type) {
        this.type = type;
        this.data = data;
        this.timeOffsetUs = timeOffsetUs;
    }

    public SeekMapAdapter(long timeOffsetUs, long durationUs) {
        this.type = 1;
        this.timeOffsetUs = timeOffsetUs;
        // A zero second argument gives the start point; otherwise one point at time 0 with that
        // argument as its position.
        SeekPoint seekPoint = durationUs == 0L ? SeekPoint.START : new SeekPoint(0L, durationUs);
        this.data = new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isOpen() {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final long length() {
        switch (this.type) {
            case 0:
                return ((SampleIndex) this.data).getDurationUs();
            case 1:
                return this.timeOffsetUs;
            default:
                return this.timeOffsetUs;
        }
    }

    @Override
    public final SeekPoints seekTo(long j) {
        int type = this.type;
        Object obj = this.data;
        int i = 1;
        switch (type) {
            case 0:
                SampleIndex sampleIndex = (SampleIndex) obj;
                PanelActions panelActions = sampleIndex.seekTable;
                panelActions.getClass();
                String str = MainThreadExecutor.LABEL;
                long j2 = sampleIndex.sampleRate;
                // The time in microseconds becomes a sample number clamped to 0..totalSamples-1;
                // at 44100 Hz, 1000000 µs gives sample 44100.
                long max = Math.max(0L, Math.min((j2 * j) / 1000000, sampleIndex.totalSamples - 1));
                long[] jArr = (long[]) panelActions.sampleNumbers;
                int s = MainThreadExecutor.binarySearchFloor(jArr, max, false);
                // A result of -1 means no matching entry, so the seek goes to sample 0 at offset
                // 0.
                long western = s == -1 ? 0L : jArr[s];
                long weak = s == -1 ? 0L : ((long[]) panelActions.offsets)[s];
                long j3 = sampleIndex.sampleRate;
                long j4 = (western * 1000000) / j3;
                long j5 = this.timeOffsetUs;
                SeekPoint seekPoint = new SeekPoint(j4, weak + j5);
                // With table entries 0, 40960 and 81920 at 44100 Hz, sample 44100 lands on 40960,
                // which is 928798 µs; that differs from the request, so it is paired with the next
                // entry at 1857596 µs.
                if (j4 == j || s == jArr.length - 1) {
                    return new SeekPoints(seekPoint, seekPoint);
                }
                int next = s + 1;
                return new SeekPoints(seekPoint,
                        new SeekPoint((jArr[next] * 1000000) / j3, ((long[]) panelActions.offsets)[next] + j5));
            case 1:
                return (SeekPoints) obj;
            default:
                // segments[0] is read first, so an empty segment array throws; ties keep the
                // earlier segment because only a strictly smaller first position replaces the
                // choice.
                CompositeSeekMap compositeSeekMap = (CompositeSeekMap) obj;
                SeekPoints a = compositeSeekMap.segments[0].getSeekPoints(j);
                while (true) {
                    SeekMap[] seekSegmentArr = compositeSeekMap.segments;
                    if (i < seekSegmentArr.length) {
                        SeekPoints a2 = seekSegmentArr[i].getSeekPoints(j);
                        if (a2.first.position < a.first.position) {
                            a = a2;
                        }
                        i++;
                    } else {
                        return a;
                    }
                }
        }
    }
}
