/*
 * Message type with two int fields and a bit field. Its single default instance is created and
 * registered once, when the class loads. dynamicMethod answers the base class's requests by
 * ordinal. Ordinal 2 returns message info built on the default instance, 3 a fresh empty instance,
 * and 4 an InlineSupportOwner around the default. Any other ordinal returns null.
 */
package unnamed;

public final class ProtoRequest
extends ProtoMessageBase2 {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private static final ProtoRequest DEFAULT_INSTANCE;
    private int bitField0;
    private int field1;
    private int field2;

    static {
        ProtoRequest master = new ProtoRequest();
        DEFAULT_INSTANCE = master;
        ProtoMessageBase2.registerDefaultInstance(ProtoRequest.class, master);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 instance) {
        switch (TextMetrics.ordinal(method)) {
            case 4: {
                return new InlineSupportOwner(DEFAULT_INSTANCE);
            }
            case 2: {
                Object[] info = new Object[]{"", "", ""};
                ProtoRequest master = DEFAULT_INSTANCE;
                return new RawMessageInfo2(master, "", info);
            }
            case 3: {
                return new ProtoRequest();
            }
        }
        return null;
    }
}
