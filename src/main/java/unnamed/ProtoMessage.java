/*
 * Defines a message type with an empty schema whose one shared default instance is registered with
 * BaseMessage when the class loads.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int zzd;
    private long zze;
    private long zzf;
    private int bitField;
    private ProtoPayload payload;

    static {
        BaseMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    // n - 1: 0 = initialization state, 2 = schema, 3 = new instance, 4 = wrapper, 5 = default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one before matching, so code 2 and any code outside 1 to 6
        // fall to default and throw NullPointerException through throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
