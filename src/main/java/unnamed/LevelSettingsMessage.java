/*
 * Protobuf-lite style message with two plain fields, enabled and level, defaulting to false and 0.
 * A single shared default instance is registered at class load, and builders and new instances
 * come from dynamicMethod.
 */
package unnamed;

/** Lite message of a setting that is switched on or off and has a level. */
public final class LevelSettingsMessage extends ProtoMessageBase2 {
    private static final LevelSettingsMessage DEFAULT_INSTANCE = new LevelSettingsMessage();

    static {
        // Registration runs in the static block, so the default exists before any lookup by class.
        registerDefaultInstance(LevelSettingsMessage.class, DEFAULT_INSTANCE);
    }

    private boolean enabled;
    private int level;

    public static LevelSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        // The builder starts from the shared default instance.
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        // The raw method number is first mapped by methodKind: 2 gives the message info, 3 a new
        // empty message, 4 a builder, and any other kind null.
        switch (TextMetrics.methodKind(method)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new LevelSettingsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
