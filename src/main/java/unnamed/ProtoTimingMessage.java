/*
 * Lite message holding a timestamp and a level, with bitField recording which of the two has been
 * set. newBuilder creates builders through the default instance's createBuilder, and dynamicMethod
 * supplies message info, new instances and builders by kind.
 */
package unnamed;

public final class ProtoTimingMessage extends ProtoMessageBase2 {
    private static final ProtoTimingMessage DEFAULT_INSTANCE;
    private int bitField;
    private int level;
    private long timestampMs;

    static {
        ProtoTimingMessage protoTimingMessage = new ProtoTimingMessage();
        DEFAULT_INSTANCE = protoTimingMessage;
        ProtoMessageBase2.registerDefault(ProtoTimingMessage.class, protoTimingMessage);
    }

    public static ProtoTimingBuilder newBuilder() {
        return (ProtoTimingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setLevel(int i) {
        // Stores one less than the argument and sets bit 2; setLevel(3) stores 2.
        this.level = i - 1;
        this.bitField |= 2;
    }

    public final void setTimestamp(long timestamp) {
        // Sets bit 1; after both setters run, bitField is 3.
        this.bitField |= 1;
        this.timestampMs = timestamp;
    }

    @Override // unnamed.ProtoMessageBase2
    public final Object dynamicMethod(int id, ProtoMessageBase2 arg) {
        switch (TextMetrics.methodKind(id)) {
            case 2:
                // The info array ends with EnumVerifiers.verifier after the three string entries.
                Object[] objArr = {"", "", "", EnumVerifiers.verifier};
                ProtoTimingMessage protoTimingMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo2(protoTimingMessage, "", objArr);
            case 3:
                return new ProtoTimingMessage();
            case 4:
                return new ProtoTimingBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
