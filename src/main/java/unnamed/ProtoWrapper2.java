package unnamed;

public final class ProtoWrapper2 extends ForwardingBase {

    /**
     * Wraps the given message.
     */
    public ProtoWrapper2(GeneratedMessage u) {
        super(u);
    }
}
