/*
 * A ForwardingBase subclass that only passes its default instance to the superclass.
 */
package unnamed;

/** Builder of {@link ServiceInfoProto} messages. */
public final class DefaultInstanceRef extends ForwardingBase {
    public DefaultInstanceRef(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
