/*
 * A ForwardingBase subclass that only passes its default instance to the superclass.
 */
package unnamed;

/** Builder of {@link TimestampedPayload} messages. */
public final class DefaultInstanceHolder extends ForwardingBase {
    public DefaultInstanceHolder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
