/*
 * Mutable holder for one Settings2 config, null until a caller assigns it.
 */
package unnamed;

public final class ConfigHolder {

    public Settings2 config;

    public ConfigHolder() {
    }
}
