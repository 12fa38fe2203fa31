/*
 * Keeps a reference to the array it serves, set once at construction.
 */
package unnamed;

/** {@link DataSource} over a byte array held in memory. */
public final class ByteArraySource implements DataSource {
    public final byte[] data;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }
}
