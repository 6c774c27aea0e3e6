// Host stand-in for the Google Mobile Ads SDK (no ads SDK here): no ad is ever served;
// the key class under which the app hands its network extras (e.g. non-personalised ads).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
