/*
 * Builds the home screen: it loads a native ad and an interstitial, each from three ad unit ids
 * looked up by key in Google_ID, then binds five feature tiles to Intents. Every tile sends its
 * Intent through the one AdManager created in onCreate instead of calling startActivity itself, so
 * adManager is assigned before any listener is set. Back is taken over by an exit dialog, and only
 * that dialog's exit button closes the activities.
 */
package com.app.easy.tech.phone_number_lookup.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.app.easy.tech.phone_number_lookup.NearBy.NearBy_Activity;
import com.app.easy.tech.phone_number_lookup.Parking.Parking_Activity;
import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Save_Phone_Location.SaveLocationOption_Activity;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.app.easy.tech.phone_number_lookup.mobiletools.MobileTools_Activity;
import com.example.callerapplication.Lockupoption_Activity;
import com.example.callerapplication.activities.DefaultCaller;
import com.example.callerapplication.tools.CheckIfDefaultCaller;

/**
 * Home screen: one tile per feature, each opened through adManager.open_activity.
 */
public class MainScreen_Activity extends AppCompatActivity {
    /**
     * Tiles for the number lookup, parking, saved location and nearby features, found by id in
     * onCreate.
     */
    RelativeLayout rel_phone_numner, rel_parking, rel_location, rel_findnearby;
    CardView cv_mobiletools;
    /**
     * Created once in onCreate and shared by both ad loads and every tile's click listener.
     */
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adManager = new AdManager(this);
        // The native ad is given its container, a layout and the shimmer view, all found in
        // activity_main, which must already be set as the content view.
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(this, "fb_native1"), Google_ID.get_GOOGLE_AD_ID(this, "second_a_native"), Google_ID.get_GOOGLE_AD_ID(this, "second_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        // The interstitial is requested once, at creation; later open_activity calls use this same
        // AdManager.
        adManager.Load_Ad_Interstitial(this, Google_ID.get_GOOGLE_AD_ID(this, "fb_interstitial1"), Google_ID.get_GOOGLE_AD_ID(this, "second_a_interstitial"), Google_ID.get_GOOGLE_AD_ID(this, "second_interstitial"));

        rel_phone_numner = findViewById(R.id.rel_phone_numner);
        rel_parking = findViewById(R.id.rel_parking);
        rel_location = findViewById(R.id.rel_location);
        rel_findnearby = findViewById(R.id.rel_findnearby);
        cv_mobiletools = findViewById(R.id.cv_mobiletools);

        // The number lookup needs the default dialer role; without it DefaultCaller asks for it
        // first and moves on to Lockupoption_Activity once granted.
        rel_phone_numner.setOnClickListener(view -> {
            // The default caller check runs on every tap and is not cached, so a role granted or
            // lost while this screen was in the background counts on the next tap.
            if (new CheckIfDefaultCaller(this).isDefaultCallingApp()) {
                adManager.open_activity(new Intent(MainScreen_Activity.this, Lockupoption_Activity.class));
            } else {
                adManager.open_activity(new Intent(MainScreen_Activity.this, DefaultCaller.class));
            }
        });
        rel_parking.setOnClickListener(view -> {
            adManager.open_activity(new Intent(MainScreen_Activity.this, Parking_Activity.class));
        });
        rel_location.setOnClickListener(view -> {
            adManager.open_activity(new Intent(MainScreen_Activity.this, SaveLocationOption_Activity.class));
        });
        rel_findnearby.setOnClickListener(view -> {
            adManager.open_activity(new Intent(MainScreen_Activity.this, NearBy_Activity.class));
        });
        cv_mobiletools.setOnClickListener(view -> {
            adManager.open_activity(new Intent(MainScreen_Activity.this, MobileTools_Activity.class));
        });
    }

    /**
     * super.onBackPressed is not called, so the back key never finishes this activity by itself.
     */
    @Override
    public void onBackPressed() {

        // Back shows the same exit confirmation as the start screen.
        showExitDialog();
    }

    public void showExitDialog() {
        // A new Dialog is built on every call, with no title and a transparent window background,
        // so only the custom layout's own shape shows.
        final Dialog dialog = new Dialog(MainScreen_Activity.this, R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cancels the dialog and leaves the app open.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custome_rate_dialoge);
        // Both buttons are looked up in the dialog's layout, so these ids must exist in
        // custome_rate_dialoge.
        LinearLayout cancel = dialog.findViewById(R.id.lout_cancel_exit);
        LinearLayout ok = dialog.findViewById(R.id.lout_exit);
        cancel.setOnClickListener(view -> dialog.cancel());
        ok.setOnClickListener(view -> {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity; dismiss then removes the dialog window as the activity goes away.
            finishAffinity();
            dialog.dismiss();
        });
        dialog.show();
    }
}
