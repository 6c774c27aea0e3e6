// Host stand-in for the Google Mobile Ads SDK (no ads SDK here): no ad is ever served;
// this is the error every load reports.
package com.google.android.gms.ads;

public final class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
