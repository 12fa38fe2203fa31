/*
 * getSerializedSize returns the number of bytes a message takes when written.
 */
package unnamed;

/** Computes the serialized size of the messages it describes (part of protobuf Schema). */
public interface SizeSchema {
    int getSerializedSize(Object message);
}
