/*
 * Message type holding a label, a nested message, a count and a bit field. Its shared default
 * instance is registered when the class loads.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessage {

    public static final int VALUE_ONE = 1;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_TWO = 2;

    private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();

    private int bitField0_;
    private String label_;
    private NestedMessage nested_;
    private int count_;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoSettingsMessage.class, ProtoSettingsMessage.DEFAULT_INSTANCE);
    }

    public ProtoSettingsMessage() {
        // Only the label is given an initial value here; the nested message stays null and the
        // count stays 0 until set.
        this.label_ = "";
    }

    /**
     * Returns the message info, a new instance or a new builder, depending on the method kind.
     */
    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedmessage) {
        // Kind 2 gives the field schema, kind 3 a blank message, kind 4 an InlineSupportOwner
        // builder seeded with the default instance, and any other kind null.
        int j = TextMetrics.getMethodKind(i);
        if (j != 2) {
            if (j != 3) {
                if (j != 4) {
                    return null;
                }
                return new InlineSupportOwner(ProtoSettingsMessage.DEFAULT_INSTANCE);
            }
            return new ProtoSettingsMessage();
        }
        Object[] inlineSupportOwner = { "", "", "", EnumVerifiers.verifier, "" };
        ProtoSettingsMessage object = ProtoSettingsMessage.DEFAULT_INSTANCE;
        return new RawMessageInfo2(object, "", inlineSupportOwner);
    }
}
