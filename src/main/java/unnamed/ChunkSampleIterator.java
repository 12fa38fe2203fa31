package unnamed;

/**
 * Iterates chunks, pairing each chunk offset with the samples-per-chunk value of the
 * sample-to-chunk entry that covers it. Must be iterated on sequentially to work correctly.
 */
public final class ChunkSampleIterator {
    public final BufferReader stsc;
    public final BufferReader stsz;
    public final boolean use64BitOffsets;
    public final int sampleCount;

    public long chunkOffset;

    public int samplesPerChunk;
    public int remainingEntries;
    public int nextSampleStart;

    public int sampleIndex;

    public ChunkSampleIterator(BufferReader stsc, BufferReader stsz, boolean use64BitOffsets)
            throws BoxParseException {
        this.stsc = stsc;
        this.stsz = stsz;

        this.use64BitOffsets = use64BitOffsets;

        // Offset 12 skips the box header and the version/flags word, landing on the entry count.
        stsz.seek(12);
        sampleCount = stsz.readInt();

        // Check first_chunk is 1;
        stsc.seek(12);
        remainingEntries = stsc.readInt();
        // Leaves stsc just past the first entry's first_chunk, where nextSample expects it.
        Preconditions.checkArgument("first_chunk must be 1", stsc.readIntValue() == 1);

        // Starts at -1 so the first call lands on 0, matches nextSampleStart 0 and loads the first
        // entry.
        sampleIndex = -1;
    }

    public final boolean nextSample() {
        sampleIndex += 1;
        if (sampleIndex == sampleCount) {
            return false;
        }
        chunkOffset = use64BitOffsets ? stsz.readLong() : stsz.readUnsignedInt();
        if (sampleIndex == nextSampleStart) {
            samplesPerChunk = stsc.readInt();
            // Skips the sample description index.
            stsc.skipBytes(4);
            remainingEntries -= 1;
            // 0-based index where the next entry starts, or -1 when none remain
            nextSampleStart = remainingEntries > 0 ? (-1 + stsc.readInt()) : -1;
        }
        return true;
    }
}
