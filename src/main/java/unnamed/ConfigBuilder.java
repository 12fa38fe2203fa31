/*
 * Builds MenuConfigProto messages from their default instance.
 */
package unnamed;

/** Builder of {@link MenuConfigProto} messages. */
public final class ConfigBuilder extends ForwardingBase {
    public ConfigBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
