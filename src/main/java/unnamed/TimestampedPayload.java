/*
 * Message class whose behavior is reached through dynamicMethod; its shared default instance is
 * created and registered with GeneratedMessage when the class loads.
 */
package unnamed;

public final class TimestampedPayload extends GeneratedMessage {
    private static final TimestampedPayload DEFAULT_INSTANCE;
    private long timestamp;
    private int state_;
    private int bitFlags;
    private ByteString2 payload_ = ByteString2.EMPTY;

    static {
        TimestampedPayload msg = new TimestampedPayload();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(TimestampedPayload.class, msg);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessage prev) {
        // The operation is mapped to an ordinal. Ordinals 2, 3 and 4 return the schema info, a new
        // empty message and the default-instance holder, and every other ordinal returns null.
        int kind = StateMapper.ordinalOf(op);
        switch (kind - 2) {
            case 0: {
                return new RawMessageInfo2(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", EnumVerifiers.verifier, "", ""});
            }
            case 1:
                return new TimestampedPayload();
            case 2:
                return new DefaultInstanceHolder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
