/*
 * Adds nothing to ForwardingBase beyond passing the default instance up.
 */
package unnamed;

/** Builder of {@link ProtoMessage} messages. */
public final class ProtoMessageBuilder extends ForwardingBase {
    public ProtoMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
