package unnamed;

public final class DefaultMessageBuilder extends ForwardingBase {

    public DefaultMessageBuilder(ProtoMessageBase2 message) {
        super(message);
    }
}
