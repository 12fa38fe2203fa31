// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAdLoadCallback; no ad service is rebuilt.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
