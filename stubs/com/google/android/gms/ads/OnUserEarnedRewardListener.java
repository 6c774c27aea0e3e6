// Host stand-in for the Google Mobile Ads SDK (no ads SDK here): no ad is ever served;
// no rewarded ad is shown, so no reward is ever earned.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
