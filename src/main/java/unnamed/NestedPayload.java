/*
 * Registers its shared default instance at class load and answers dynamicMethod. Kind 3 yields a
 * new instance and kind 4 a builder seeded with the default.
 */
package unnamed;

/**
 * Lite message held in a field of {@link PayloadMessage}. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class NestedPayload extends ProtoMessageBase2 {
    private static final NestedPayload DEFAULT_INSTANCE = new NestedPayload();

    static {
        // The registration happens once, during class initialization.
        registerDefaultInstance(NestedPayload.class, DEFAULT_INSTANCE);
    }

    public static NestedPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            case 2:
                // An empty schema string and no objects, so the info describes no fields.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new NestedPayload();
            case 4:
                return new ForwardingBase(DEFAULT_INSTANCE);
            default:
                // Any other kind falls through to null.
                return null;
        }
    }
}
