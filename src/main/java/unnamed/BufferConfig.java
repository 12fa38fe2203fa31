/*
 * Plain mutable counts and positions, written and read directly with no checks and no defaults
 * beyond zero.
 */
package unnamed;

/** Sizes and positions shared by the time-stretching audio processor and its sample buffer. */
public final class BufferConfig {
    public int channelCount;
    public int quality;
    public int maxRequiredFrameCount;
    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int oldRatePosition;
    public int newRatePosition;
}
