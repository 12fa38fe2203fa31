/*
 * Protobuf-lite style message with a version, an optional config sub-message and a byte payload.
 * Parsing and builders both work from DEFAULT_INSTANCE, which the static block registers with the
 * base class when the class loads. The presence of the config is tracked as bit 1 in flags.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage2 extends ProtoMessageBase2 {

    /**
     * Shared prototype used by parseFrom, newBuilder and dynamicMethod, so it must exist before
     * any of them runs.
     */
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase2.registerDefaultInstance(ConfigMessage2.class, instance);
    }

    private int flags;
    private int version;
    private ConfigParams config;
    private ByteString2 payload = ByteString2.EMPTY;

    public static ConfigMessage2 parseFrom(ByteString2 buffer, com.google.protobuf.ExtensionRegistryLite registry) {
        return (ConfigMessage2) ProtoMessageBase2.parseMessage(DEFAULT_INSTANCE, buffer, registry);
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteString2 getPayload() {
        return this.payload;
    }

    public final void setConfig(ConfigParams config) {
        this.config = config;
        // Marks the config as set; the flag stays set even if a null config is passed.
        this.flags |= 1;
    }

    public final void setPayload(ByteString2 payload) {
        // A null payload throws NullPointerException before the field changes, so the old payload
        // is kept.
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    @Override
    public final Object dynamicMethod(int methodId, ProtoMessageBase2 message) {
        // The ordinal picks the request: 2 returns the message schema info, 3 a fresh empty
        // message, 4 a builder over the default instance, and anything else null.
        switch (TextMetrics.ordinalOf(methodId)) {
            case 2: {
                Object[] objects = new Object[]{
                    "", "", "", ""
                };
                String info = "";
                return new RawMessageInfo2(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigParams getConfig() {
        ConfigParams config = this.config;
        // Falls back to the config type's default instance so callers never receive null.
        return config == null ? ConfigParams.getDefaultInstance() : config;
    }
}
