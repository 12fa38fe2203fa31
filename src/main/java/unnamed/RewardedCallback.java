/*
 * Binder-style callback for a shown rewarded ad that reports reward verification with an error
 * object, closing, and failure with a message.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The remote IRewardedCallback of a bidding rewarded ad.
 */
public interface RewardedCallback extends IInterface {
    void onRewardVerified(zze error);

    void onAdClosed();

    void onAdFailed(String message);
}
