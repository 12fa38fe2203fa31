/*
 * Builds AdConfigMessage messages from their default instance.
 */
package unnamed;

/** Builder of {@link AdConfigMessage} messages. */
public final class ConfigMessageBuilder extends ForwardingBase {
    public ConfigMessageBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
