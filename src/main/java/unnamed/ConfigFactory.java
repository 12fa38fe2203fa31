/*
 * Builds a new Config from ConfigSource.DEFAULT on each call.
 */
package unnamed;

public abstract class ConfigFactory {
    public static Config createDefault() {
        return new Config(ConfigSource.DEFAULT);
    }
}
