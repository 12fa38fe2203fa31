/*
 * Holds the Releasable reference to the shared engine; it is fixed at construction and never
 * replaced.
 */
package unnamed;

/** Owns the reference to the shared engine, released when the engine is no longer used. */
public class EngineManager {
    public final Releasable engineRef;

    public EngineManager(Releasable engineRef) {
        this.engineRef = engineRef;
    }
}
