/*
 * Builds ConfigMessage4 messages from their default instance.
 */
package unnamed;

/** Builder of {@link ConfigMessage4} messages. */
public final class ConfigBuilder2 extends ForwardingBase {
    public ConfigBuilder2(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
