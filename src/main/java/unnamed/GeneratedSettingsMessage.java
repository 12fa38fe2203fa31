/*
 * Message type that builds and registers one shared default instance when the class loads.
 * dynamicMethod then answers numbered requests with that instance, a fresh instance, a wrapper or
 * message metadata.
 */
package unnamed;

public final class GeneratedSettingsMessage extends BaseMessage {
    private static final GeneratedSettingsMessage DEFAULT_INSTANCE;

    static {
        GeneratedSettingsMessage defaultInstance = new GeneratedSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(GeneratedSettingsMessage.class, defaultInstance);
    }

    private int bitField;
    private ConfigMessage3 config;
    private ExtraMessage stats;

    @Override
    public final Object dynamicMethod(int method) {
        Object o;
        Object oo;
        Object[] obj;
        // The switch is on method minus one. A request of 1 returns the byte 1, 3 the message
        // info, 4 a new empty message, 5 a wrapper and 6 the default instance. Any other value, 2
        // included, throws.
        switch (method - 1) {
            case 0:
                o = (byte) 1;
                return o;
            case 2:
                obj = new Object[]{"", "", ""};
                o = "";
                oo = DEFAULT_INSTANCE;
                o = new RawMessageInfo2((ProtoMessageBase2) oo, (String) o, obj);
                return o;
            case 3:
                o = new GeneratedSettingsMessage();
                return o;
            case 4:
                o = new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                return o;
            case 5:
                o = DEFAULT_INSTANCE;
                return o;

            default:
                throw null;
        }
    }
}
