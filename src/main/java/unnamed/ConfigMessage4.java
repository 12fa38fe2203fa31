/*
 * Message type with one string field and a bit field, whose shared default instance is registered
 * with BaseMessage when the class loads. dynamicMethod answers BaseMessage's numbered requests
 * with a marker byte, message info, a new instance, a builder or that shared default.
 */
package unnamed;

public final class ConfigMessage4 extends BaseMessage {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private String value = "";

    static {
        ConfigMessage4 configMessage4 = new ConfigMessage4();
        DEFAULT_INSTANCE = configMessage4;
        BaseMessage.registerDefault(ConfigMessage4.class, configMessage4);
    }

    public static ConfigBuilder2 newBuilder() {
        return (ConfigBuilder2) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // unnamed.BaseMessage
    public final Object dynamicMethod(int i) {
        // The request number is lowered by one before the switch; request 5 hits case 4 and
        // returns a builder, while request 2 or any unlisted number reaches throw null, which
        // raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                ConfigMessage4 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objArr);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static void clearValue(ConfigMessage4 message) {
        // Sets the lowest bit of bitField while the value goes back to the empty string.
        message.bitField |= 1;
        message.value = "";
    }
}
