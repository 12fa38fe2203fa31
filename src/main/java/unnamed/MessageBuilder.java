/*
 * Adds nothing of its own; it only passes the given default instance up to ForwardingBase.
 */
package unnamed;

/** Builder shared by the messages FeatureConfig, ProtoConfigMessage, ProtoMessage3 and ProtoMessageFactory. */
public final class MessageBuilder extends ForwardingBase {
    public MessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
