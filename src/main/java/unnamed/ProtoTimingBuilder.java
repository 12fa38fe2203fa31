/*
 * Only hands the default instance to ForwardingBase's constructor; no behaviour of its own.
 */
package unnamed;

/** Builder of {@link ProtoTimingMessage} messages. */
public final class ProtoTimingBuilder extends ForwardingBase {
    public ProtoTimingBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
