/*
 * Exposes a RawDataSource as a payload, either read fully into memory or as a stream whose byte
 * count can be queried. Every read or open wraps the source in a new CachingInputStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamDataSource implements PayloadSource {
    public final RawDataSource source;
    public CachingInputStream inputStream;

    public StreamDataSource(RawDataSource source) {
        this.source = source;
    }

    /**
     * Reads the whole source into memory.
     */
    public static ByteData readFully(RawDataSource source) throws IOException {
        CachingInputStream s = new CachingInputStream(source);
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until read returns a negative length; the result pairs the
        // bytes with the stream's own count.
        byte[] b = new byte[4096];
        while (true) {
            int length = s.read(b, 0, 4096);
            if (length < 0) {
                break;
            } else {
                r.write(b, 0, length);
            }
        }
        byte[] bytes = r.toByteArray();
        int count = s.count;
        return new ByteData(count, bytes);
    }

    @Override
    public final Payload readOrNull() {
        try {
            return readFully(source);
        } catch (IOException e) {
            Errors.log("IOException converting stream to byte array: ", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public final InputStream openStream() {
        CachingInputStream cachingInputStream = new CachingInputStream(source);
        inputStream = cachingInputStream;
        return cachingInputStream;
    }

    @Override
    public final int count() {
        // Reports the stream from the last openStream call; before any openStream, inputStream is
        // null.
        CachingInputStream cachingInputStream = inputStream;
        int i = cachingInputStream.count;
        return i;
    }

    @Override
    public final Payload readAll() throws IOException {
        return readFully(source);
    }
}
