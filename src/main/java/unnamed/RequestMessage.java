/*
 * Holds a protobuf-lite style request with a ClientSignalMessage header, two byte-string fields
 * and an int sequence. A registered default instance backs newBuilder and parseFrom. It also backs
 * the dynamicMethod hooks through which ProtoMessageBase2 creates instances, builders and schema
 * info.
 */
package unnamed;

import java.util.Objects;

public final class RequestMessage extends ProtoMessageBase2 {
    public static final int UNSPECIFIED = 0;
    private static final RequestMessage DEFAULT_INSTANCE;
    private int bitField;
    private ByteString2 extra;
    private ClientSignalMessage header;
    private ByteString2 payload;
    private int sequence;

    public RequestMessage() {
        // Both byte fields start as the shared ByteString2.EMPTY, and both setters reject null.
        this.payload = ByteString2.EMPTY;
        this.extra = this.payload;
    }

    public static RequestMessageBuilder newBuilder() {
        return (RequestMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * Sets sequence to 0 whatever the argument is.
     */
    public final void clearSequence(int value) {
        this.sequence = 0;
    }

    public final void setHeader(ClientSignalMessage value) {
        this.header = value;
        // Bit 1 of bitField marks the header as present.
        this.bitField |= 1;
    }

    public final void setPayload(ByteString2 value) {
        this.payload = Objects.requireNonNull(value);
    }

    public final void setExtra(ByteArrayChunk value) {
        this.extra = Objects.requireNonNull(value);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            // new mutable instance
            case 3:
                return new RequestMessage();
            // new builder
            case 4:
                return new RequestMessageBuilder(DEFAULT_INSTANCE);
            // message info
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[] { "", "",
                    "", "", "" });
        }

        // Method kinds not handled above return null.
        return null;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final ClientSignalMessage getHeader() {
        // An unset header reads as ClientSignalMessage's default instance.
        return this.header == null ? ClientSignalMessage.getDefaultInstance() : this.header;
    }

    public final ByteString2 getPayload() {
        return this.payload;
    }

    public final ByteString2 getExtra() {
        return this.extra;
    }

    static {
        DEFAULT_INSTANCE = new RequestMessage();
        // Must run before any newBuilder or parseFrom call, since both read DEFAULT_INSTANCE.
        ProtoMessageBase2.register(RequestMessage.class, DEFAULT_INSTANCE);
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RequestMessage parseFrom(
        ByteString2 data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return (RequestMessage) ProtoMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
