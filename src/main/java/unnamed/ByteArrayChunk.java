/*
 * Wraps the caller's array without copying, so the caller must not change it afterwards; reads and
 * copies go straight to that array.
 */
package unnamed;

/** Byte string backed by a whole array that is never changed (protobuf LiteralByteString). */
public class ByteArrayChunk extends ByteString2 {
    protected final byte[] bytes;

    public ByteArrayChunk(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException();
        }
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, length);
    }

    /** Index in {@link #bytes} of the first byte of this string. */
    public int getOffset() {
        // Always 0 because the string covers the whole array from its start.
        return 0;
    }

    /** Byte at {@code index} without a range check. */
    public byte internalByteAt(int index) {
        // Same as byteAt here; the array's own bounds check still applies.
        return bytes[index];
    }
}
