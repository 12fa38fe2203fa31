/*
 * Builder that starts from the default instance it is given, passed straight to ForwardingBase.
 */
package unnamed;

/** Builder of {@link SettingsMessage2} messages. */
public final class SettingsMessage2Builder extends ForwardingBase {
    public SettingsMessage2Builder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
