/*
 * Immutable FLAC stream info; the duration is derived from the total sample count and the sample
 * rate.
 */
package unnamed;

/** Stream info of a FLAC stream: sample rate, total sample count and the seek table, if any. */
public final class SampleIndex {
    public final int sampleRate;
    public final long totalSamples;
    public final PanelActions seekTable;

    public SampleIndex(int sampleRate, long totalSamples, PanelActions seekTable) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
    }

    /** Returns the duration in microseconds, or -9223372036854775807 when the sample count is unknown (0). */
    public long getDurationUs() {
        // Multiplying before dividing keeps precision: 441000 samples at 44100 Hz give 10000000
        // us.
        return totalSamples == 0 ? -9223372036854775807L : totalSamples * 1000000L / sampleRate;
    }
}
