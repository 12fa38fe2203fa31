/*
 * Immutable bundle of one ConfigPolicy and three booleans, all fixed by the constructor; there are
 * no defaults, so every value must be passed in.
 */
package unnamed;

/** The flags a {@link FlagsProvider} exposes. */
public final class FlagsConfig {
    public final ConfigPolicy policy;
    public final boolean skipAllowed;
    public final boolean offlineAllowed;
    public final boolean trackingEnabled;

    public FlagsConfig(ConfigPolicy policy, boolean skipAllowed, boolean offlineAllowed, boolean trackingEnabled) {
        this.policy = policy;
        this.skipAllowed = skipAllowed;
        this.offlineAllowed = offlineAllowed;
        this.trackingEnabled = trackingEnabled;
    }
}
