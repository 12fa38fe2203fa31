package unnamed;

/**
 * The payload of a loaded ad response.
 */
public final class AdPayload {
    /** The reward signal the response carries, or null. */
    public AdSignal signal;
    public String adUnitId;
    public String sessionId;
    /** The request the ad was loaded for. */
    public com.google.android.gms.ads.internal.client.zzm requestParcel;
    public AdFormatSettings settings;
}
