/*
 * Registers its frozen default instance when the class initializes; with no public accessor,
 * callers reach it through getDefaultInstanceOf.
 */
package unnamed;

/**
 * Lite message held in the payload field of {@link ProtoMessage}. Its fields are named only in the
 * message schema, so it carries its wire bytes whole.
 */
public final class ProtoPayload extends ProtoMessageBase2 {
    private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();

    static {
        registerDefaultInstance(ProtoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        // Kind 4 yields a ProtoWrapper builder, kind 2 the message info and kind 3 a new mutable
        // instance; anything else gets null.
        switch (TextMetrics.methodKind(method)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
