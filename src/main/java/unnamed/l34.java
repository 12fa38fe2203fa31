/*
 * A cursor over a byte array. Each read assembles a big-endian value from a at position b and then
 * advances b. Nothing checks the length, so a read past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/** A byte array read front to back, big-endian; b is the read position. */
public final class l34 {
    public byte[] a;
    public int b;

    public l34(byte[] data) {
        this.a = data;
    }

    /** Skips n bytes. */
    public void E(int n) {
        b += n;
    }

    /** Reads an unsigned 24-bit integer. */
    public int M() {
        // Each & 0xff stops sign extension, so bytes 01 02 03 give 0x010203, which is 66051.
        int v = ((a[b] & 0xff) << 16) | ((a[b + 1] & 0xff) << 8) | (a[b + 2] & 0xff);
        b += 3;
        return v;
    }

    /** Reads a signed 64-bit integer. */
    public long d() {
        long v = 0;
        // The mask is applied in long arithmetic. After eight shifts the first byte's top bit is
        // the sign bit, so eight FF bytes read as -1.
        for (int i = 0; i < 8; i++) v = (v << 8) | (a[b + i] & 0xffL);
        b += 8;
        return v;
    }
}
