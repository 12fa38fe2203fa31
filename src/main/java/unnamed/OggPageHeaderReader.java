/*
 * Parses an Ogg page header from an ExtractorInput by peeking, leaving the read position
 * unchanged, and stores the result in public fields. skipToNextPage advances the read position
 * byte by byte until a capture pattern or the limit. readHeader then peeks the 27-byte fixed
 * header and the lacing table. The caller skips headerSize and reads payloadSize bytes itself.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageHeaderReader {

    public int type;

    public long granulePosition;

    public int pageSegmentCount;

    public int headerSize;

    public int payloadSize;

    /**
     * Sized 255 because the segment count is a single unsigned byte.
     */
    public final int[] laceValues = new int[255];
    public final BufferReader scratch = new BufferReader(255);

    public final boolean skipToNextPage(ExtractorInput input, long limit) throws IOException {
        // Requires no pending peeked bytes, because the scan mixes peeking and skipping.
        BitMathUtils.checkCondition(input.getPeekPosition() == input.getPosition());
        scratch.reset(4);
        while (true) {
            // A limit of -1 means unbounded; otherwise the four pattern bytes must fit before the
            // limit.
            if (limit == -1 || input.getPeekPosition() + 4 < limit) {
                boolean found = false;
                try {
                    found = input.peekFully(scratch.data, 0, 4, true);
                } catch (EOFException unused) {
                }
                if (!found) {
                    break;
                }
                scratch.setPosition(0);
                // "OggS" capture pattern
                if (scratch.readUnsignedInt() == 1332176723) {
                    input.resetPeekPosition();
                    return true;
                }
                input.skipFully(1);
            } else {
                break;
            }
        }
        // With no pattern found, skips the remaining bytes up to the limit or the end of input
        // before returning false.
        do {
            if (limit != -1 && input.getPeekPosition() >= limit) {
                break;
            }
        } while (input.skipByte() != -1);
        return false;
    }

    public final boolean readHeader(ExtractorInput input, boolean quiet) throws IOException {
        // Cleared first so a failed read leaves zeros rather than the previous page's values.
        type = 0;
        granulePosition = 0L;
        pageSegmentCount = 0;
        headerSize = 0;
        payloadSize = 0;
        scratch.reset(27);
        boolean success = false;
        try {
            success = input.peekFully(scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (quiet) {
                return false;
            }
            throw e;
        }
        // "OggS" capture pattern
        if (!success || scratch.readUnsignedInt() != 1332176723) {
            return false;
        }
        if (scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw BoxParseException.create("unsupported bit stream revision");
        }
        type = scratch.readUnsignedByte();
        granulePosition = scratch.readLittleEndianLong();
        // Skips the stream serial number, page sequence number and checksum, none of which are
        // kept.
        scratch.readInt();
        scratch.readInt();
        scratch.readInt();
        pageSegmentCount = scratch.readUnsignedByte();
        // E.g. 3 segments give a 30-byte header.
        headerSize = pageSegmentCount + 27;
        scratch.reset(pageSegmentCount);
        try {
            success = input.peekFully(scratch.data, 0, pageSegmentCount, quiet);
        } catch (EOFException e) {
            if (quiet) {
                return false;
            }
            throw e;
        }
        if (!success) {
            return false;
        }
        for (int i = 0; i < pageSegmentCount; i++) {
            int lacingValue = scratch.readUnsignedByte();
            laceValues[i] = lacingValue;
            // The payload length is the sum of the lacing values, e.g. 255, 255 and 10 give 520.
            payloadSize += lacingValue;
        }
        return true;
    }
}
