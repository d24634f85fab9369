// Stand-in for Facebook Audience Network AdSize: the banner height asked for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
