/*
 * Answers seek requests over tracks whose sample tables hold timestamps and byte offsets. seekTo
 * picks, in the track at periodIndex, the sync sample at or before the requested time (else the
 * first one after it), plus the next later sync sample as a second point. Each point's offset is
 * then lowered to the smallest offset any other track needs at that time, so reading from it
 * covers all tracks. length returns the fixed duration, and isOpen always reports true.
 */
package unnamed;

public final class SegmentSeekMap implements ChunkReader {
    public final long durationUs;
    public final int periodIndex;
    public final SampleTrack[] periods;

    public SegmentSeekMap(long durationUs, SampleTrack[] periods, int periodIndex) {
        this.durationUs = durationUs;
        this.periods = periods;
        this.periodIndex = periodIndex;
    }

    @Override
    public final long length() {
        return this.durationUs;
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final SeekPoints seekTo(long timeUs) {
        SampleTrack[] tracks = this.periods;
        int length = tracks.length;
        SeekPoint start = SeekPoint.START;
        if (length == 0) {
            return new SeekPoints(start, start);
        }
        // -9223372036854775807L marks an unset time
        long secondTimeUs = -9223372036854775807L;
        int index = this.periodIndex;
        long firstOffset = Long.MAX_VALUE;
        long secondOffset = -1;
        // periodIndex -1 means no primary track: the requested time is used unchanged, and the
        // first offset comes only from the other tracks, starting from Long.MAX_VALUE.
        if (index != -1) {
            TrackSampleTable table = tracks[index].sampleTable;
            int sample = table.indexOfEarlierSyncSample(timeUs);
            if (sample == -1) {
                sample = table.indexOfLaterSyncSample(timeUs);
            }
            if (sample == -1) {
                return new SeekPoints(start, start);
            }
            long[] timestamps = table.timestampsUs;
            long sampleTimeUs = timestamps[sample];
            long[] offsets = table.offsets;
            firstOffset = offsets[sample];
            // A second point is offered only when the chosen sample lies strictly before the
            // requested time and is not the last sample; for example, sync samples at 0 and
            // 2000000 µs with a request at 1500000 give points at 0 and 2000000.
            if (sampleTimeUs < timeUs && sample < table.sampleCount - 1) {
                int laterSample = table.indexOfLaterSyncSample(timeUs);
                if (laterSample != -1 && laterSample != sample) {
                    secondOffset = offsets[laterSample];
                    secondTimeUs = timestamps[laterSample];
                }
            } else {
                secondTimeUs = -9223372036854775807L;
            }
            // The other tracks are aligned to the chosen sync sample's time, not to the requested
            // time.
            timeUs = sampleTimeUs;
        }
        // Moves both seek positions back to the earliest offset over all other tracks
        for (int i = 0; i < tracks.length; i++) {
            if (i != index) {
                TrackSampleTable otherTable = tracks[i].sampleTable;
                long[] otherOffsets = otherTable.offsets;
                int otherSample = otherTable.indexOfEarlierSyncSample(timeUs);
                if (otherSample == -1) {
                    otherSample = otherTable.indexOfLaterSyncSample(timeUs);
                }
                if (otherSample != -1) {
                    firstOffset = Math.min(otherOffsets[otherSample], firstOffset);
                }
                if (secondTimeUs != -9223372036854775807L) {
                    int secondSample = otherTable.indexOfEarlierSyncSample(secondTimeUs);
                    if (secondSample == -1) {
                        secondSample = otherTable.indexOfLaterSyncSample(secondTimeUs);
                    }
                    if (secondSample != -1) {
                        secondOffset = Math.min(otherOffsets[secondSample], secondOffset);
                    }
                }
            }
        }
        SeekPoint firstPoint = new SeekPoint(timeUs, firstOffset);
        if (secondTimeUs == -9223372036854775807L) {
            return new SeekPoints(firstPoint, firstPoint);
        }
        return new SeekPoints(firstPoint, new SeekPoint(secondTimeUs, secondOffset));
    }
}
