/*
 * Lets the user switch two call-related flags on or off and keeps them in the private preferences
 * file "call_setings" under "out_call_value" and "in_call_value". A native ad is requested and the
 * header and back button are set up first. Each switch is set from its stored value before its
 * listener is attached, and from then on every toggle is written straight away.
 */
package com.example.callerapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

public class Activity_Call_Setting extends AppCompatActivity {
    RelativeLayout imgBack;
    TextView counter_text;
    SwitchCompat switchout, switchincome;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);
        adManager = new AdManager(this);
        //with native ad
        adManager.Load_Ad_Native(Google_ID.get_GOOGLE_AD_ID(this, "fb_native1"), Google_ID.get_GOOGLE_AD_ID(this, "second_a_native"), Google_ID.get_GOOGLE_AD_ID(this, "second_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));

        imgBack = findViewById(R.id.imgBack);
        counter_text = findViewById(R.id.counter_text);
        imgBack.setOnClickListener(view -> onBackPressed());
        counter_text.setText("Call Settings");

        sharedPreferences = getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        // One editor is shared by both listeners, so each apply also commits anything else still
        // pending in that editor.
        editor = sharedPreferences.edit();
        switchout = findViewById(R.id.switchout);
        switchincome = findViewById(R.id.switchincome);
        // A key that was never saved reads as false. Restoring happens before the listeners exist,
        // so it does not write the values back.
        switchout.setChecked(sharedPreferences.getBoolean("out_call_value", false));
        switchincome.setChecked(sharedPreferences.getBoolean("in_call_value", false));

        switchout.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // apply saves in the background and returns at once, so the toggle never blocks the UI
            // thread.
            editor.putBoolean("out_call_value", isChecked);
            editor.apply();
        });
        switchincome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("in_call_value", isChecked);
            editor.apply();
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
