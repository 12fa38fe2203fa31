package unnamed;

/** Builder of {@link SettingsMessage5} messages. */
public final class LiteMessageBuilder extends ForwardingBase {
    public LiteMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
