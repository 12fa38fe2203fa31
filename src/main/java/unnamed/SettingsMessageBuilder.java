/*
 * Builder created from the default instance, which is passed as is to ForwardingBase.
 */
package unnamed;

/** Builder of {@link SettingsMessage} messages. */
public final class SettingsMessageBuilder extends ForwardingBase {
    public SettingsMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
