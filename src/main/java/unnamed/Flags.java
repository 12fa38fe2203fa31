/*
 * Each constant pairs a key string with its default value; the class holds no logic, and reading
 * the values is left to the flag store. Defaults are boxed by type: booleans as Boolean, the
 * single-signal timeouts, the signal future timeout and the scheduled-signal interval as Integer,
 * other durations as Long, and the split list as a String. A default read back therefore carries
 * that exact boxed type. defaultFlag is the one Flag among the ConfigKey2 constants. All fields
 * are static and final and are built when the class is first loaded.
 */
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

    /** Loader: how long the ad config loader waits, in milliseconds. */
    public static final ConfigKey2 LOADER_TIMEOUT_MS = new ConfigKey2("gads:config_loader:timeout_ms", 5000L);

    /** Loader: how old a loaded ad config may be, in milliseconds. */
    public static final ConfigKey2 LOADER_MAX_AGE_MS = new ConfigKey2("gads:config_loader:max_age_ms", 3600000L);

    /** Whether a poll clears the ad request queue. */
    public static final ConfigKey2 QUEUE_CLEAR_ENABLED = new ConfigKey2("gads:poll:clear_queue", Boolean.FALSE);

    /** Whether only the first poll attempt clears the queue. */
    public static final ConfigKey2 CLEAR_FIRST_ATTEMPT_ONLY = new ConfigKey2("gads:poll:clear_first_attempt_only", Boolean.FALSE);

    /** Whether a poll skips the ad controller. */
    public static final ConfigKey2 SKIP_CONTROLLER_POLL = new ConfigKey2("gads:poll:skip_controller", Boolean.FALSE);

    /** Poll delay used when the request names none, in milliseconds. */
    public static final ConfigKey2 DEFAULT_POLL_DELAY_MS = new ConfigKey2("gads:poll:default_delay_ms", 0L);

    /** How long the empty signal bundle may take, in milliseconds. */
    public static final ConfigKey2 TIMEOUT_KEY = new ConfigKey2("gads:signals:bundle_timeout_ms", 1000L);

    /** Whether a size with zero spacing is checked. */
    public static final ConfigKey2 spacingCheck = new ConfigKey2("gads:ad_size:spacing_check", Boolean.FALSE);

    /** Whether the spacing is kept. */
    public static final ConfigKey2 keepSpacing = new ConfigKey2("gads:ad_size:keep_spacing", Boolean.TRUE);

    /** Comma-separated list of the split ad values; empty means none. */
    public static final ConfigKey2 splitListFlag = new ConfigKey2("gads:ad_value:split_list", "");

    /** Whether a keyed load runs on the background executor. */
    public static final ConfigKey2 KEYED_LOAD_ASYNC = new ConfigKey2("gads:keyed_load:async", Boolean.FALSE);

    /** Whether load timings are recorded. */
    public static final ConfigKey2 TIMING_ENABLED = new ConfigKey2("gads:load_timing:enabled", Boolean.FALSE);

    /** Whether the scheduled signal is enabled. */
    public static final ConfigKey2 enabledKey = new ConfigKey2("gads:scheduled_signal:enabled", Boolean.FALSE);

    /** Interval of the scheduled signal, in milliseconds. */
    public static final ConfigKey2 intervalKey = new ConfigKey2("gads:scheduled_signal:interval_ms", Integer.valueOf(1000));

    /** Timeout of the signal future, in milliseconds. */
    public static final ConfigKey2 timeoutKey = new ConfigKey2("gads:signal:timeout_ms", Integer.valueOf(1000));

    /** Whether the report sender is enabled. */
    public static final ConfigKey2 REPORT_SENDER_ENABLED = new ConfigKey2("gads:report_sender:enabled", Boolean.FALSE);

    /** Whether signals are collected on preload. */
    public static final ConfigKey2 COLLECT_ON_PRELOAD = new ConfigKey2("gads:signal_collector:on_preload", Boolean.FALSE);

    /** Whether signals are collected at all. */
    public static final ConfigKey2 SIGNAL_COLLECTION_ENABLED = new ConfigKey2("gads:signal_collector:enabled", Boolean.FALSE);

    /** Whether signals are collected on resume. */
    public static final ConfigKey2 COLLECT_ON_RESUME = new ConfigKey2("gads:signal_collector:on_resume", Boolean.FALSE);

    /** Whether signals are collected on a signal event. */
    public static final ConfigKey2 COLLECT_ON_SIGNAL = new ConfigKey2("gads:signal_collector:on_signal", Boolean.FALSE);

    /** Whether signals are collected on start. */
    public static final ConfigKey2 COLLECT_ON_START = new ConfigKey2("gads:signal_collector:on_start", Boolean.FALSE);

    /** Timeout of signal 10, in milliseconds. */
    public static final ConfigKey2 signal10Timeout = new ConfigKey2("gads:signal:10:timeout_ms", Integer.valueOf(1000));

    /** Timeout of signal 13, in milliseconds. */
    public static final ConfigKey2 signal13Timeout = new ConfigKey2("gads:signal:13:timeout_ms", Integer.valueOf(1000));

    /** Timeout of signal 35, in milliseconds. */
    public static final ConfigKey2 signal35Timeout = new ConfigKey2("gads:signal:35:timeout_ms", Integer.valueOf(1000));

    /** Timeout of signal 39, in milliseconds. */
    public static final ConfigKey2 signal39Timeout = new ConfigKey2("gads:signal:39:timeout_ms", Integer.valueOf(1000));

    /** Timeout of signal 54, in milliseconds. */
    public static final ConfigKey2 signal54Timeout = new ConfigKey2("gads:signal:54:timeout_ms", Integer.valueOf(1000));

    /** Timeout of signal 60, in milliseconds. */
    public static final ConfigKey2 signal60Timeout = new ConfigKey2("gads:signal:60:timeout_ms", Integer.valueOf(1000));

    /** Delay before the ad controller's next run, in milliseconds. */
    public static final ConfigKey2 DELAY_FLAG = new ConfigKey2("gads:ad_controller:delay_ms", 60000L);

    /** Whether signal timeouts are read as microseconds. */
    public static final ConfigKey2 useMicrosecondTimeouts = new ConfigKey2("gads:signal:timeouts_in_micros", Boolean.FALSE);

    /** How long after the last activity pauses the app counts as in the background, in milliseconds. */
    public static final ConfigKey2 ACTIVITY_TIMEOUT = new ConfigKey2("gads:activity_tracker:timeout_ms", 1000L);

    /** The flag read when an ad value is asked for under an unknown kind. */
    public static final Flag defaultFlag = new Flag("gads:ad_value:default", Boolean.FALSE);

    /**
     * Private so the class serves only as a holder of these static constants.
     */
    private Flags() {
    }
}
