/*
 * Encodes protobuf fields into the first limit bytes of a caller's array. It keeps one write
 * position and throws IOException once that position reaches limit. The static size methods let a
 * caller size the array first. After writing, checkFull confirms that exactly limit bytes were
 * used.
 */
package unnamed;

import java.io.IOException;

/** Writes protobuf wire format into a byte array (protobuf CodedOutputStream.ArrayEncoder). */
public final class CodedWriter {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private final int limit;
    private int position;

    /** A writer of the first {@code limit} bytes of {@code buffer}. */
    public CodedWriter(int limit, byte[] buffer) {
        // The OR is negative when limit is negative or exceeds the length. For example, length 10
        // and limit 12 give -2 and throw.
        if ((limit | (buffer.length - limit)) < 0) {
            throw new IllegalArgumentException(
                    "Array range is invalid. Buffer.length=" + buffer.length + ", limit=" + limit);
        }
        this.buffer = buffer;
        this.limit = limit;
    }

    public static int varintSize(long value) {
        // Derives the varint byte count from the bit length. For 300, 55 leading zeros give
        // (640-495)>>>6 = 2. Zero gives 1, and any negative value gives 10.
        return (640 - Long.numberOfLeadingZeros(value) * 9) >>> 6;
    }

    public static int tagSize(int fieldNumber) {
        // The mask keeps a tag whose top bit is set at 5 bytes rather than 10. Field 16 gives tag
        // 128, which takes 2 bytes.
        return varintSize((long) (fieldNumber << 3) & 0xFFFFFFFFL);
    }

    public static int bytesFieldSize(int fieldNumber, ByteString2 value) {
        int length = value.size();
        return tagSize(fieldNumber) + varintSize(length) + length;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint(((long) ((fieldNumber << 3) | wireType)) & 0xFFFFFFFFL);
    }

    public void writeVarint(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint(value);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED32);
        for (int i = 0; i < 4; i++) {
            writeRawByte(value >>> (8 * i));
        }
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >>> (8 * i)));
        }
    }

    public void writeBytes(int fieldNumber, ByteString2 value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        int length = value.size();
        writeRawVarint(length);
        // Room is checked before the copy so the array is never overrun. The tag and length bytes
        // may already have been written when this throws.
        if (length > limit - position) {
            throw outOfSpace();
        }
        value.copyToInternal(buffer, 0, position, length);
        position += length;
    }

    /** Throws unless exactly {@code limit} bytes were written. */
    public void checkFull() {
        if (position != limit) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    private void writeRawVarint(long value) throws IOException {
        // Emits 7 bits at a time, low first, with 0x80 marking that more bytes follow. For
        // example, 300 becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawByte(int value) throws IOException {
        if (position >= limit) {
            throw outOfSpace();
        }
        // The cast keeps only the low 8 bits. This is what lets the fixed-width writers pass
        // shifted values unmasked, with the bytes coming out little-endian.
        buffer[position++] = (byte) value;
    }

    private IOException outOfSpace() {
        return new IOException("CodedOutputStream was writing to a flat byte array and ran out of space. (pos: "
                + position + ", limit: " + limit + ")");
    }
}
