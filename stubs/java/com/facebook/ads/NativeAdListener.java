// Stand-in for Facebook Audience Network NativeAdListener: events of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
