/*
 * Loads and shows banner, native and interstitial ads for one Activity, using both the
 * com.facebook.ads SDK and the Google Mobile Ads SDK. Each Load_Ad_* method stores one Facebook
 * unit id, two Google unit ids and the target views in fields, then picks the starting network
 * from a Google_ID.get_show flag. Failure callbacks walk a chain of Facebook, then the first
 * Google id, then the second Google id, and they read those fields, so the fields must be set
 * before any load starts. Interstitials are loaded ahead of time and shown later by open_activity
 * or first_open_activity, which use a click counter kept in SharedPreferences so that an ad
 * appears only on every get_Count-th navigation.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.easy.tech.phone_number_lookup.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * One instance is tied to one Activity, and every load and show below runs against it; the ad
 * objects and views held in its fields are replaced on each new load.
 */
public final class AdManager {
    public Activity activity;
    /**
     * Name of the SharedPreferences file that get_ID reads unit ids from.
     */
    public String AD_ID = "ad_id";
    public String First_Banner_AD, Second_Banner_AD, FB_Banner_AD;
    public String First_INTERSTITIAL_AD, Second_INTERSTITIAL_AD, FB_INTERSTITIAL_AD;
    public String First_NATIVE_AD, Second_NATIVE_AD, FB_NATIVE_AD;
    public NativeAdLayout fb_nativeAdLayout;
    public FrameLayout google_frameLayout;
    public ShimmerFrameLayout shimmerFrameLayout;
    public String KEY_CLICK_COUNT;
    /**
     * Used both as the SharedPreferences file name and as the int key inside it, so the click
     * count is the only value stored under this name.
     */
    private static String SaveID = "click";
    private NativeAd nativeAd;
    AdLoader adLoader;
    public InterstitialAd mInterstitialAdMob;
    private com.facebook.ads.InterstitialAd mInterstitialfb;
    private RelativeLayout ad_banner;
    private LinearLayout fb_banner;
    ProgressDialog dialog_ad;
    /**
     * Local copy of the persisted click count, refreshed from storage at the start of each
     * navigation call.
     */
    int clickCount;
    inflateAd inflateAd;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored unit id for key_id, or the string "1" when nothing has been saved under
     * that key.
     */
    public String get_ID(String key_id) {
        SharedPreferences sharedPref = activity.getSharedPreferences(AD_ID, Context.MODE_PRIVATE);
        return sharedPref.getString(key_id, "1");
    }

    /**
     * Writes the count with apply(), which stores it asynchronously; a getClick called right
     * afterwards in the same process still sees the new value.
     */
    public static void Click(Activity activity, int click_count) {
        SharedPreferences sharedPref = activity.getSharedPreferences(SaveID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(SaveID, click_count);
        editor.apply();
    }

    /**
     * When no count has been saved yet, the starting value comes from
     * Savedprefrence.get_Default_Count.
     */
    public static int getClick(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SaveID, Context.MODE_PRIVATE);
        return sharedPref.getInt(SaveID, Savedprefrence.get_Default_Count(context));
    }

    /**
     * Starts nextScreen and shows an interstitial only when the stored count is a multiple of
     * get_Count, which must not be 0, or the modulo throws ArithmeticException. Example with a
     * stored count of 0 and get_Count of 3: 0 % 3 == 0 shows an ad and stores 1, the calls at 1
     * and 2 only navigate, and the call at 3 shows again.
     */
    public void open_activity(Intent nextScreen) {
        clickCount = getClick(activity);
        if ((clickCount) % Savedprefrence.get_Count(activity) == 0) {
            if (Google_ID.get_show(activity, "show")) {
                showDialog();
                // With the "show" flag on, a non-cancelable dialog covers the screen for 1000 ms
                // before the next screen starts and the ad is shown on top of it.
                new Handler().postDelayed(() -> {
                    activity.startActivity(nextScreen);
                    show_ad();
                    hideDialog();
                }, 1000);
            } else {
                activity.startActivity(nextScreen);
                show_ad();
            }
        } else {
            activity.startActivity(nextScreen);
        }
        // The count advances on every call, whether or not an ad was shown, and it is written back
        // right away even though the delayed branch has not run yet.
        clickCount++;
        Click(activity, clickCount);
    }


