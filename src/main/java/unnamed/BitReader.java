/*
 * Tracks a bit offset into data that may not pass byteLimit bytes, which can be fewer than the
 * array holds; reads shift bits in one at a time, skips move the offset without reading.
 */
package unnamed;

/** Reads a byte array bit by bit, most significant bit first. */
public final class BitReader {
    private final byte[] data;
    private final int byteLimit;
    private int bitPosition;

    public BitReader(int byteLimit, byte[] data) {
        this.byteLimit = byteLimit;
        this.data = data;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    /** Reads up to 32 bits as an int. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int byteIndex = bitPosition >> 3;
            if (byteIndex >= byteLimit) {
                throw new IllegalStateException("read past " + byteLimit + " bytes");
            }
            // Takes bit 7 - (bitPosition mod 8) of the current byte, so bits come high to low; for
            // byte 0xA0, readBits(3) yields 101, which is 5.
            value = (value << 1) | ((data[byteIndex] >> (7 - (bitPosition & 7))) & 1);
            bitPosition++;
        }
        return value;
    }

    /** Skips one bit; the parser calls it for single flags it does not keep. */
    public void align() {
        skipBits(1);
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
        // Checked after moving, so ending exactly at the limit is allowed, and on a throw the
        // offset is already past it.
        if (bitPosition > byteLimit * 8) {
            throw new IllegalStateException("skipped past " + byteLimit + " bytes");
        }
    }
}
