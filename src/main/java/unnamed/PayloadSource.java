/*
 * Gives a source's data whole, either as null or as an exception on failure, or as a stream whose
 * bytes read so far count() reports.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A source whose data can be read whole or as a stream. */
public interface PayloadSource {
    /** All of the data, or null when reading fails. */
    Payload readOrNull();

    InputStream openStream();

    /** How many bytes the stream last opened has given. */
    int count();

    Payload readAll() throws IOException;
}
