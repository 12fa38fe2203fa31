/*
 * Builder type that only forwards a ProtoMessageBase2 to ForwardingBase.
 */
package unnamed;

public final class ProtoBuilderAlt
extends ForwardingBase {
    public ProtoBuilderAlt(ProtoMessageBase2 protoMessageBase) {
        super(protoMessageBase);
    }
}
