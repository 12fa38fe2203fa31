/*
 * Implementations may throw IOException; both arguments are passed as untyped Objects.
 */
package unnamed;

import java.io.IOException;

/** Writes the fields of a value into an EncodingContext. */
public interface ProtoEncoder {
    void encode(Object value, Object context) throws IOException;
}
