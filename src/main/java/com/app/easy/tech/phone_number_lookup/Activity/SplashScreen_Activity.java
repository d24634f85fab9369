/*
 * Runs at launch. When AdManager.isConnected reports a connection, it fetches Firebase Remote
 * Config with no minimum fetch interval. On success it hands the fetched counts, ad switches and
 * ad unit IDs to Savedprefrence and Google_ID under fixed keys, then after 500 ms builds an
 * AppOpenManager and registers it for the lifecycle callbacks of the whole application. Without a
 * connection it shows an offline dialog whose retry button relaunches this activity with its own
 * intent. StartScreen_Activity later reads back several of the key strings written here.
 */
package com.app.easy.tech.phone_number_lookup.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.AppOpenManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.app.easy.tech.phone_number_lookup.Utils.Savedprefrence;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashScreen_Activity extends AppCompatActivity {
    /**
     * Made visible only in Restart; nothing in this class hides it again.
     */
    ProgressBar progress;
    /**
     * Assigned only on the online path, and saveRemoteConfigValues is reached only from a
     * successful fetch, so it is non-null wherever it is read.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    RelativeLayout ads_xml;
    /**
     * Null until 500 ms after a successful fetch, and stays null on the offline and failed-fetch
     * paths.
     */
    AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both ad SDKs are started before the connectivity check, so they initialise even when the
        // offline dialog follows; the empty listener ignores the initialisation status.
        MobileAds.initialize(this, initializationStatus -> {});
        AudienceNetworkAds.initialize(this);
        progress = findViewById(R.id.progess);
        ads_xml = findViewById(R.id.ads_xml);

        // Connectivity is checked once here; a connection lost after this point shows up only as a
        // failed fetch.
        if (AdManager.isConnected(this)) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // An interval of 0 lets each launch fetch from the server instead of reusing values
            // cached inside the throttle window.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            // fetchAndActivate fetches and makes the values active in one step; binding the
            // listener to this activity removes it if the activity stops before the task
            // completes.
            mFirebaseRemoteConfig.fetchAndActivate().
                    addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {

                            // The app-open unit ID is assigned here, before saveRemoteConfigValues
                            // constructs the AppOpenManager, so the manager is only ever created
                            // after this field holds the fetched value.
                            AppOpenManager.AD_UNIT_ID =mFirebaseRemoteConfig.getString("app_open");
                           saveRemoteConfigValues();

                        } else {

                            // On failure nothing is handed on and no AppOpenManager is created, so
                            // the user is left with this toast alone.
                            Toast.makeText(this, "Fetch failed", Toast.LENGTH_SHORT).show();
                        }


                    });

        }else {
            // Cancelable, so back or an outside tap closes it without a retry; only the tryagain
            // button calls Restart.
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.offline_dialog);
            dialog.findViewById(R.id.tryagain).setOnClickListener(view -> {
          Restart();
            });
            dialog.show();


            Toast.makeText(this, "Please connect internet", Toast.LENGTH_LONG).show();

        }


    }


    /**
     * Each getLong is cast to int, so a value outside the int range keeps only its low 32 bits.
     * Keys absent on the server and with no defaults come back as the library's static defaults, 0
     * for numbers and false for booleans.
     */
    private void saveRemoteConfigValues() {
        Savedprefrence.Count(SplashScreen_Activity.this,(int)mFirebaseRemoteConfig.getLong("count"));
        Savedprefrence.Default_Count(SplashScreen_Activity.this,(int)mFirebaseRemoteConfig.getLong("default_count"));
          // Each flag is passed under its own remote name, so remote "home_show" reaches
          // Google_ID.show as "home_show".
          Google_ID.show(this,"show",mFirebaseRemoteConfig.getBoolean("show"));
        Google_ID.show(this,"first_show",mFirebaseRemoteConfig.getBoolean("first_show"));
        Google_ID.show(this,"app_open_show",mFirebaseRemoteConfig.getBoolean("app_open_show"));
       Google_ID.show(this,"fb_show_interstitial",mFirebaseRemoteConfig.getBoolean("fb_show_interstitial"));
        Google_ID.show(this,"fb_show_native",mFirebaseRemoteConfig.getBoolean("fb_show_native"));
        Google_ID.show(this,"fb_show_banner", mFirebaseRemoteConfig.getBoolean("fb_show_banner"));
        Google_ID.show(this,"home_show", mFirebaseRemoteConfig.getBoolean("home_show"));
        Google_ID.show(this,"home_show_native", mFirebaseRemoteConfig.getBoolean("home_show_native"));


        //Facebook Ads Ids
        Google_ID.GOOGLE_AD_ID(this,"fb_interstitial",mFirebaseRemoteConfig.getString("fb_interstitial"));
       Google_ID.GOOGLE_AD_ID(this,"fb_native",mFirebaseRemoteConfig.getString("fb_native"));
        Google_ID.GOOGLE_AD_ID(this,"fb_banner",mFirebaseRemoteConfig.getString("fb_banner"));

        Google_ID.GOOGLE_AD_ID(this,"fb_interstitial1",mFirebaseRemoteConfig.getString("fb_interstitial1"));
        Google_ID.GOOGLE_AD_ID(this,"fb_native1",mFirebaseRemoteConfig.getString("fb_native1"));
        Google_ID.GOOGLE_AD_ID(this,"fb_banner1",mFirebaseRemoteConfig.getString("fb_banner2"));

        Google_ID.GOOGLE_AD_ID(this,"fb_interstitial2",mFirebaseRemoteConfig.getString("fb_interstitial2"));
        Google_ID.GOOGLE_AD_ID(this,"fb_native2",mFirebaseRemoteConfig.getString("fb_native2"));
        Google_ID.GOOGLE_AD_ID(this,"fb_banner2",mFirebaseRemoteConfig.getString("fb_banner2"));


        //First Activity Google Ads ID
        Google_ID.GOOGLE_AD_ID(this,"first_a_interstitial",mFirebaseRemoteConfig.getString("f_interstitial"));
        Google_ID.GOOGLE_AD_ID(this,"first_a_native",mFirebaseRemoteConfig.getString("f_native"));
        Google_ID.GOOGLE_AD_ID(this,"first_a_banner",mFirebaseRemoteConfig.getString("f_banner"));

        Google_ID.GOOGLE_AD_ID(this,"second_a_interstitial",mFirebaseRemoteConfig.getString("f_interstitial1"));
        Google_ID.GOOGLE_AD_ID(this,"second_a_native",mFirebaseRemoteConfig.getString("f_native1"));
        Google_ID.GOOGLE_AD_ID(this,"second_a_banner",mFirebaseRemoteConfig.getString("f_banner1"));

        Google_ID.GOOGLE_AD_ID(this,"third_a_interstitial",mFirebaseRemoteConfig.getString("f_interstitial2"));
        Google_ID.GOOGLE_AD_ID(this,"third_a_native",mFirebaseRemoteConfig.getString("f_native2"));
        Google_ID.GOOGLE_AD_ID(this,"third_a_banner",mFirebaseRemoteConfig.getString("f_banner2"));



        //All Activity Google Ads ID
        Google_ID.GOOGLE_AD_ID(this,"first_interstitial",mFirebaseRemoteConfig.getString("interstitial"));
        Google_ID.GOOGLE_AD_ID(this,"first_native",mFirebaseRemoteConfig.getString("native"));
        Google_ID.GOOGLE_AD_ID(this,"first_banner",mFirebaseRemoteConfig.getString("banner"));

        Google_ID.GOOGLE_AD_ID(this,"second_interstitial",mFirebaseRemoteConfig.getString("interstitial1"));
        Google_ID.GOOGLE_AD_ID(this,"second_native",mFirebaseRemoteConfig.getString("native1"));
        Google_ID.GOOGLE_AD_ID(this,"second_banner",mFirebaseRemoteConfig.getString("banner1"));

        Google_ID.GOOGLE_AD_ID(this,"third_interstitial",mFirebaseRemoteConfig.getString("interstitial2"));
        Google_ID.GOOGLE_AD_ID(this,"third_native",mFirebaseRemoteConfig.getString("native2"));
        Google_ID.GOOGLE_AD_ID(this,"third_banner",mFirebaseRemoteConfig.getString("banner2"));




        // Set after all values are handed on and before the delayed construction, so it already
        // holds true when the manager is created.
        Google_ID.Activity_OPEN=true;

        // The no-argument Handler binds to the current thread's looper. The completion listener
        // runs on the activity's main thread, so the manager is built there about 500 ms later.
        new Handler().postDelayed(() -> {

          appOpenManager=  new AppOpenManager(this,ads_xml);
          // Registering on the Application gives the manager lifecycle callbacks for each activity
          // started afterwards, not only this one.
          getApplication().registerActivityLifecycleCallbacks(appOpenManager);

        }, 500);

    }



    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();

    }

    /**
     * Relaunches a fresh instance with the same intent. finish runs first, and the progress bar is
     * made visible on this finishing instance.
     */
    public  void  Restart(){
        Intent intent = getIntent();
        finish();
        startActivity(intent);
progress.setVisibility(View.VISIBLE);
    }
}
