package unnamed;

/** Builder of {@link SettingsMessage7} messages. */
public final class ig5 extends ForwardingBase {
    public ig5(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
