/*
 * Binder-style callback that reports whether a rewarded ad loaded, failed with a numeric code, or
 * failed with an error object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The remote IRewardedAdLoadCallback.
 */
public interface RewardedAdLoadListener extends IInterface {
    void onRewardedAdLoaded();

    void onAdLoadFailedWithCode(int code);

    void onAdLoadFailed(zze error);
}
