/*
 * Hosts a single Contacts tab in a ViewPager, with a banner ad, a back button and a search button
 * that opens SearchNumberActivity. On API 23 and up, onCreate shows a blocking dialog that leads
 * to the overlay permission screen when drawing over other apps is not allowed. It then registers
 * ContactsObserver on the contacts provider if contacts can already be read. The observer turns
 * provider changes into a throttled broadcast, which ContactsFragment's receiver treats as a
 * reload request.
 */
package com.example.callerapplication.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.activities.SearchNumberActivity;
import com.google.android.material.tabs.TabLayout;

public class Contact_two_list_Activity extends AppCompatActivity {

    ViewPager viewPager;
    RelativeLayout back, searchicon;
    AdManager adManager;
    ContactsObserver contactsObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        adManager = new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this, "fb_banner2"), Google_ID.get_GOOGLE_AD_ID(this, "third_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this, "third_banner"), findViewById(R.id.banner_container), findViewById(R.id.adView));


        // Settings.canDrawOverlays exists only from API 23, so older devices skip the check and
        // never see the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                allowontopDialog(this);
            }
        }
         // The observer is registered only when contacts access is already granted at creation.
         // Access granted later takes effect only on a new onCreate. onDestroy removes it.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                ContentResolver contentResolver = getContentResolver();
                contactsObserver = new ContactsObserver();
                // Passing true also reports changes to URIs beneath Contacts.CONTENT_URI, such as
                // a single contact's URI, not only changes to the exact table URI.
                contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
            }
        }

         searchicon = findViewById(R.id.searchicon);
         back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            onBackPressed();
        });
         viewPager = findViewById(R.id.viewpager_system);
        TabLayout tabLayout = findViewById(R.id.tabs_main1);

        Adapter adapter = new Adapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        // Calling setupWithViewPager before setAdapter still works, because TabLayout watches for
        // the adapter being set and then builds its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Contact_two_list_Activity.this, SearchNumberActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * The dialog is not cancelable, so the button is the only way out. It opens this app's entry
     * on the overlay settings screen with request code 900, then closes the dialog.
     */
    private void allowontopDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_ontop_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogs_back);
        AppCompatButton button = dialog.findViewById(R.id.show_ontop_agreecontinue_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 900);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contactsObserver != null) {
            getContentResolver().unregisterContentObserver(contactsObserver);
        }
    }

    /**
     * It is built with a null Handler, so onChange runs on a binder thread rather than the main
     * thread. It only sends a broadcast and updates its own timestamps.
     */
    public class ContactsObserver extends ContentObserver {

        public ContactsObserver() {
            super(null);
            Log.d("activitystatee", "onChange: MAIN CONS");

        }

        /**
         * Times are in milliseconds. lastTUpdate starts at 0, so the first change always
         * broadcasts. After a send at t, a change at t+4000 produces nothing and a change at
         * t+10001 is sent.
         */
        long lastTUpdate = 0;
        long threshold_time = 10000,lastTCall = 0;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            lastTCall = System.currentTimeMillis();
            // Throttle update broadcasts to at most one per threshold_time
            if (lastTCall - lastTUpdate > threshold_time){
                Log.d("activitystatee", "onChange: MAIN " + selfChange);
                Intent intent = new Intent();
                // ContactsFragment's ListReceiver filters on this exact action and reloads its
                // list when the updatedata value is update.
                intent.setAction("com.example.callerapplication.fragments.contactsfragment");
                intent.putExtra("updatedata", "update");
                sendBroadcast(intent);
                lastTUpdate = System.currentTimeMillis();

            }

        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }


    /**
     * A pager with one page. getCount is 1, so only position 0 is requested, and getItem returns a
     * new ContactsFragment for it. The single tab is titled Contacts.
     */
    static class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) return new ContactsFragment();
            else return new ContactsFragment();


        }


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Contacts";
        }


    }

}
