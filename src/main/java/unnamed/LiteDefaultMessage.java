package unnamed;

public final class LiteDefaultMessage extends BaseMessage {
    private static final LiteDefaultMessage DEFAULT_INSTANCE;

    static {
        LiteDefaultMessage liteDefaultMessage = new LiteDefaultMessage();
        DEFAULT_INSTANCE = liteDefaultMessage;
        BaseMessage.registerDefault(LiteDefaultMessage.class, liteDefaultMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new LiteDefaultMessage();
            }
            if (i2 == 4) {
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        LiteDefaultMessage liteDefaultMessage = DEFAULT_INSTANCE;
        return new RawMessageInfo2(liteDefaultMessage, "\u0004\0", null);
    }
}
