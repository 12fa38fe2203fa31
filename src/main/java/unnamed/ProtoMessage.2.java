package unnamed;

public final class ProtoMessage extends BaseMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoPayload payload;

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoMessage.class, instance);
    }

    // n - 1: 0 = initialization state, 2 = schema, 3 = new instance, 4 = wrapper, 5 = default instance.
    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 2: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
