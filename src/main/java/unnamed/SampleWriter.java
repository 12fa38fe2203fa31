package unnamed;

public final class SampleWriter {
    public final SampleSink output;
    public long baseTimeUs;
    public long lastTimeUs;
    public int nalType;
    public boolean keyFrame;
    public boolean waitingForStart;
    public boolean hasSyncFrame;
    public int bufferOffset;

    public SampleWriter(SampleSink output) {
        this.output = output;
    }

    /**
     * Checks whether the first byte will be within the provided byte limit, assuming that the scan position of
     * the first byte would be at the provided searchOffset. If the byte limit falls first, sets the state
     * appropriately to reflect the difference.
     */
    public final void scanFirstByte(int searchOffset, int byteLimit, byte[] sampleData) {
        if (waitingForStart) {
            int absoluteFirstByteOffset = searchOffset + 1;
            int remainingBytesToFirstByte = absoluteFirstByteOffset - bufferOffset;
            // If the first byte is in the current buffer, set the key-frame state.
            if (remainingBytesToFirstByte < byteLimit) {
                // Only the top two bits count. Example: 0x3F gives 0 and a key frame; 0x40 gives
                // 1.
                int sequenceHeaderId = (sampleData[remainingBytesToFirstByte] & 0xC0) >> 6;
                keyFrame = sequenceHeaderId == 0;
                waitingForStart = false;
            } else {
                // Otherwise bufferOffset += byteLimit - searchOffset.
                bufferOffset += byteLimit - searchOffset;
            }
        }
    }

    /**
     * Writes the pending sample's metadata to the sample output.
     *
     * @param presentationTimeUs Value the pending sample is measured against.
     * @param offset             Offset passed on with the sample metadata.
     * @param ready              Whether the sample may be written.
     */
    public final void writeSample(long presentationTimeUs, int offset, boolean ready) {
        // Writing requires baseTimeUs to have been set; the value -9223372036854775807 fails the
        // state check before anything is written.
        BitMathUtils.checkState(baseTimeUs != -9223372036854775807L);
        // Metadata goes out only for type 182 after a sync frame, when the caller allows it. It
        // carries baseTimeUs as the time and the gap since lastTimeUs, cast to int, as the
        // duration.
        if (nalType == 182 && ready && hasSyncFrame) {
            long sampleDurationUs = presentationTimeUs - lastTimeUs;
            int sampleFlags = keyFrame ? 1 : 0;
            output.sampleMetadata(baseTimeUs, sampleFlags, (int) sampleDurationUs, offset, null);
        }
        // Type 179 leaves lastTimeUs unchanged, so the next duration still measures from the
        // previous other unit.
        if (nalType != 179) {
            lastTimeUs = presentationTimeUs;
        }
    }
}
