/*
 * Holds one boolean config key, off by default, named by a numeric string.
 */
package unnamed;

public abstract class AdFlagHolder {
    public static final ConfigKey flagValue = ConfigKey.ofBoolean("45786131", false);
}
