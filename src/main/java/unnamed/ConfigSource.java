/*
 * Holds a single shared default source.
 */
package unnamed;

/** Where a {@link Config} takes its settings from; {@link #DEFAULT} is the built-in source. */
public final class ConfigSource {
    public static final ConfigSource DEFAULT = new ConfigSource();
}
