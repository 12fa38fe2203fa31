/*
 * Holds one ConfigHolder so that its configuration can be passed along.
 */
package unnamed;

/** Wraps a {@link ConfigHolder} to hand its configuration on. */
public final class ConfigWrapper {
    public final ConfigHolder holder;

    public ConfigWrapper(ConfigHolder holder) {
        this.holder = holder;
    }
}
