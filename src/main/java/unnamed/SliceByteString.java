/*
 * A view of length bytes starting at offset in a shared array. The constructor checks the range,
 * byteAt checks the index against the slice, and internalByteAt adds offset without any check.
 */
package unnamed;


public final class SliceByteString extends ByteArrayChunk {
    public final int offset;
    public final int length;

    public SliceByteString(int offset, int length, byte[] bytes) {
        super(bytes);
        ByteString2.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        ByteString2.checkIndex(i, this.length);
        int i2 = this.offset + i;
        return this.bytes[i2];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void copyToInternal(byte[] bArr, int i, int i2, int i3) {
        // i is relative to the slice and is shifted by offset, i2 is the destination offset and i3
        // the byte count.
        System.arraycopy(this.bytes, this.offset + i, bArr, i2, i3);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte internalByteAt(int i) {
        int i2 = this.offset + i;
        return this.bytes[i2];
    }
}
