/*
 * A flag declared among the Flags constants, with the same behaviour as ConfigKey.
 */
package unnamed;

/**
 * An ads configuration flag as the {@link Flags} constants declare it.
 */
public final class ConfigKey2 extends ConfigKey {
    public ConfigKey2(String key, Object defaultValue) {
        super(key, defaultValue);
    }
}
