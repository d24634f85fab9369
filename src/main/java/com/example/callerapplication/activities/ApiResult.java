/*
 * Shows one looked-up number with its contact name, country and carrier, and loads a banner ad at
 * the top. The name, number and country come from the launching intent's "name", "number" and
 * "country" extras. The carrier text comes from a ParseCarriers built with this activity as both
 * context and callback. The views are filled only when all three extras are present.
 */
package com.example.callerapplication.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.example.callerapplication.interfaces.GetCarrierModel;
import com.example.callerapplication.models.CarrierModel;
import com.example.callerapplication.models.ParseCarriers;

public class ApiResult extends AppCompatActivity implements GetCarrierModel {
    TextView contactName, phone, country, carrier;
    RelativeLayout back;
    ParseCarriers parseCarriers;
    AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_result);
        adManager=new AdManager(this);
        // Three ad ids are fetched by key through Google_ID and passed with the two ad container
        // views from the layout.
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this,"fb_banner2"),
                Google_ID.get_GOOGLE_AD_ID(this,"third_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this,"third_banner"),
                findViewById(R.id.banner_container),findViewById(R.id.adView));
        contactName = findViewById(R.id.contact_name);
        phone = findViewById(R.id.phone);
        country = findViewById(R.id.country);
        carrier = findViewById(R.id.carrier);
        back = findViewById(R.id.back);
        back.setOnClickListener(v->onBackPressed());
        String contactname = getIntent().getStringExtra("name");
        String phonenumber = getIntent().getStringExtra("number");
        String countryname = getIntent().getStringExtra("country");
        // If any extra is missing, none of the views are set and ParseCarriers is never created,
        // so the layout's default text stays. The name is trimmed, but the number and country are
        // shown as received.
        if(contactname!=null && phonenumber !=null && countryname !=null){
            contactName.setText(contactname.trim());
            phone.setText(phonenumber);
            country.setText(countryname);
            parseCarriers = new ParseCarriers(this, phonenumber, this);
            // The carrier text comes from this synchronous call, so parseCarrierName must return
            // non-null text for trim().
            carrier.setText(parseCarriers.parseCarrierName(phonenumber).trim());
        }


    }

    /**
     * Left empty because the carrier view is already set from parseCarrierName in onCreate.
     */
    @Override
    public void carrierModel(CarrierModel carrierModel) {

    }
}
