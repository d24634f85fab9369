// Stand-in for Google Mobile Ads (AdMob) LoadAdError: every load ends in a no-fill error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer to every load: no ad was available for the request. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
