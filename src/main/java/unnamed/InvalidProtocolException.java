/*
 * Reports an unknown wire type with a fixed message; invalidWireType is only a factory that
 * returns a new instance.
 */
package unnamed;

import java.io.IOException;

/** Thrown for a field whose wire type protobuf does not know (protobuf InvalidWireTypeException). */
public final class InvalidProtocolException extends IOException {
    public InvalidProtocolException() {
        super("Protocol message tag had invalid wire type.");
    }

    public static InvalidProtocolException invalidWireType() {
        return new InvalidProtocolException();
    }
}
