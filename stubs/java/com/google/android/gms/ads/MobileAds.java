// Stand-in for Google Mobile Ads (AdMob) MobileAds: initialisation completes at once, with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // No adapters take part, so the status map is empty.
        listener.onInitializationComplete(() -> Collections.emptyMap());
    }
}
