package unnamed;

import java.io.IOException;

/** A source of bytes read in order. */
public interface RawDataSource {
    /** Reads up to {@code length} bytes into {@code buffer}; -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
