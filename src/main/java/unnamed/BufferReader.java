/*
 * A reusable cursor: reset() swaps in a new array or limit and rewinds, reads advance position,
 * and setPosition keeps position within 0..limit.
 */
package unnamed;

/**
 * A byte array with a read position and a limit; reads big-endian values unless named otherwise.
 */
public final class BufferReader {
    public byte[] data;
    public int position;
    public int limit;

    public BufferReader() {
        this.data = new byte[0];
    }

    public BufferReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Rewinds to 0 and sets the limit, growing the array if it is too small. */
    public void reset(int limit) {
        // A new array is allocated only when the old one is too short, and it starts zeroed, so
        // old contents are not carried over.
        reset(limit, data.length < limit ? new byte[limit] : data);
    }

    /** Uses the given array with the given limit and rewinds to 0. */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // Position may equal limit, which marks the end with no bytes left.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    /** Same as {@link #setPosition(int)}. */
    public void seek(int position) {
        setPosition(position);
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    /** Copies {@code length} bytes into {@code buffer} from {@code offset} on. */
    public void readBytes(int offset, int length, byte[] buffer) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public long readUnsignedInt() {
        // Bytes FF FF FF FF read as 4294967295 here but as -1 from readInt.
        return readInt() & 0xFFFFFFFFL;
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8)
                | readUnsignedByte();
    }

    /** Same as {@link #readInt()}. */
    public int readIntValue() {
        return readInt();
    }

    public long readLong() {
        // The low half is read unsigned so its sign bit does not fill the high 32 bits with ones.
        return ((long) readInt() << 32) | readUnsignedInt();
    }

    public long readLittleEndianLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Byte i lands at bits 8i, so the first byte read is the least significant; bytes 01
            // 00 00 00 00 00 00 00 give 1.
            value |= (long) readUnsignedByte() << (8 * i);
        }
        return value;
    }
}
