/*
 * Hands the message's default instance to ForwardingBase, which does the building.
 */
package unnamed;

/** Builder of {@link RequestMessage} messages. */
public final class RequestMessageBuilder extends ForwardingBase {
    public RequestMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
