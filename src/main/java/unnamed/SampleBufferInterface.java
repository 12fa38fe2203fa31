/*
 * Per-encoding sample storage behind the time-stretching processor. Input is read in, pitch
 * periods are searched for, and frames are overlap-added, interpolated or down-sampled before the
 * result is written out. Capacities and counts are given in frames, and getBytesPerSample links
 * those to byte sizes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * The sample storage of the time-stretching audio processor, for one sample encoding: input,
 * output and pitch buffers and the operations on them.
 */
public interface SampleBufferInterface {
    /**
     * Byte width of one sample in this encoding.
     */
    int getBytesPerSample();

    void ensureOutputCapacity(int frameCount);

    void ensureInputCapacity(int frameCount);

    /** Returns the period, in frames, with the lowest difference between the two halves. */
    int findPitchPeriod(int skipIndex, int minPeriod, int maxPeriod);

    void interpolateFrame(int srcIndex, long srcPositionFrames, long newPositionFrames);

    void ensureWeightsCapacity(int frameCount);

    void overlapAdd(int contributionLength, int overlapLength, int rampingFrames, int skipMin, int skipMax);

    void downSample(int skipIndex, int periodLengthFrames);

    void readInput(int bytesWritten, ByteBuffer buffer);

    void clearFrames(int interpolationStartIndex, int interpolationNumFrames);

    int findAveragePeriod(int minPeriod, int maxPeriod);

    void writeOutput(int framesToOutput, ByteBuffer buffer);

    boolean isPeriodStable();

    void resetRatios();

    void savePreviousRatio();

    Object getWeights();

    Object getOutput();

    Object getSamples();
}
