/*
 * Registers its shared default instance at class load and answers dynamicMethod, picking the
 * result by the kind TextMetrics.methodKind gives.
 */
package unnamed;

/**
 * Lite message held in a field of ProtoConfigMessage and ProtoSettingsMessage. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class NestedMessage extends ProtoMessageBase2 {
    private static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();

    static {
        // Runs once, when the class is initialized, before any call can reach dynamicMethod.
        registerDefaultInstance(NestedMessage.class, DEFAULT_INSTANCE);
    }

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            case 2:
                // Kind 2 yields message info built on the default, with an empty schema and an
                // empty object array.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new NestedMessage();
            case 4:
                return new ForwardingBase(DEFAULT_INSTANCE);
            default:
                // Unhandled kinds return null.
                return null;
        }
    }
}
