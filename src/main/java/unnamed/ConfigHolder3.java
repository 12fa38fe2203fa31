/*
 * Holds one ConfigSource, set once at construction and never reassigned.
 */
package unnamed;

public final class ConfigHolder3 {
    public final ConfigSource delegate;

    public ConfigHolder3(ConfigSource delegate) {
        this.delegate = delegate;
    }
}
