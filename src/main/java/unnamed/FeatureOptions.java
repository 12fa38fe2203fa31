/*
 * Holds a single on/off flag for a signal feature.
 */
package unnamed;

/** Options of a signal feature: whether it is on. */
public final class FeatureOptions {
    public final boolean enabled;

    public FeatureOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
