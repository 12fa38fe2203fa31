package unnamed;

public final class InlineSupportOwner extends ForwardingBase {
    /**
     * Only hands lite1 to ForwardingBase; this class adds no behaviour of its own.
     */
    public InlineSupportOwner(ProtoMessageBase2 lite1) {
        super(lite1);
    }
}
