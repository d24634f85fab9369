/*
 * Menu screen for the lookup features: four cards each open another screen through the ad manager,
 * and a back button closes it. On API 23 and later, it shows a dialog leading to the overlay
 * permission page when drawing over other apps is not allowed. When contact reading is already
 * granted, it also registers a ContactsObserver that turns contact changes into a broadcast. The
 * observer is created in onCreate and removed in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.example.callerapplication;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.activities.BlockList;
import com.example.callerapplication.fragments.Contact_two_list_Activity;

public class Lockupoption_Activity extends AppCompatActivity {
    CardView cv_search, cv_contacts, cv_blocklist, cv_call_settings;
    RelativeLayout back;
    AdManager adManager;
    ContactsObserver contactsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_lockup);

        // The overlay check exists only from API 23, so on older devices the dialog is never
        // shown.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                allowontopDialog(Lockupoption_Activity.this);
            }
        }

        // The observer is registered only if contact access was already granted, and this screen
        // never asks for it. Passing true also reports changes to child URIs. onDestroy removes it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactsObserver = new ContactsObserver();
            getContentResolver()
                    .registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                            true, contactsObserver);
        }

        adManager = new AdManager(this);
        //with native ad
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(this, "fb_native1"), Google_ID.get_GOOGLE_AD_ID(this, "second_a_native"), Google_ID.get_GOOGLE_AD_ID(this, "second_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        // Load Intersitial Ad
        adManager.Load_Ad_Interstitial(this, Google_ID.get_GOOGLE_AD_ID(this, "fb_interstitial1"), Google_ID.get_GOOGLE_AD_ID(this, "second_a_interstitial"), Google_ID.get_GOOGLE_AD_ID(this, "second_interstitial"));

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cv_search = findViewById(R.id.cv_search);
        cv_contacts = findViewById(R.id.cv_contacts);
        cv_call_settings = findViewById(R.id.cv_call_settings);
        cv_blocklist = findViewById(R.id.cv_blocklist);

        // Every card starts its screen through adManager.open_activity instead of calling
        // startActivity itself.
        cv_search.setOnClickListener(view -> {
            adManager.open_activity(new Intent(this, LookUpActivity.class));
        });
        cv_contacts.setOnClickListener(view -> {
            adManager.open_activity(new Intent(this, Contact_two_list_Activity.class));
        });
        cv_call_settings.setOnClickListener(view -> {
            adManager.open_activity(new Intent(this, Activity_Call_Setting.class));
        });
        cv_blocklist.setOnClickListener(view -> {
            adManager.open_activity(new Intent(this, BlockList.class));
        });

    }


    /**
     * The dialog cannot be dismissed by back or an outside tap, so its single button is the only
     * way out. That button opens this package's overlay settings page under request code 900 and
     * then closes the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void allowontopDialog(final Context context) {


        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_ontop_dialog);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);


        AppCompatButton btn = dialog.findViewById(R.id.show_ontop_agreecontinue_btn);


        btn.setOnClickListener(view -> {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 900);
            dialog.cancel();
        });
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * The observer stays null below API 23 or without contact permission, and the check keeps the
     * call from unregistering nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactsObserver != null) {
            getContentResolver().unregisterContentObserver(contactsObserver);
        }
    }

    /**
     * An inner class, so it can call sendBroadcast on the activity. With a null handler, onChange
     * is delivered on a system binder thread, not the UI thread.
     */
    public class ContactsObserver extends ContentObserver {
        /**
         * The threshold is 10,000 ms. Because lastTUpdate starts at 0, the first change always
         * passes the check.
         */
        long lastTUpdate = 0, threshold_time = 10 * 1000, lastTCall = 0;

        public ContactsObserver() {
            super(null);
            Log.d("activitystatee", "onChange: " + "MAIN CONS");
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            lastTCall = System.currentTimeMillis();

            // Rate limit example: a change at time t broadcasts and sets lastTUpdate to t. A
            // change at t+4 s is skipped, and one at t+11 s broadcasts again. A skipped change is
            // not sent later either.
            if (lastTCall - lastTUpdate > threshold_time) {
                Log.d("activitystatee", "onChange: " + "MAIN " + selfChange);
                Intent intent = new Intent();
                // A receiver must match this action string and read the extra "updatedata", whose
                // value is "update".
                intent.setAction("com.example.callerapplication.fragments.contactsfragment");
                intent.putExtra("updatedata", "update");
                sendBroadcast(intent);
                lastTUpdate = System.currentTimeMillis();
            }

        }

        /**
         * Returning true also delivers changes made by this app's own writes to contacts.
         */
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }
}
