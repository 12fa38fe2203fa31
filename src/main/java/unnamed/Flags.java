package unnamed;

/**
 * Ads configuration flags read through the flag store. Each holds the value used when nothing
 * overrides it.
 */
public final class Flags {
    /** Whether a version key ends with its extra id. */
    public static final ConfigKey2 appendExtraId = new ConfigKey2("gads:version_key:append_extra_id", Boolean.FALSE);

    /** Lifetime of a signal token in seconds; TimedToken keeps it between 10 s and 6 h. */
    public static final ConfigKey2 TOKEN_TTL_SECONDS = new ConfigKey2("gads:timed_token:ttl_seconds", 3600L);

    /** Whether toggles reach the blur and second modules (off unless configured). */
    public static final ConfigKey2 intensitySoftLabel = new ConfigKey2("gads:toggle:soft_intensity", Boolean.FALSE);

    /** After how long without requests the request counter starts a new window (one hour). */
    public static final ConfigKey2 RESET_INTERVAL_MILLIS = new ConfigKey2("gads:request_counter:reset_interval_ms", 3600000L);

    /** Whether requests marked "gw" count toward the request counter. */
    public static final ConfigKey2 COUNT_GW_REQUESTS = new ConfigKey2("gads:request_counter:count_gw", Boolean.FALSE);

    /** Whether an html5 ad response counts as a video ad without a video view. */
    public static final ConfigKey2 html5Video = new ConfigKey2("gads:html5_video:enabled", Boolean.FALSE);

    /** Whether the collected install referrer details are reported. */
    public static final ConfigKey2 installReferrerReporting = new ConfigKey2("gads:install_referrer:reporting_enabled", Boolean.FALSE);

    /** Whether install referrer errors go to the unsampled reporter instead of the sampled one. */
    public static final ConfigKey2 unsampledReferrerErrors = new ConfigKey2("gads:install_referrer:unsampled_errors", Boolean.FALSE);

    private Flags() {
    }
}
