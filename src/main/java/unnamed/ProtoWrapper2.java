package unnamed;

public final class ProtoWrapper2 extends BaseDelegate {

    /**
     * Wraps the given message.
     */
    public ProtoWrapper2(GeneratedMessage u) {
        super(u);
    }
}
