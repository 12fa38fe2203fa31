/*
 * Immutable on/off flag for an ad event dispatcher, fixed when created.
 */
package unnamed;

/** Configuration of an ad event dispatcher: whether it is on. */
public final class EventConfig {
    public final boolean enabled;

    public EventConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
