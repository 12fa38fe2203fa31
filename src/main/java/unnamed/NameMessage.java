/*
 * Protobuf-lite style message with a single string name. Parsing and builders start from
 * DEFAULT_INSTANCE, which the static block registers with the base class when the class loads.
 * getDefaultInstance gives that same shared prototype, so callers must not mutate it.
 */
package unnamed;

import java.util.Objects;

public final class NameMessage extends ProtoMessageBase2 {
    private static final NameMessage DEFAULT_INSTANCE;
    static {
        NameMessage instance = new NameMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase2.registerDefaultInstance(NameMessage.class, instance);
    }

    private String name = "";

    public static NameMessageBuilder newBuilder() {
        return (NameMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NameMessage parseFrom(ByteString2 byteBuffer, com.google.protobuf.ExtensionRegistryLite registry) {
        return (NameMessage) ProtoMessageBase2.parseMessage(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public final void setName(String str) {
        // A null name throws NullPointerException and leaves the current name unchanged.
        Objects.requireNonNull(str);
        this.name = str;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase2 message) {
        // Ordinal 2 returns the schema info, 3 a fresh empty message, 4 a builder over the default
        // instance, and any other value null.
        switch (TextMetrics.ordinalOf(i)) {
            case 2:
                Object[] objArr = {""};
                NameMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objArr);
            case 3:
                return new NameMessage();
            case 4:
                return new NameMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final String getName() {
        return this.name;
    }
}
