/*
 * Lite message type with three int fields and a default instance registered at class load.
 * dynamicMethod answers by method kind: 2 returns message info built on the default instance, 3
 * returns a new empty message, 4 returns an InlineSupportOwner over the default. Any other kind
 * returns null.
 */
package unnamed;

public final class ProtoMessageLite extends ProtoMessageBase2 {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    private int valueA;
    private int valueB;
    private int valueC;

    static {
        // The default is created and registered in the static initializer, so it exists before any
        // dynamicMethod call reads it.
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        ProtoMessageBase2.registerDefault(ProtoMessageLite.class, protoMessageLite);
    }

    @Override // unnamed.ProtoMessageBase2
    public final Object dynamicMethod(int id, ProtoMessageBase2 instance) {
        switch (TextMetrics.methodKind(id)) {
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoMessageLite protoMessageLite = DEFAULT_INSTANCE;
                return new RawMessageInfo2(protoMessageLite, "", objArr);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new InlineSupportOwner(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
