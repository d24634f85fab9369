// Stand-in for Google Mobile Ads (AdMob) MediaContent: the media of a native ad (none ever loads).
package com.google.android.gms.ads;

public interface MediaContent {
}
