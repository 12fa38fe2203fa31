/*
 * Adds nothing to ForwardingBase beyond handing the given default instance to its constructor.
 */
package unnamed;

/** Builder shared by the messages EmptyProto, GeneratedSettingsMessage and LiteDefaultMessage. */
public final class DefaultInstanceWrapper extends ForwardingBase {
    public DefaultInstanceWrapper(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
