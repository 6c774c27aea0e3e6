// Host stand-in for the Google Mobile Ads SDK (no ads SDK here): no ad is ever served;
// a load only ever ends in onAdFailedToLoad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
