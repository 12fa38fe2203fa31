package unnamed;

/** Settings of a request manager: whether it is enabled. */
public final class AdSettings {
    public final boolean enabled;

    public AdSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
