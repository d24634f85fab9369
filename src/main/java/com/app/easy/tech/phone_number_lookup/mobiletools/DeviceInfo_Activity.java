/*
 * Read-only screen that loads a banner ad, sets up the header, then fills nine text views once in
 * onCreate from Build constants, the os.version system property and the display's real metrics.
 * Nothing refreshes later, and apart from the resolution string the values are shown as the
 * platform returns them.
 */
package com.app.easy.tech.phone_number_lookup.mobiletools;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

/**
 * Shows the device's identity, read from Build and the display, under a back button and a banner
 * ad.
 */
public class DeviceInfo_Activity extends AppCompatActivity {
    TextView counter_text;
    RelativeLayout imgBack;
    TextView device_name, model, manufacture, version_os, build_num, kernel, baseband, serial, screen_res;
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor);
        adManager = new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this, "fb_banner2"), Google_ID.get_GOOGLE_AD_ID(this, "third_a_banner"), Google_ID.get_GOOGLE_AD_ID(this, "third_banner"), findViewById(R.id.banner_container), findViewById(R.id.adView));

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Device Information");
        imgBack = findViewById(R.id.imgBack);
        // The back button is made visible here, and tapping it runs onBackPressed, so it acts like
        // the system back key.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> onBackPressed());

        device_name = findViewById(R.id.device_name);
        model = findViewById(R.id.model);
        manufacture = findViewById(R.id.manufacture);
        version_os = findViewById(R.id.version_os);
        build_num = findViewById(R.id.build_num);
        kernel = findViewById(R.id.kernel);
        baseband = findViewById(R.id.baseband);
        serial = findViewById(R.id.serial);
        screen_res = findViewById(R.id.screen_res);

        device_name.setText(Build.DEVICE);
        model.setText(Build.MODEL);
        manufacture.setText(Build.MANUFACTURER);
        version_os.setText(Build.VERSION.RELEASE);
        build_num.setText(Build.DISPLAY);
        // On Android the os.version property holds the Linux kernel release string.
        kernel.setText(System.getProperty("os.version"));
        // The radio may not be up yet, in which case the baseband reads as null and shows empty.
        baseband.setText(Build.getRadioVersion());
        // On newer Android versions without privileged access Build.SERIAL reads "unknown", and
        // that text is shown as is.
        serial.setText(Build.SERIAL);
        // Real metrics give the whole screen in pixels, system bars included.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // For example "1080 x 2400"; width and height follow the current orientation, so landscape
        // swaps them.
        screen_res.setText(metrics.widthPixels + " x " + metrics.heightPixels);
    }
}
