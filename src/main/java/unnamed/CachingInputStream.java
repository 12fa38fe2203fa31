/*
 * Adapts a RawDataSource to InputStream and adds every byte it delivers to count; the single-byte
 * read goes through the bulk read, so both paths are counted.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An input stream over a {@link RawDataSource} that counts the bytes read ({@link #count}). */
public final class CachingInputStream extends InputStream {
    public final RawDataSource source;
    public int count;

    public CachingInputStream(RawDataSource source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masks to 0–255 so a data byte of 0xFF is not taken for end of stream.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = source.read(buffer, offset, length);
        // Only positive results are added, so -1 at end of stream leaves count unchanged.
        if (n > 0) {
            count += n;
        }
        return n;
    }
}
