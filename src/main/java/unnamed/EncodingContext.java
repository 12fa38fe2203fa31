/*
 * Sink for an encoder's fields. Each add writes one field and returns the context so calls chain.
 * The long overload takes the value unboxed.
 */
package unnamed;

import java.io.IOException;

/** Receives the fields of an encoded value, each under its FieldDescriptor. */
public interface EncodingContext {
    EncodingContext add(FieldDescriptor field, Object value) throws IOException;

    EncodingContext add(FieldDescriptor field, long value) throws IOException;
}
