/*
 * Float storage and kernels for a pitch-period processor: interleaved input samples, output
 * samples and a weights buffer, each grown on demand by ensureCapacity, plus a per-frame averages
 * array for down-sampled period search. Frame counts, positions and the channel count come from
 * the shared BufferConfig, so params must be current before these methods run. findPeriod leaves
 * lowRatio and highRatio behind as side effects, which isPeriodStable, savePreviousRatio and
 * resetRatios then read or clear. A period search must therefore run before the stability check.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleBuffer implements SampleBufferInterface {
        public final BufferConfig params;
        /**
         * Holds one value per down-sampled block, filled by downSample; it keeps its constructor
         * size.
         */
        public final float[] averages;
        public float[] samples;
        public float[] output;
        public float[] weights;
        public double lowRatio;
        public double highRatio;
        /**
         * The low ratio from the previous search, which isPeriodStable compares against.
         */
        public double previousLowRatio;

        public SampleBuffer(BufferConfig params) {
            this.params = params;
            this.averages = new float[params.maxRequiredFrameCount];
            // The three interleaved arrays start at maxRequiredFrameCount frames times the channel
            // count.
            int n = params.maxRequiredFrameCount * params.channelCount;
            this.samples = new float[n];
            this.output = new float[n];
            this.weights = new float[n];
        }

        @Override
        public int getBytesPerSample() {
            // Samples are 32-bit floats, so each takes 4 bytes.
            return 4;
        }

        @Override
        public void ensureOutputCapacity(int frameCount) {
            // Grows output so that outputFrameCount plus frameCount frames fit.
            this.output = ensureCapacity(this.output, params.outputFrameCount, frameCount);
        }

        @Override
        public void ensureInputCapacity(int frameCount) {
            this.samples = ensureCapacity(this.samples, params.inputFrameCount, frameCount);
        }

        @Override
        public int findPitchPeriod(int skipIndex, int minPeriod, int maxPeriod) {
            return findPeriod(skipIndex, minPeriod, maxPeriod, this.samples);
        }

        @Override
        public void interpolateFrame(int srcIndex, long srcPositionFrames, long newPositionFrames) {
            for (int i = 0; i < params.channelCount; i++) {
                // a is frame srcIndex of weights and b is the frame right after it, in the same
                // channel.
                float a = this.weights[srcIndex * params.channelCount + i];
                float b = this.weights[srcIndex * params.channelCount + i + params.channelCount];
                long firstFrameFraction = params.newRatePosition * srcPositionFrames;
                long secondFrameFraction = newPositionFrames * (params.oldRatePosition + 1);
                long ratio = secondFrameFraction - firstFrameFraction;
                // This simplifies to newPositionFrames, since n * (o + 1) - o * n = n, so the
                // output is a linear blend, e.g. width 4, ratio 1, a 1.0, b 0.0 gives 0.25; it
                // lands in frame outputFrameCount of output.
                long width = secondFrameFraction - params.oldRatePosition * newPositionFrames;
                output[params.outputFrameCount * params.channelCount + i] =
                        (ratio * a + (width - ratio) * b) / width;
            }
        }

        @Override
        public void ensureWeightsCapacity(int frameCount) {
            this.weights = ensureCapacity(this.weights, params.pitchFrameCount, frameCount);
        }

        @Override
        public void overlapAdd(int contributionLength, int overlapLength, int rampingFrames, int skipMin, int skipMax) {
            // The outer loop walks the interleaved lanes, and the inner loop steps by
            // overlapLength so each index stays in one lane.
            for (int i = 0; i < overlapLength; i++) {
                int rampingIndex = skipMin * overlapLength + i;
                int startingIndex = rampingFrames * overlapLength + i;
                int skippingIndex = skipMax * overlapLength + i;
                for (int j = 0; j < contributionLength; j++) {
                    // The weight moves linearly from the first source to the second, e.g.
                    // contributionLength 4 and j 1 give 3/4 of samples[rampingIndex] plus 1/4 of
                    // samples[skippingIndex].
                    output[startingIndex] =
                            (samples[rampingIndex] * (contributionLength - j)
                                    + samples[skippingIndex] * j)
                                    / contributionLength;
                    startingIndex += overlapLength;
                    rampingIndex += overlapLength;
                    skippingIndex += overlapLength;
                }
            }
        }

        @Override
        public void downSample(int skipIndex, int periodLengthFrames) {
            // Fills maxRequiredFrameCount / periodLengthFrames entries; periodLengthFrames is a
            // divisor, so it must be positive.
            for (int i = 0; i < params.maxRequiredFrameCount / periodLengthFrames; i++) {
                double sampleAverageAtESignal = 0.0;
                for (int j = 0; j < periodLengthFrames * params.channelCount; j++) {
                    sampleAverageAtESignal +=
                            samples[i * periodLengthFrames * params.channelCount + skipIndex * params.channelCount + j];
                }
                // Averages one block over all its channels, e.g. a period of 2 with 2 channels
                // averages 4 samples into one entry.
                averages[i] = (float) (sampleAverageAtESignal / (periodLengthFrames * params.channelCount));
            }
        }

        @Override
        public void readInput(int bytesWritten, ByteBuffer buffer) {
            // Appends bytesWritten / 4 floats after the inputFrameCount frames already held, so
            // the room ensureInputCapacity gives must be there. The float view has its own
            // position, so the byte buffer is advanced by hand below.
            buffer.asFloatBuffer().get(samples, params.inputFrameCount * params.channelCount, bytesWritten / 4);
            ((Buffer) buffer).position(buffer.position() + bytesWritten);
        }

        @Override
        public void clearFrames(int interpolationStartIndex, int interpolationNumFrames) {
            for (int i = 0; i < interpolationNumFrames * params.channelCount; i++) {
                // interpolationStartIndex is used as a sample index, not a frame index, while the
                // count is frames times channels.
                samples[interpolationStartIndex + i] = 0;
            }
        }

        @Override
        public int findAveragePeriod(int minPeriod, int maxPeriod) {
            // Searches the down-sampled averages from index 0, and also overwrites the stored
            // ratios.
            return findPeriod(0, minPeriod, maxPeriod, averages);
        }

        @Override
        public void writeOutput(int framesToOutput, ByteBuffer buffer) {
            // Copies the first framesToOutput frames of output; the next line advances the byte
            // buffer by 4 bytes per sample.
            buffer.asFloatBuffer().put(output, 0, framesToOutput * params.channelCount);
            ((Buffer) buffer).position(buffer.position() + framesToOutput * 4 * params.channelCount);
        }

        @Override
        public boolean isPeriodStable() {
            // True only when the best ratio is nonzero, quality is nonzero, the worst ratio is at
            // most three times the best, and 2 * lowRatio exceeds 3 * previousLowRatio, e.g. low
            // 0.1 with previous 0.05 passes, since 0.2 > 0.15.
            return lowRatio != 0.0
                    && params.quality != 0
                    && !(highRatio > 3.0 * lowRatio)
                    && !(2.0 * lowRatio <= 3.0 * previousLowRatio);
        }

        @Override
        public void resetRatios() {
            previousLowRatio = 0.0;
            lowRatio = 0.0;
            highRatio = 0.0;
        }

        @Override
        public void savePreviousRatio() {
            previousLowRatio = lowRatio;
        }

        @Override
        public Object getWeights() {
            return weights;
        }

        @Override
        public Object getOutput() {
            return output;
        }

        @Override
        public Object getSamples() {
            return samples;
        }

        /**
         * Callers must store the returned array, since it may be a new one.
         */
        public float[] ensureCapacity(float[] input, int currentFrames, int numNewFrames) {
            int capacityFrames = input.length / params.channelCount;
            if (currentFrames + numNewFrames <= capacityFrames) {
                return input;
            }
            // Existing samples are kept and new slots are zero; e.g. a capacity of 100 frames with
            // 90 in use and 20 new gives 150 + 20 = 170 frames.
            return Arrays.copyOf(input, ((capacityFrames * 3) / 2 + numNewFrames) * params.channelCount);
        }

        /**
         * For each candidate period, sums the absolute differences between the block at skipIndex
         * and the block shifted by period, and returns the period with the lowest sum per period.
         */
        public int findPeriod(int skipIndex, int minPeriod, int maxPeriod, float[] samples) {
            // Starting at period 0 with minDiff 1.0 lets the first positive period win the low
            // test, since 0 * sum < 1.0 * period; if minPeriod exceeds maxPeriod it stays 0 and
            // lowRatio becomes infinity.
            int lowestEnergyPeriod = 0;
            double minDiff = 1.0;
            // Starting at 255 with maxDiff 0 lets any positive first sum win the high test.
            int highestEnergyPeriod = 255;
            double maxDiff = 0.0;
            for (int period = minPeriod; period <= maxPeriod; period++) {
                double differenceSum = 0.0;
                for (int i = 0; i < period; i++) {
                    differenceSum +=
                            Math.abs(
                                    samples[skipIndex * params.channelCount + i]
                                            - samples[skipIndex * params.channelCount + period + i]);
                }

                // Cross-multiplied comparisons of differenceSum / period against the best
                // ratios found so far.
                if (differenceSum * highestEnergyPeriod > maxDiff * period) {
                    maxDiff = differenceSum;
                    highestEnergyPeriod = period;
                }
                // e.g. a sum of 10 at period 5 (ratio 2) beats a stored 12 at period 4 (ratio 3),
                // since 10 * 4 < 12 * 5.
                if (differenceSum * lowestEnergyPeriod < minDiff * period) {
                    minDiff = differenceSum;
                    lowestEnergyPeriod = period;
                }
            }
            this.lowRatio = minDiff / lowestEnergyPeriod;
            this.highRatio = maxDiff / highestEnergyPeriod;
            return lowestEnergyPeriod;
        }
    }
