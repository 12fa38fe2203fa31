/*
 * Protobuf-lite style message with a priority, a name and an int list; its single default instance
 * is registered when the class loads and is the template for builders and message info.
 */
package unnamed;

public final class SettingsMessage2 extends ProtoMessageBase2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int bitField;
    private int priority;
    private String name = "";
    private IntValueList entries = IntValueArrayList.EMPTY;

    static {
        ProtoMessageBase2.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2Builder newBuilder() {
        return (SettingsMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 generatedMessage2) {
        // The method code is mapped through TextMetrics.ordinalOf; ordinals 2, 3 and 4 give
        // message info, a new empty message and a builder, and any other value returns null.
        switch (TextMetrics.ordinalOf(method)) {
            case 2:
                Object[] objArr = {"", "", "", ""};
                SettingsMessage2 settingsMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo2(settingsMessage, "", objArr);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessage2Builder(DEFAULT_INSTANCE);
            default:
                break;
        }
        return null;
    }

    public final void setPriority(int i) {
        this.priority = i;
        // Bit 0 of bitField records that priority was set, even when the value is 0.
        this.bitField |= 1;
    }
}
