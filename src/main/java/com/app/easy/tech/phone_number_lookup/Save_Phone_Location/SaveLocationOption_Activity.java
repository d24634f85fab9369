/*
 * Entry screen of the save-location feature, with a title bar, a back button and two choices. It
 * loads a native ad and an interstitial through AdManager in onCreate. One button leads to
 * SaveLocation_map_Activity and the other to SavedLocation_Activity, and both are started through
 * AdManager.open_activity rather than startActivity directly.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

public class SaveLocationOption_Activity extends AppCompatActivity {

    LinearLayout parkingBtn,savedParkingBtn;
    RelativeLayout imgBack;
    TextView counter_text;
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_location_option);

        adManager = new AdManager(this);
        // Each ad call takes three IDs looked up by key from Google_ID plus the views it fills.
        // The native ad gets this layout's container, ad layout and shimmer view.
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this,"fb_native2"),
                Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this,"third_a_native"),
                Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this,"third_native"),
                findViewById(R.id.native_ad_container),
                findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));

        // The interstitial is requested in onCreate, which runs before either button can be
        // tapped.
        adManager.Load_Ad_Interstitial(this,
                Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this, "fb_interstitial2"),
                Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this, "third_a_interstitial"),
               Google_ID.get_GOOGLE_AD_ID(SaveLocationOption_Activity.this, "third_interstitial"));
        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Save Phone Location");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> onBackPressed());
        parkingBtn = findViewById(R.id.parkingBtn);
        savedParkingBtn = findViewById(R.id.savedParkingBtn);

        // Both buttons build an explicit Intent and leave starting it to adManager.open_activity.
        parkingBtn.setOnClickListener(view -> {
            adManager.open_activity(new Intent(SaveLocationOption_Activity.this, SaveLocation_map_Activity.class));
        });

        savedParkingBtn.setOnClickListener(view -> {

            adManager.open_activity(new Intent(SaveLocationOption_Activity.this, SavedLocation_Activity.class));
        });
    }

    @Override
    public void onStart() {
        // onStart adds nothing beyond the superclass call.
        super.onStart();

    }
}
