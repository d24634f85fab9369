/*
 * Fetches, caches and shows a Google app-open ad that is tied to the app coming to the foreground.
 * The constructor subscribes to the process lifecycle, so every ON_START either shows a cached ad
 * that is under four hours old or starts a fetch. The first loaded ad is shown right away and
 * hides the progress view. The end of the first ad, or a failed first load, then carries out a
 * one-time navigation chosen by Google_ID flags.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.easy.tech.phone_number_lookup.Activity.MainScreen_Activity;
import com.app.easy.tech.phone_number_lookup.Activity.StartScreen_Activity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * A cached ad counts as usable only while appOpenAd is non-null and its loadTime is recent, and
 * isShowingAd blocks a second show while one is on screen.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static and set outside this class; it must hold the unit id before fetchAd runs.
     */
    public static String AD_UNIT_ID;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private boolean isShowingAd = false;
    private long loadTime = 0;
    /**
     * True until the first ad loads, so only that first load is shown straight from the callback.
     */
    private boolean f_show = true;
    RelativeLayout progressBar;

    AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * The activity passed in is used for loading and navigation until activity callbacks, if
     * delivered, replace it.
     */
    public AppOpenManager(Activity activity, RelativeLayout indicatorBar) {
        this.currentActivity = activity;
        this.progressBar = indicatorBar;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs when the whole process comes to the foreground, not for each single activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Returns early when a usable ad is cached, so repeated calls do not start duplicate requests.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        // loadTime records when the ad arrived, which the four-hour check measures
                        // from.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                        if (f_show) {
                            showAdIfAvailable();
                            progressBar.setVisibility(View.GONE);
                            f_show = false;
                        }
                    }

                    // Navigation on failure runs only while Google_ID.Activity_OPEN is true, and
                    // it is cleared first, so the switch to the next screen happens at most once.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        if (Google_ID.Activity_OPEN) {
                            Google_ID.Activity_OPEN = false;
                            if (Google_ID.get_show(currentActivity, "home_show")) {
                                currentActivity.startActivity(new Intent(currentActivity, StartScreen_Activity.class));
                                currentActivity.finish();
                            } else {
                                currentActivity.startActivity(new Intent(currentActivity, MainScreen_Activity.class));
                                currentActivity.finish();
                            }
                        }
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(currentActivity, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        Log.v("App_______", "" + AD_UNIT_ID);

    }

    /**
     * Becomes false once the ad is older than four hours, which makes the next ON_START fetch a
     * new one.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the shown ad before fetchAd makes isAdAvailable false, so
                            // fetchAd really requests a new one.
                            appOpenAd = null;
                            // When the "app_open_show" flag is true, isShowingAd stays true and
                            // later calls to showAdIfAvailable skip showing.
                            isShowingAd = Google_ID.get_show(currentActivity, "app_open_show");
                            progressBar.setVisibility(View.GONE);
                            fetchAd();
                            // Same one-time navigation as in the load-failure path, to
                            // StartScreen_Activity or MainScreen_Activity depending on
                            // "home_show".
                            if (Google_ID.Activity_OPEN) {
                                Google_ID.Activity_OPEN = false;
                                if (Google_ID.get_show(currentActivity, "home_show")) {
                                    currentActivity.startActivity(new Intent(currentActivity, StartScreen_Activity.class));
                                    currentActivity.finish();
                                } else {
                                    currentActivity.startActivity(new Intent(currentActivity, MainScreen_Activity.class));
                                    currentActivity.finish();
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Ends as a dismissal does, so the one-time navigation still runs, but
                            // no ad was shown, so a later one may show.
                            onAdDismissedFullScreenContent();
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // With no usable ad, a fetch starts; if f_show is still true when it arrives, it is
            // shown from the load callback.
            fetchAd();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Keeping the started or resumed activity means the ad is shown over whatever screen is in
     * front.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Any destroyed activity clears the reference, even if it is not the current one.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Four hours is 4 × 3,600,000 = 14,400,000 ms; an ad loaded at time T is usable while now − T
     * is below that.
     */
    private boolean wasLoadTimeLessThanNHoursAgo() {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (4 * numMilliSecondsPerHour));
    }

}
