/*
 * ProtoPayload creates one over its default instance; all else is inherited from ForwardingBase.
 */
package unnamed;

/** Builder shared by the messages DynamicProtoMessage, ProtoDefaultMessage and VersionInfo2. */
public final class ProtoWrapper extends ForwardingBase {
    public ProtoWrapper(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
