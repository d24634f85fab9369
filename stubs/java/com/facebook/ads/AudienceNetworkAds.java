// Stand-in for Facebook Audience Network AudienceNetworkAds: initialisation has nothing to set up, since no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
