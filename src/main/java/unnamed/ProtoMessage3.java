/*
 * Message type built on BaseMessage: a shared default instance is registered when the class loads,
 * builders start from it, and dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class ProtoMessage3 extends BaseMessage {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private FieldSet fields = FieldSet.EMPTY;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        BaseMessage.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Copy-on-write: a read-only field set, such as the shared EMPTY one, is swapped for a mutable
     * copy before it is handed out for editing.
     */
    public static FieldSet mutableFields(ProtoMessage3 protoMessage3) {
        FieldSet fieldSet = protoMessage3.fields;
        if (!fieldSet.isMutable) {
            fieldSet = fieldSet.mutableCopy();
            protoMessage3.fields = fieldSet;
        }
        return fieldSet;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", MapDefaults.entryMetadata});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Codes other than 1, 3, 4, 5 and 6 reach throw null, which raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
