/*
 * Holds the name of the policy a flags configuration refers to.
 */
package unnamed;

/** The policy a {@link FlagsConfig} names; it carries only its name. */
public final class ConfigPolicy {
    public final String name;

    public ConfigPolicy(String name) {
        this.name = name;
    }
}
