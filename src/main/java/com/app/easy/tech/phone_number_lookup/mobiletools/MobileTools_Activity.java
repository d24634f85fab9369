/*
 * Menu screen for the mobile tools. On creation it sets the layout, asks AdManager to load a
 * native ad into the container, with a shimmer view and fallback layout passed alongside, and to
 * load an interstitial, using ad IDs looked up by key through Google_ID. Two rows then open the
 * device-info and system-usage screens, and the back control acts like the system back button.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

public class MobileTools_Activity extends AppCompatActivity {
    LinearLayout rel_device, rel_system;
    RelativeLayout back;
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_tools);
        adManager = new AdManager(MobileTools_Activity.this);
        // Each ad call takes three IDs, one per key, resolved for this activity before AdManager
        // receives them.
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"fb_native2"),Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"third_a_native"),Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"third_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        adManager.Load_Ad_Interstitial(MobileTools_Activity.this,Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"fb_interstitial2"),Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"third_a_interstitial"),Google_ID.get_GOOGLE_AD_ID(MobileTools_Activity.this,"third_interstitial"));
        rel_device = findViewById(R.id.rel_device);
        rel_system = findViewById(R.id.rel_system);
        back = findViewById(R.id.back);
        back.setOnClickListener(v1 -> {
            onBackPressed();
        });
        // Navigation goes through adManager.open_activity instead of startActivity, so the ad
        // manager handles the launch of both tool screens.
        rel_device.setOnClickListener(v1 -> {
            adManager.open_activity(new Intent(MobileTools_Activity.this, DeviceInfo_Activity.class));
        });
        rel_system.setOnClickListener(v1 -> {
            adManager.open_activity(new Intent(MobileTools_Activity.this, SystemUsage_Activity.class));
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }


}