    /**
     * Same counting as open_activity, but all of it is gated by the "first_show" flag.
     */
    public void first_open_activity(Intent nextScreen) {
        clickCount = getClick(activity);
        if (Google_ID.get_show(activity, "first_show")) {
            if ((clickCount) % Savedprefrence.get_Count(activity) == 0) {
                if (Google_ID.get_show(activity, "show")) {
                    showDialog();
                    new Handler().postDelayed(() -> {
                        activity.startActivity(nextScreen);
                        show_ad();
                        hideDialog();
                    }, 1000);
                } else {
                    activity.startActivity(nextScreen);
                    show_ad();
                }
            } else {
                activity.startActivity(nextScreen);
            }
            clickCount++;
            Click(activity, clickCount);
        } else {
            // With "first_show" off, the count is neither read for showing nor advanced, so these
            // navigations do not move the ad cadence.
            activity.startActivity(nextScreen);
        }
    }


    /**
     * A new dialog is created on each call and stored in dialog_ad, replacing the reference to any
     * earlier one.
     */
    public void showDialog() {
        // Display a progress dialog
        dialog_ad = new ProgressDialog(activity, R.style.MyDialog);
        dialog_ad.setCancelable(false);
        dialog_ad.setCanceledOnTouchOutside(false);
        dialog_ad.setTitle(activity.getString(R.string.please_wait));
        dialog_ad.setMessage(activity.getString(R.string.load_ad));
        dialog_ad.show();
    }

    /**
     * Expects showDialog to have run first, because it dereferences dialog_ad without a null
     * check.
     */
    public void hideDialog() {
        if (dialog_ad.isShowing()) {
            dialog_ad.dismiss();
        }
    }

    /**
     * Counts only Wi-Fi and mobile networks as connected; a network type the device does not
     * report gives null and is treated as disconnected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mob = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return ((wifi != null && wifi.isConnected())) || ((mob != null) && mob.isConnected());
    }

    /**
     * Stores the ids that the failure and dismissal callbacks reuse, then starts loading from
     * Facebook or from the first Google id, depending on "fb_show_interstitial".
     */
    public void Load_Ad_Interstitial(Context context, String fbid, String id1, String id2) {
        First_INTERSTITIAL_AD = id1;
        Second_INTERSTITIAL_AD = id2;
        FB_INTERSTITIAL_AD = fbid;

        if (Google_ID.get_show(activity, "fb_show_interstitial")) {
            fb_interstitial(FB_INTERSTITIAL_AD);
        } else {
            loadInterstitial(First_INTERSTITIAL_AD);
        }
    }


    /**
     * The three views are kept in fields because the asynchronous callbacks of both networks
     * switch their visibility after the load finishes.
     */
    public void Load_Ad_Native(String fbid, String id1, String id2, NativeAdLayout nativeAdLayout, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout) {
        First_NATIVE_AD = id1;
        Second_NATIVE_AD = id2;
        FB_NATIVE_AD = fbid;
        fb_nativeAdLayout = nativeAdLayout;
        google_frameLayout = frameLayout;
        this.shimmerFrameLayout = shimmerFrameLayout;

        if (Google_ID.get_show(activity, "fb_show_native")) {
            Fb_loadNativeAd();
        } else {
            loadNative(First_NATIVE_AD);

        }
    }

