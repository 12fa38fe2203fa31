/*
 * Protobuf-lite style message holding an optional token and a label string. Its shared default
 * instance is created and registered in the static initializer, and parseFrom, newBuilder and
 * getDefaultInstance depend on that instance.
 */
package unnamed;

import java.util.Objects;

public final class TokenMessage extends ProtoMessageBase2 {
    private int bitField;
    private TokenValue token;
    private String label = "";

    private static final TokenMessage DEFAULT_INSTANCE;

    public static TokenMessage parseFrom(ByteString2 data, com.google.protobuf.ExtensionRegistryLite options) {
        return (TokenMessage) ProtoMessageBase2.parseMessage(DEFAULT_INSTANCE, data, options);
    }

    public static ProtoBuilderAlt newBuilder() {
        return (ProtoBuilderAlt) DEFAULT_INSTANCE.createBuilder();
    }

    public static TokenMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 instance) {
        int ordinal = TextMetrics.toOrdinal(method);
        // Ordinal 2 yields the message schema info, 3 a new empty message, 4 a builder over the
        // default instance, and any other ordinal null.
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                return new ProtoBuilderAlt(DEFAULT_INSTANCE);
            }
            return new TokenMessage();
        }
        Object[] infos = new Object[]{"", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", infos);
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        Objects.requireNonNull(value);
        this.label = value;
    }

    public final TokenValue getToken() {
        TokenValue token = this.token;
        // An unset token reads as the token type's default instance, never as null.
        return token == null ? TokenValue.getDefaultInstance() : token;
    }

    public final void setToken(TokenValue value) {
        Objects.requireNonNull(value);
        this.token = value;
        // Bit 0 of bitField records that the token was set explicitly; setLabel keeps no such bit.
        this.bitField |= 1;
    }

    static {
        TokenMessage instance = new TokenMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase2.registerDefaultInstance(TokenMessage.class, instance);
    }
}
