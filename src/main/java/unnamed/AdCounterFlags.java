package unnamed;

/**
 * Flags of the ads request counter.
 */
public abstract class AdCounterFlags {
    /** Whether a reverted request is taken off the counts. */
    public static final ConfigKey revertEnabled = ConfigKey.ofBoolean("gads:request_counter:revert_enabled", false);
}
