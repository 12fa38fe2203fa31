/*
 * Registers its shared default instance once at class load and answers dynamicMethod. Kinds 2, 3
 * and 4 give message info, a fresh instance and a builder.
 */
package unnamed;

/**
 * Lite message held in a field of {@link ServiceInfoProto}. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class NestedProto extends ProtoMessageBase2 {
    private static final NestedProto DEFAULT_INSTANCE = new NestedProto();

    static {
        // Static initialization, so the default is registered once per class load.
        registerDefaultInstance(NestedProto.class, DEFAULT_INSTANCE);
    }

    public static NestedProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodKind(method)) {
            case 2:
                // The info is built on the default instance, with an empty schema and no field
                // objects.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new NestedProto();
            case 4:
                return new ForwardingBase(DEFAULT_INSTANCE);
            default:
                // Kinds outside 2 to 4 get null.
                return null;
        }
    }
}
