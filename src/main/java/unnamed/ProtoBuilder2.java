/*
 * Builder type that only forwards a ProtoMessageBase2 to ForwardingBase.
 */
package unnamed;

public final class ProtoBuilder2
extends ForwardingBase {
    public ProtoBuilder2(ProtoMessageBase2 protoMessageBase) {
        super(protoMessageBase);
    }
}
