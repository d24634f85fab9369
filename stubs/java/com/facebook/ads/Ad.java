// Stand-in for Facebook Audience Network Ad: the ad that a listener hears about.
package com.facebook.ads;

public interface Ad {
}
