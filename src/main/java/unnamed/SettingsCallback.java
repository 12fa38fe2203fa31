/*
 * Single method that receives the builder; any change goes through the editor.
 */
package unnamed;

/** Changes the settings held by an {@link EditorMessage}, through its builder. */
public interface SettingsCallback {
    void apply(SettingsEditor editor);
}
