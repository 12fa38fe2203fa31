/*
 * Passes the default message instance straight to ForwardingBase and adds nothing of its own.
 */
package unnamed;

/** Builder shared by the messages ConfigMessage, PairMessage, PayloadMessage, ProtoConfigMessage2, ProtoListMessage and ProtoSettings2. */
public final class BuilderB extends ForwardingBase {
    public BuilderB(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
