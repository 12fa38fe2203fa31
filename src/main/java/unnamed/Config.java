/*
 * Holds the source a configuration reads its settings from.
 */
package unnamed;

/** A configuration read from a {@link ConfigSource}. */
public final class Config {
    public final ConfigSource source;

    public Config(ConfigSource source) {
        this.source = source;
    }
}
