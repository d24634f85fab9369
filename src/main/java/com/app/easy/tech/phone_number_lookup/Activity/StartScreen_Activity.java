/*
 * Shows the start screen. It reads three Facebook ad switches through Google_ID.get_show, starts
 * Audience Network alongside Google Mobile Ads when any is true, and otherwise starts Mobile Ads
 * alone while logging each mediation adapter's status. It then asks one AdManager to preload a
 * native ad into the layout's containers and a first interstitial, giving each a Facebook ID and
 * two Google IDs read by key from Google_ID. Tapping the start image opens MainScreen_Activity
 * through that AdManager when online, or shows an offline dialog whose retry relaunches this
 * activity.
 */
package com.app.easy.tech.phone_number_lookup.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class StartScreen_Activity extends AppCompatActivity {
    ImageView rel_start;
    /**
     * Created once in onCreate; both preloads and the start click use this same instance.
     */
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // These keys match the ones SplashScreen_Activity passes to Google_ID.show after its
        // remote fetch.
        boolean fb_show_banner=Google_ID.get_show(this,"fb_show_banner");
        boolean fb_show_native=Google_ID.get_show(this,"fb_show_native");
        boolean fb_show_interstitial=Google_ID.get_show(this,"fb_show_interstitial");


        // Any single true switch adds Audience Network; with all three false only Mobile Ads is
        // started.
        if (fb_show_banner || fb_show_native || fb_show_interstitial){
            AudienceNetworkAds.initialize(this);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });


        }else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {


// Log the status of all configured mediation adapters
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    // The map is keyed by adapter class name, so each get in this loop looks up a
                    // key taken from the map itself.
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus adapterStatus = statusMap.get(adapterClass);
                        Log.d("MyApp", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                    }

                }
            });
        }
     adManager=new AdManager(this);
        // IDs are passed in the order Facebook, first_a_, first_. The first_a_ and first_ values
        // come from the remote keys "f_native" and "native".
        adManager.Load_Ad_Native_First(Google_ID.get_GOOGLE_AD_ID(this,"fb_native"),
                Google_ID.get_GOOGLE_AD_ID(this,"first_a_native"),
                Google_ID.get_GOOGLE_AD_ID(this,"first_native"),
                findViewById(R.id.native_ad_container),
                findViewById(R.id.google_native_lay1),
                findViewById(R.id.shimmer),
                findViewById(R.id.ads_native));

        // Requested in onCreate before any tap, with IDs taken from the remote keys
        // "fb_interstitial", "f_interstitial" and "interstitial".
        adManager.Load_Ad_First_Interstitial(Google_ID.get_GOOGLE_AD_ID(this,"fb_interstitial"),
                Google_ID.get_GOOGLE_AD_ID(this,"first_a_interstitial"),
                Google_ID.get_GOOGLE_AD_ID(this,"first_interstitial"));



        rel_start=findViewById(R.id.rel_start);
        // The permission request runs only on API 31 (Android 12) and newer.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            requestPermissions(new String[]{"android.permission.START_FOREGROUND_SERVICES_FROM_BACKGROUND"},101);
        }

        rel_start.setOnClickListener(view -> {
            // Connectivity is checked at tap time, so a user who connects while on this screen can
            // go on without restarting it.
            if (AdManager.isConnected(getApplicationContext())){
                adManager.first_open_activity(new Intent(StartScreen_Activity.this,MainScreen_Activity.class));
            }
            else {
                final Dialog dialog=new Dialog(StartScreen_Activity.this, R.style.DialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cancelable: back or an outside tap closes the dialog and leaves the user on this
                // screen.
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.offline_dialog);
                dialog.findViewById(R.id.tryagain).setOnClickListener(view1 -> {
                    Restart();
                });
                dialog.show();


            }

        });

    }

    @Override
    public void onBackPressed() {

        showExitDialog();


    }
    public void showExitDialog() {
        final Dialog dialog = new Dialog(StartScreen_Activity.this, R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custome_rate_dialoge);
        LinearLayout cancel = dialog.findViewById(R.id.lout_cancel_exit);
        LinearLayout ok = dialog.findViewById(R.id.lout_exit);
        // cancel only closes the dialog. ok runs finishAffinity, closing this activity and those
        // below it with the same affinity, before dismissing.
        cancel.setOnClickListener(view -> dialog.cancel());
        ok.setOnClickListener(view -> {

            finishAffinity();

            dialog.dismiss();

        });
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * Starts a new instance with this activity's own intent before finishing the current one.
     */
    public  void  Restart(){
        Intent intent = getIntent();
        startActivity(intent);
         finish();
    }
}
