/*
 * Message holding a single byte-string field that starts as ByteString2.EMPTY. dynamicMethod maps
 * kind 3 to a new instance, 4 to a ProtoParserRaw over the default instance, and 2 to raw schema
 * info. Any other kind gives null, and the default is registered when the class loads.
 */
package unnamed;

public final class ProtoStatusMessage extends ProtoMessageBase2 {
    private static final ProtoStatusMessage DEFAULT_INSTANCE = new ProtoStatusMessage();

    private int bitField0_;
    private ByteString2 state_ = ByteString2.EMPTY;

    @Override
    public final Object dynamicMethod(int methodId, ProtoMessageBase2 protoMessageBase) {
        int kind = TextMetrics.getMethodKind(methodId);
        if (kind != 2) {
            if (kind == 3) {
                return new ProtoStatusMessage();
            }
            if (kind != 4) {
                return null;
            }
            return new ProtoParserRaw(DEFAULT_INSTANCE);
        }

        Object[] objects = {"", ""};
        ProtoStatusMessage defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance,
            "", objects);
    }

    static {
        ProtoMessageBase2.registerDefaultInstance(ProtoStatusMessage.class, DEFAULT_INSTANCE);
    }
}
