/*
 * A ConfigKey subtype built from its key and default; it adds nothing of its own.
 */
package unnamed;

/** A flag whose value a flag store reads. */
public final class Flag extends ConfigKey {
    public Flag(String key, Object defaultValue) {
        super(key, defaultValue);
    }
}
