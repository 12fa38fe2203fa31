/*
 * Wraps a ProtoMessageBase2 by passing it unchanged to ForwardingBase.
 */
package unnamed;

public final class ProtoMessageWrapper
extends ForwardingBase {

    public ProtoMessageWrapper(ProtoMessageBase2 proto) {
        super(proto);
    }
}
