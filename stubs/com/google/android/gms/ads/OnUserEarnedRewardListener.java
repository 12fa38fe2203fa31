// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.OnUserEarnedRewardListener; no ad service is rebuilt.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
