/*
 * Remote callback told how a bidding native ad load ended: an ad was loaded, an error occurred, or
 * no adapter gave a result, with a message.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The remote INativeCallback of a bidding native ad.
 */
public interface NativeCallbackInterface extends IInterface {
    void onAdLoaded(NativeAdInterface ad);

    void onAdError(zze error);

    void onNoAdapterResult(String message);
}
