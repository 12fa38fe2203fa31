package unnamed;

import java.io.IOException;

/** Something bytes can be read from. */
public interface DataSourceBase {
    /**
     * Reads up to {@code length} bytes into {@code buffer} at {@code offset}. Returns the number read,
     * or -1 at the end of the input.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
