/*
 * Immutable event carrying only its name for logging.
 */
package unnamed;

/** An ad event recorded for logging: its name. */
public final class ClearcutEvent {
    public final String name;

    public ClearcutEvent(String name) {
        this.name = name;
    }
}
