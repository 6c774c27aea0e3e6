// Host stand-in for the Google Mobile Ads SDK (no ads SDK here): no ad is ever served;
// the reward a rewarded ad would grant.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
