/*
 * Holds a protobuf-lite style message with an optional config submessage and an int status, built
 * on ProtoMessageBase2. The static initializer creates and registers a shared default instance,
 * which dynamicMethod, newBuilder and parseFrom all rely on. dynamicMethod hands the base class
 * fresh instances, builders or schema info by method kind, and returns null for any other kind.
 */
package unnamed;

public final class AdConfigMessage extends ProtoMessageBase2 {
    public static final int UNSPECIFIED = 0;
    private static final AdConfigMessage DEFAULT_INSTANCE;
    private NameMessage config;
    private int bitField;
    private int status;

    public AdConfigMessage() {
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            // new mutable instance
            case 3:
                return new AdConfigMessage();
            // new builder
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            // message info
            case 2: {
                Object[] objects = { "", "", "", };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            default:
                return null;
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final NameMessage getConfig() {
        NameMessage name;
        // Falls back to NameMessage's default instance when no config has been set.
        if ((name = this.config) == null) {
            name = NameMessage.getDefaultInstance();
        }
        return name;
    }

    static {
        AdConfigMessage instance = new AdConfigMessage();
        DEFAULT_INSTANCE = instance;
        // Registration must happen here, before any parse or builder call looks up this class.
        ProtoMessageBase2.register(AdConfigMessage.class, instance);
    }

    public static AdConfigMessage parseFrom(ByteString2 data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        return (AdConfigMessage) ProtoMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final void setConfig(NameMessage value) {
        this.config = value;
        // Bit 1 of bitField records that config has been set.
        bitField |= 1;
    }
}