    /**
     * Like Load_Ad_Native, but when "home_show_native" is off, nothing is loaded and the whole
     * relativeLayout is hidden.
     */
    public void Load_Ad_Native_First(String fbid, String id1, String id2, NativeAdLayout nativeAdLayout, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout, RelativeLayout relativeLayout) {
        First_NATIVE_AD = id1;
        Second_NATIVE_AD = id2;
        FB_NATIVE_AD = fbid;
        fb_nativeAdLayout = nativeAdLayout;
        google_frameLayout = frameLayout;
        this.shimmerFrameLayout = shimmerFrameLayout;

        if (Google_ID.get_show(activity, "home_show_native")) {
            if (Google_ID.get_show(activity, "fb_show_native")) {
                Fb_loadNativeAd();
            } else {
                loadNative(First_NATIVE_AD);
            }
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        Log.v("Facebook_____", "Facebook_____V" + Google_ID.get_show(activity, "fb"));
    }


    /**
     * Both containers are stored first, because whichever network loads hides the other network's
     * container.
     */
    public void Load_Ad_Banner(String fbid, String id1, String id2, LinearLayout fbBannerContainer, RelativeLayout googleBannerContainer) {
        First_Banner_AD = id1;
        Second_Banner_AD = id2;
        FB_Banner_AD = fbid;
        fb_banner = fbBannerContainer;
        ad_banner = googleBannerContainer;

        if (Google_ID.get_show(activity, "fb_show_banner")) {
            Fb_loadBanner(FB_Banner_AD);
        } else {
            loadBanner(First_Banner_AD);

        }
    }


    /**
     * A new NativeAd replaces the field on each call; the listener inflates the ad it created into
     * fb_nativeAdLayout once loading succeeds.
     */
    private void Fb_loadNativeAd() {

        nativeAd = new NativeAd(activity, FB_NATIVE_AD);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook failure falls back to the first Google id, and the Google frame is
                // made visible while that request is pending.
                loadNative(First_NATIVE_AD);
                google_frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // On success only the Facebook layout stays visible, and the shimmer placeholder
                // and the Google frame are hidden.
                inflateAd = new inflateAd(activity);
                inflateAd.inflateAd(nativeAd, fb_nativeAdLayout);
                fb_nativeAdLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                google_frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Requests one Google native ad for Ad_id; on success it replaces whatever the Google frame
     * held, and on failure it may retry once with the second id.
     */
    private void loadNative(String Ad_id) {
        Log.v("Facebook_____G", "Facebook_____G" + Ad_id);
        adLoader = new AdLoader.Builder(activity, Ad_id)
                .forNativeAd(unifiedNativeAd -> {
                    // Inflated with a null parent, so the layout is attached only when it is added
                    // to google_frameLayout below.
                    com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
                    NativeAdView nativeAdView = new NativeAdView();
                    nativeAdView.populateNativeAdView(unifiedNativeAd, adView);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    google_frameLayout.setVisibility(View.VISIBLE);
                    // Removing the old children first keeps at most one native ad view in the
                    // frame when loads repeat.
                    google_frameLayout.removeAllViews();
                    google_frameLayout.addView(adView);
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.v("Facebook_____", "Facebook_____GOOGLE" + Ad_id);
                        // Retries only when the failing id is the first id and differs from the
                        // second, so the chain stops after the second id fails and never loops. If
                        // both ids are equal, there is no retry.
                        if (Ad_id.matches(First_NATIVE_AD) && !Ad_id.equals(Second_NATIVE_AD)) {
                            loadNative(Second_NATIVE_AD);
                        }
                        super.onAdFailedToLoad(adError);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as Load_Ad_Interstitial, except nothing is loaded when "first_show" is off, in which
     * case later show calls find no ad.
     */
    public void Load_Ad_First_Interstitial(String fbid, String id1, String id2) {
        First_INTERSTITIAL_AD = id1;
        Second_INTERSTITIAL_AD = id2;
        FB_INTERSTITIAL_AD = fbid;


        if (Google_ID.get_show(activity, "first_show")) {
            if (Google_ID.get_show(activity, "fb_show_interstitial")) {
                fb_interstitial(FB_INTERSTITIAL_AD);
            } else {
                loadInterstitial(First_INTERSTITIAL_AD);
            }
        }
    }

    /**
     * Creates a new Facebook interstitial and loads it; after it is dismissed the listener loads a
     * fresh one with the stored Facebook id, so one stays ready for the next show.
     */
    public void fb_interstitial(String fbid) {

        mInterstitialfb = new com.facebook.ads.InterstitialAd(activity, fbid);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                fb_interstitial(FB_INTERSTITIAL_AD);
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook load error switches to the Google chain, which fills
                // mInterstitialAdMob; show_fb_interstitial then uses that ad when no Facebook ad
                // has loaded.
                loadInterstitial(First_INTERSTITIAL_AD);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialfb.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        mInterstitialfb.loadAd(loadAdConfig);
    }


    /**
     * Prefers a loaded Facebook interstitial, otherwise tries the Google one, so an ad is still
     * shown after the fallback in onError.
     */
    private void show_fb_interstitial() {
        if (mInterstitialfb != null && mInterstitialfb.isAdLoaded()) {
            mInterstitialfb.show();
        } else {
            showInterstitial();
        }
    }

    /**
     * Loads a Google interstitial into mInterstitialAdMob; on success it sets a callback that
     * reloads after dismissal, and on failure it may retry once with the second id.
     */
    public void loadInterstitial(final String Ad_id) {
        Log.v("Facebook_____", "Facebook_____:-" + Ad_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, Ad_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        AdManager.this.mInterstitialAdMob = mInterstitialAd;
                        // This callback is attached to each newly loaded ad, because every load
                        // returns a new InterstitialAd object.
                        mInterstitialAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // After dismissal the next load always starts again at the first
                                // id, even if the shown ad came from the second id.
                                loadInterstitial(First_INTERSTITIAL_AD);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAdMob = null;
                        // Same single-retry rule as the native and banner chains: only a failure
                        // of the first id, when it differs from the second, moves on to the
                        // second.
                        if (Ad_id.matches(First_INTERSTITIAL_AD) && !Ad_id.equals(Second_INTERSTITIAL_AD)) {
                            Log.v("Facebook_____", "Facebook_____I:-" + Second_INTERSTITIAL_AD);
                            loadInterstitial(Second_INTERSTITIAL_AD);
                        }
                    }
                });
    }

    /**
     * Does nothing when no Google ad has loaded. The reference is not cleared after showing, only
     * replaced by the next successful load or set to null on a load failure.
     */
    public void showInterstitial() {
        if (mInterstitialAdMob != null) {
            mInterstitialAdMob.show(activity);
        }
    }

    /**
     * Chooses which network to show from by the same "fb_show_interstitial" flag that chose which
     * network to load, so both calls read the same flag.
     */
    private void show_ad() {
        if (Google_ID.get_show(activity, "fb_show_interstitial")) {
            show_fb_interstitial();
        } else {
            showInterstitial();
        }
    }


    /**
     * The banner view is added to fb_banner before the request starts; the container's visibility
     * changes only when the listener reports a load.
     */
    private void Fb_loadBanner(String fbid) {

        final AdView adView = new AdView(activity, fbid, AdSize.BANNER_HEIGHT_50);

        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook banner error falls back to the Google chain, starting at the first
                // id.
                loadBanner(First_Banner_AD);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Banner loaded, you can show it now
                fb_banner.setVisibility(View.VISIBLE);
                ad_banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Add the AdView to the banner container
        fb_banner.addView(adView);
        // Request an ad
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);

    }

    /**
     * Builds a Google banner sized to the full screen width and loads Ad_id into ad_banner,
     * retrying once with the second id on failure.
     */
    public void loadBanner(String Ad_id) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        com.google.android.gms.ads.AdSize adSize = getFullWidthAdaptiveSize(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(Ad_id);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The retry builds a new AdView, so after a fallback ad_banner holds both the
                // failed view and the new one.
                if (Ad_id.matches(First_Banner_AD) && !Ad_id.equals(Second_Banner_AD)) {
                    loadBanner(Second_Banner_AD);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Whichever network loads last decides which container is visible.
                ad_banner.setVisibility(View.VISIBLE);
                fb_banner.setVisibility(View.GONE);
            }
        });

        // Each call appends a view without clearing ad_banner first.
        ad_banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        //admob
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive anchored banner. For example,
     * 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    public static com.google.android.gms.ads.AdSize getFullWidthAdaptiveSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
