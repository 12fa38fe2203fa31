/*
 * Builder for NameMessage that starts from the default instance passed on to ForwardingBase.
 */
package unnamed;

/** Builder of {@link NameMessage} messages. */
public final class NameMessageBuilder extends ForwardingBase {
    public NameMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
