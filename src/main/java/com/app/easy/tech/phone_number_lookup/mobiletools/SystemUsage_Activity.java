/*
 * Shows a two-tab screen of system information. onCreate loads a banner ad, sets the header title,
 * wires the back button and attaches a pager. The pager's adapter builds page one for position 0
 * and page two for any other position, and the tab strip takes its labels from the adapter's page
 * titles.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.google.android.material.tabs.TabLayout;

public class SystemUsage_Activity extends AppCompatActivity {
    TextView counter_text;
    RelativeLayout imgBack;
    ViewPager viewPager;
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage_activity);
        adManager = new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this, "fb_banner2"), Google_ID.get_GOOGLE_AD_ID(this, "third_a_banner"), Google_ID.get_GOOGLE_AD_ID(this, "third_banner"), findViewById(R.id.banner_container), findViewById(R.id.adView));

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("System Information");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> onBackPressed());
        viewPager = findViewById(R.id.viewpager_system);
        TabLayout tabLayout = findViewById(R.id.tabs_main1);
        Adapter viewPagerAdapter = new Adapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both pages built, so swiping between tabs never
        // tears a page down and rebuilds it.
        viewPager.setOffscreenPageLimit(2);
        // The tabs are linked before the adapter exists; the tab layout fills its tabs once the
        // adapter is set on the next line.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each getItem call creates a new fragment instance, and the state adapter saves and restores
     * fragment state as pages leave and return.
     */
    static class Adapter extends FragmentStatePagerAdapter {
        public Adapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Every position except 0 falls to page two, so this test must stay in step with
            // getCount and getPageTitle.
            if (position == 0) {
                return new Fragment_System_Info_Page1();
            } else {
                return new Fragment_System_Info_Page2();
            }
        }

        @Override
        public int getCount() {
            // Two pages, matching the two branches in getItem and in getPageTitle.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "System Info 1";
            } else {
                return "System Info 2";
            }

        }
    }
}
