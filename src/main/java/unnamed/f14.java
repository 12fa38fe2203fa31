/*
 * Reads bits from a byte array at a bit position that every read and skip advances. Only the array
 * index is bounds-checked, so reading past the end throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/** Reads a byte array bit by bit, most significant bit first. */
public final class f14 {
    public final byte[] data;
    public int position;

    public f14(byte[] data) {
        this.data = data;
    }

    /** Bits left to read. */
    public int b() {
        return data.length * 8 - position;
    }

    /** Skips n bits. */
    public void f(int n) {
        position += n;
    }

    /** Reads one bit. */
    public boolean g() {
        return h(1) == 1;
    }

    /** Reads n bits (at most 32) as an unsigned value. */
    public int h(int n) {
        int v = 0;
        for (int i = 0; i < n; i++, position++) {
            // The byte is position >> 3 and the bit within it is 7 - (position & 7). Position 10
            // therefore reads byte 1, bit 5, the third bit from the top.
            v = (v << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        // With n = 32 the first bit read lands in the sign bit of the int.
        return v;
    }
}
