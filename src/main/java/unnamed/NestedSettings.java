/*
 * Registers its shared default instance during class initialization and dispatches dynamicMethod
 * through TextMetrics.methodKind to message info, a new instance or a builder.
 */
package unnamed;

/**
 * Lite message held in a field of {@link ConfigMessage}. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class NestedSettings extends ProtoMessageBase2 {
    private static final NestedSettings DEFAULT_INSTANCE = new NestedSettings();

    static {
        // Done once, as soon as the class is initialized.
        registerDefaultInstance(NestedSettings.class, DEFAULT_INSTANCE);
    }

    public static NestedSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            case 2:
                // The message info carries an empty schema and an empty object array, so no fields
                // are described.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new NestedSettings();
            case 4:
                return new ForwardingBase(DEFAULT_INSTANCE);
            default:
                // Null for every kind this switch does not list.
                return null;
        }
    }
}
