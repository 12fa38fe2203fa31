package unnamed;

/** Told when an ad fails, with the ad error. */
public interface AdFailureListener {
    void onAdFailed(com.google.android.gms.ads.internal.client.zze error);
}
