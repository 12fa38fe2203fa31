/*
 * Message with presence bits, mode, level and start and end time fields, whose shared default
 * instance is registered with ProtoMessageBase2 when the class loads.
 */
package unnamed;

public final class ProtoSettingsMessage2 extends ProtoMessageBase2 {
    private static final ProtoSettingsMessage2 DEFAULT_INSTANCE;
    private int presenceBits_;
    private long endTime_;
    private int level_;
    private int mode_;
    private long startTime_;

    static {
        ProtoSettingsMessage2 protoSettingsMessage = new ProtoSettingsMessage2();
        DEFAULT_INSTANCE = protoSettingsMessage;
        ProtoMessageBase2.registerDefaultInstance(ProtoSettingsMessage2.class, protoSettingsMessage);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase2 text) {
        // The request number is mapped to an ordinal. Ordinal 2 yields message info built from an
        // object table, 3 a new empty instance, and 4 a parser over the default instance. Any
        // other ordinal returns null.
        int index = TextMetrics.ordinalOf(i);
        if (index != 2) {
            if (index == 3) {
                return new ProtoSettingsMessage2();
            }
            if (index != 4) {
                return null;
            }
            return new ProtoParserRaw(DEFAULT_INSTANCE);
        } else {
            // Six-entry table with the enum verifier in third place, passed along with the default
            // instance to RawMessageInfo2.
            Object[] objects = {"", "", EnumVerifiers.verifier, "", "", ""};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
        }
    }
}
