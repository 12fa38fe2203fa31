/*
 * A protocol buffer message with a presence bit field, a version and an optional nested message. A
 * default instance is built and registered when the class loads. parseFrom decodes bytes by way of
 * that default instance. dynamicMethod returns objects the runtime asks for by number.
 */
package unnamed;

public final class ProtoConfigMessage extends BaseMessage {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private int version;
    private NestedMessage nestedMessage;

    static {
        ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;

        BaseMessage.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
    }

    /**
     * Gets the nested message, or its default instance when unset.
     */
    public NestedMessage getNestedMessage() {
        // When the field is unset, NestedMessage's default instance is returned, so the result is
        // never null.
        return nestedMessage == null ? NestedMessage.getDefaultInstance() : nestedMessage;
    }

    public boolean hasNestedMessage() {
        // Presence is read from bit 0x2 of bitField, not from whether nestedMessage is null.
        return (bitField & 0x00000002) != 0;
    }

    public static ProtoConfigMessage parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (ProtoConfigMessage) BaseMessage.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one. So 1 returns byte 1, 3 returns message info, 4 a
        // new instance, 5 a builder and 6 the default instance. Every other value, including 2,
        // throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
