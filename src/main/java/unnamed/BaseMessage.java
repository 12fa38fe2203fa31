/*
 * Narrows the base's two-argument dispatch to a one-argument form that subclasses implement, and
 * adds parseFrom for reading a whole byte array.
 */
package unnamed;

/**
 * Lite message whose dispatch method takes the method number alone (the messages of the other
 * protobuf copy); it runs on {@link ProtoMessageBase2}'s registry and builders.
 */
public abstract class BaseMessage extends ProtoMessageBase2 {

    /** Answers one of {@link ProtoMessageBase2}'s one-based method numbers. */
    public abstract Object dynamicMethod(int method);

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        // The message argument is dropped; subclasses answer by method number alone.
        return dynamicMethod(method);
    }

    /** A new message of {@code defaultInstance}'s type holding {@code data}. */
    public static BaseMessage parseFrom(BaseMessage defaultInstance, byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads data from 0 to data.length as a ByteString2, parses it partially with no extension
        // registry, and casts the result back to BaseMessage.
        return (BaseMessage) parsePartialFrom(defaultInstance,
                ByteString2.copyFrom(data, 0, data.length), null);
    }
}
