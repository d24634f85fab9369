// Stand-in for Google Mobile Ads (AdMob) NativeAdOptions: no options are needed, since no ad fills.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
