/*
 * Pairs a byte array with the count of bytes read, kept apart from the array's length.
 */
package unnamed;

/** The bytes read from a source, and how many were read. */
public final class ByteData implements Payload {
    public final int count;
    public final byte[] bytes;

    public ByteData(int count, byte[] bytes) {
        this.count = count;
        this.bytes = bytes;
    }
}
