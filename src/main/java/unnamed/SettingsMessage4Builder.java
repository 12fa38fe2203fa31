/*
 * Builder seeded with the default instance, which goes unchanged to ForwardingBase.
 */
package unnamed;

/** Builder of {@link SettingsMessage4} messages. */
public final class SettingsMessage4Builder extends ForwardingBase {
    public SettingsMessage4Builder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
