/*
 * Passes a ProtoMessageBase2 message to ForwardingBase and adds no behavior of its own.
 */
package unnamed;

public final class ProtoMessageBase extends ForwardingBase {
    public ProtoMessageBase(ProtoMessageBase2 message) {
        super(message);
    }
}
