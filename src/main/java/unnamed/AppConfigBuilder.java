/*
 * Builds AppConfig messages on top of the given default instance through ForwardingBase.
 */
package unnamed;

/** Builder of {@link AppConfig} messages. */
public final class AppConfigBuilder extends ForwardingBase {
    public AppConfigBuilder(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
