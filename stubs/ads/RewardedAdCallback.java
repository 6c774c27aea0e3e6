// Host stand-in: the app's load callback for rewarded ads. The ads SDK stand-in never loads an
// ad, so there is no ad to keep: the "no ad" answer leaves the gated actions running directly.
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
}
