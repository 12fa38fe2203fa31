/*
 * Lite message with one LevelSettingsMessage field, read through getSettings and replaced through
 * setSettings. The static block registers the shared default instance when the class loads.
 * dynamicMethod hands that same instance to the message info and to the SettingsEditor builder it
 * creates.
 */
package unnamed;

/** Lite message that holds a {@link LevelSettingsMessage}; a {@link SettingsEditor} edits it. */
public final class EditorMessage extends ProtoMessageBase2 {
    private static final EditorMessage DEFAULT_INSTANCE = new EditorMessage();

    static {
        registerDefaultInstance(EditorMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Null until setSettings runs. Until then getSettings returns the default
     * LevelSettingsMessage, so callers never get null.
     */
    private LevelSettingsMessage settings;

    public static EditorMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public LevelSettingsMessage getSettings() {
        return settings == null ? LevelSettingsMessage.getDefaultInstance() : settings;
    }

    public void setSettings(LevelSettingsMessage settings) {
        // Rejects null, so the getter's fallback only applies before the first successful set.
        this.settings = java.util.Objects.requireNonNull(settings);
    }

    @Override
    public Object dynamicMethod(int method, ProtoMessageBase2 message) {
        // Kind 2 gives message info over the default instance with an empty schema string and no
        // objects. Kind 3 gives a new empty message, kind 4 a SettingsEditor seeded from the
        // default instance, and every other kind null.
        switch (TextMetrics.methodKind(method)) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new EditorMessage();
            case 4:
                return new SettingsEditor(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
