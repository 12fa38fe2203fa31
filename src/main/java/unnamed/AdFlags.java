package unnamed;

/** Flags of the ad request log. */
public final class AdFlags {
    /** Whether the request URL and post body are written to the ad request log. */
    public static final ConfigKey2 AD_REQUEST_DETAILS = new ConfigKey2("gads:ad_request_details:enabled", Boolean.FALSE);

    private AdFlags() {
    }
}
