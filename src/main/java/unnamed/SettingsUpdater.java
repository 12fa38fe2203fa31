/*
 * Writes this object's enabled flag and level into a new LevelSettingsMessage using copy-on-write
 * builders, then stores the built message as the editor's settings.
 */
package unnamed;

public final class SettingsUpdater implements SettingsCallback {
    public boolean enabled;
    public int level;

    @Override
    public void apply(SettingsEditor editor) {
        int version = SettingsVersion.CURRENT;
        MessageBuilder builder = LevelSettingsMessage.newBuilder();
        LevelSettingsMessage settings = (LevelSettingsMessage) builder.instance;
        boolean current = settings.getEnabled();
        boolean enabled = this.enabled;

        // enabled is written only when it differs from the new builder's current value, while
        // level is always written.
        if (current != enabled) {
            builder.copyOnWrite();
            settings = (LevelSettingsMessage) builder.instance;
            settings.setEnabled(enabled);
        }

        int level = this.level;
        builder.copyOnWrite();
        settings = (LevelSettingsMessage) builder.instance;
        settings.setLevel(level);
        LevelSettingsMessage built = (LevelSettingsMessage) builder.build();
        editor.copyOnWrite();
        EditorMessage editorOwner = (EditorMessage) editor.instance;
        editorOwner.setSettings(built);
    }
}
