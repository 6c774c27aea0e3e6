// Host stand-in: the players' load callback for the interstitial ad shown when playback has run
// for the idle time (PlayerTimeoutTimer: kind 16 the VOD player, 17 the live player). The ads SDK
// stand-in never loads an ad, so no ad is shown and playback goes on.
package handlers;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ResultCallback extends InterstitialAdLoadCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
