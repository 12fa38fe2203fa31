/*
 * A lite message with no typed fields, built around one registered default instance. Its
 * dynamicMethod answers the runtime's requests by the kind TextMetrics.methodKind derives from the
 * method number: the schema info, a new empty message, or a builder over the default instance.
 */
package unnamed;

/**
 * Lite message held in a field of {@link GeneratedSettingsMessage}. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class ConfigMessage3 extends ProtoMessageBase2 {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();

    static {
        registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ForwardingBase(DEFAULT_INSTANCE);
            // Kinds not handled here get null.
            default:
                return null;
        }
    }
}
