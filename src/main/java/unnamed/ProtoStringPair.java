/*
 * Message with key and value string fields, both empty by default. dynamicMethod returns a new
 * instance for kind 3, a parser over the default instance for kind 4, raw schema info for kind 2
 * and null otherwise. The static block registers the default instance.
 */
package unnamed;

public final class ProtoStringPair extends ProtoMessageBase2 {
    private static final ProtoStringPair DEFAULT_INSTANCE = new ProtoStringPair();
    private int bitField0_;
    private String key_ = "";
    private String value_ = "";

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase2 protoMessageBase) {
        int kind = TextMetrics.getMethodKind(i);
        if (kind != 2) {
            if (kind == 3) {
                return new ProtoStringPair();
            }
            if (kind != 4) {
                return null;
            }
            return new ProtoParserRaw(DEFAULT_INSTANCE);
        }

        Object[] objects = {"", "", ""};
        ProtoStringPair defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance,
            "", objects);
    }

    static {
        ProtoMessageBase2.registerDefaultInstance(ProtoStringPair.class, DEFAULT_INSTANCE);
    }
}
