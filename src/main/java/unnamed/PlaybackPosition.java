/*
 * Holds a time window, a duration, the current position and a speed index, plus its own
 * PositionTracker and seek state.
 */
package unnamed;

public final class PlaybackPosition {
    /**
     * UNSET uses the same sentinel for all four times, with speed index 0.
     */
    public static final PlaybackPosition UNSET = new PlaybackPosition(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0);
    public final PositionTracker tracker;
    public final long minTimeUs;
    public final long maxTimeUs;
    public final long durationUs;
    public long positionUs;
    public int speedIndex;
    public long pendingSeekUs;
    public boolean seeking;

    public PlaybackPosition(long minTimeUs, long maxTimeUs, long durationUs, long positionUs, int speedIndex) {
        this.minTimeUs = minTimeUs;
        this.maxTimeUs = maxTimeUs;
        this.durationUs = durationUs;
        this.positionUs = positionUs;
        this.speedIndex = speedIndex;
        this.tracker = new PositionTracker();
        // No seek is pending until pendingSeekUs is set, and seeking starts false.
        this.pendingSeekUs = -9223372036854775807L;
    }
}
