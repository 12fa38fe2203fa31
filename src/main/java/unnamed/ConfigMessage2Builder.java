/*
 * Builds ConfigMessage2 messages from their default instance.
 */
package unnamed;

/** Builder of {@link ConfigMessage2} messages. */
public final class ConfigMessage2Builder extends ForwardingBase {
    public ConfigMessage2Builder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
