/*
 * A ForwardingBase with no behavior of its own; the constructor only passes base to super.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {
    public ForwardingWrapper(ProtoMessageBase2 base) {
        super(base);
    }
}
