/*
 * Protobuf-lite style message that holds a count, an optional ConfigMessage and a byte string. A
 * single default instance is created and registered when the class loads. parseFrom, newBuilder
 * and dynamicMethod all start from that instance.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage4 extends ProtoMessageBase2 {
    public static final int DEFAULT_MODE = 0;
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    /**
     * Bit 0x1 records that config was explicitly set; setConfig sets this bit.
     */
    private int bitField;
    private int count;
    private ConfigMessage config;
    private ByteString2 data = ByteString2.EMPTY;

    static {
        SettingsMessage4 defaultInstance = new SettingsMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase2.registerDefaultInstance(SettingsMessage4.class, (ProtoMessageBase2)defaultInstance);
    }

    public static SettingsMessage4 parseFrom(final ByteString2 byteString2, final com.google.protobuf.ExtensionRegistryLite registryOptions)  {
        // This is a partial parse, so the message is returned without a check for missing required
        // fields.
        return (SettingsMessage4) ProtoMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, byteString2, registryOptions);
    }

    public static SettingsMessage4Builder newBuilder() {
        return (SettingsMessage4Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage4 getDefaultInstance() {
        return SettingsMessage4.DEFAULT_INSTANCE;
    }

    public ByteString2 getData() {
        return this.data;
    }

    @Override
    public final Object dynamicMethod(final int n, final ProtoMessageBase2 protoMessageBase2) {
        final int ordinal = TextMetrics.toOrdinal(n);
        // Ordinal 2 gives the message info built from the default instance, 3 gives a fresh
        // instance, and 4 gives a builder. Every other ordinal yields null.
        switch (ordinal) {
            case 2: {
                final Object[] array = { "", "", "", "" };
                return new RawMessageInfo2(SettingsMessage4.DEFAULT_INSTANCE, "", array);
            }
            case 3: {
                return new SettingsMessage4();
            }
            case 4: {
                return new SettingsMessage4Builder(SettingsMessage4.DEFAULT_INSTANCE);
            }
            default: {
                return null;
            }
        }
    }

    public int getCount() {
        return this.count;
    }

    public void setConfig(final ConfigMessage config) {
        this.config = config;
        this.bitField |= 0x1;
    }

    public ConfigMessage getConfig() {
        ConfigMessage defaultInstance;
        // An unset config returns ConfigMessage's default instance instead of null, so callers
        // never see null here.
        if (this.config == null) {
            defaultInstance = ConfigMessage.getDefaultInstance();
        }
        else {
            defaultInstance = this.config;
        }
        return defaultInstance;
    }

    public void setData(final ByteString2 data) {
        // Null is rejected with a NullPointerException; the empty value is ByteString2.EMPTY,
        // which is the field's initial value.
        Objects.requireNonNull(data);
        this.data = data;
    }
}
