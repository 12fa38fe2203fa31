/*
 * Message type holding a name, a version, a list of ListItemMessage items and a bit field. Its
 * shared default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoListMessage extends GeneratedMessage {

    public static final int VALUE_ONE = 1;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_TWO = 2;

    private static final ProtoListMessage DEFAULT_INSTANCE = new ProtoListMessage();

    private ProtoList items_;
    private int bitField0_;
    private String name_;
    private int version_;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoListMessage.class, ProtoListMessage.DEFAULT_INSTANCE);
    }

    public ProtoListMessage() {
        this.name_ = "";
        // New messages start with an empty name and the shared empty list rather than null.
        this.items_ = ProtoArrayList.EMPTY;
    }

    /**
     * Returns the message info, a new instance or a new builder, depending on the method kind.
     */
    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedmessage) {
        // Kind 2 gives the field schema built around the default instance, kind 3 a blank message,
        // kind 4 a builder seeded with the default instance, and any other kind null.
        int j = TextMetrics.getMethodKind(i);
        if (j != 2) {
            if (j != 3) {
                if (j != 4) {
                    return null;
                }
                return new BuilderB(ProtoListMessage.DEFAULT_INSTANCE);
            }
            return new ProtoListMessage();
        }
        Object[] builderb = { "", "", "", ListItemMessage.class, "", EnumVerifiers.verifier };
        ProtoListMessage object = ProtoListMessage.DEFAULT_INSTANCE;
        return new RawMessageInfo2(object, "", builderb);
    }
}
