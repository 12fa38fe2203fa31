/*
 * Builder that begins from the given default instance, handed directly to ForwardingBase.
 */
package unnamed;

/** Builder of {@link SettingsMessage7} messages. */
public final class SettingsMessage7Builder extends ForwardingBase {
    public SettingsMessage7Builder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
