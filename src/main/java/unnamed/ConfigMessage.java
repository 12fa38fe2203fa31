/*
 * A protobuf-lite style message with a bit field, a timeout that defaults to 1000, and two nested
 * message fields. dynamicMethod switches on the ordinal from TextMetrics.toOrdinal: 2 returns the
 * schema info, 3 a new instance, 4 a builder seeded with the default instance, and anything else
 * null. The static block registers the shared default instance with the base class.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase2 {
    private int bitField;
    private int timeoutMillis;
    private NestedSettings extras;
    private NestedConfig stateBuilder;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public ConfigMessage() {
        // Every instance starts with 1000, including the shared default.
        this.timeoutMillis = 1000;
    }

    @Override public final Object dynamicMethod(int method, ProtoMessageBase2 arg0) {
        switch (TextMetrics.toOrdinal(method)) {
            case 2:
                Object[] objects = {"", "", EnumVerifiers.verifier, "", ""};
                return new RawMessageInfo2(
                        ConfigMessage.DEFAULT_INSTANCE,
                        "",
                        objects
                );
            case 3:
                return new ConfigMessage();
            case 4:
                return new BuilderB(ConfigMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    /**
     * This must be declared above the static block, because static initializers run in textual
     * order and registerDefault would otherwise receive null.
     */
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageBase2.registerDefault(ConfigMessage.class, DEFAULT_INSTANCE);
    }
}
