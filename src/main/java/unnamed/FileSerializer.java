/*
 * Turns an input stream into a value and supplies the value used when no file exists yet; read may
 * throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads a value from a stream, and gives the value to use when there is no file. */
public interface FileSerializer {
    Object read(InputStream input) throws IOException;

    Object createDefault();
}
