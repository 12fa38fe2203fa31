/*
 * Builder whose constructor hands the default instance unchanged to ForwardingBase.
 */
package unnamed;

/** Builder of an {@link EditorMessage}. */
public final class SettingsEditor extends ForwardingBase {
    public SettingsEditor(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
