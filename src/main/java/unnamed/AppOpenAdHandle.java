package unnamed;

/**
 * The remote IAppOpenAd handed to an app-open load callback.
 */
public interface AppOpenAdHandle extends ConfigPayload {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd";
}
