/*
 * Shows one saved location looked up by the "id" extra, lets the user delete it after a
 * confirmation dialog, and opens a route to it in a maps app. onCreate reads the row once through
 * DataBaseHandler into the string fields, fills the text views and closes the cursor. The delete
 * and route listeners later reuse id_str, latitude_str and longitude_str from those fields.
 * Deleting hands control back to SavedLocation_Activity and finishes this screen.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

import java.util.Locale;

public class CheeckSavedLocation_Activity extends AppCompatActivity {
    TextView delete_btn,route_btn,counter_text;
    TextView locationName_edt,addNote_edt;
    String notestr;
    String id_str,location_name_str,latitude_str,longitude_str;
    DataBaseHandler mydb;
    RelativeLayout imgBack;
    TextView  latitude_txt,longitude_txt;

    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheeck_saved_location);

        adManager = new AdManager(this);
        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(CheeckSavedLocation_Activity.this,"fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(CheeckSavedLocation_Activity.this,"second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(CheeckSavedLocation_Activity.this,"second_banner"),
                findViewById(R.id.banner_container), findViewById(R.id.adView));
        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Saved Details");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> onBackPressed());

        locationName_edt = findViewById(R.id.locationName_edt);
        latitude_txt = findViewById(R.id.latitude_txt);
        longitude_txt = findViewById(R.id.longitude_txt);
        addNote_edt = findViewById(R.id.addNote_edt);
        delete_btn = findViewById(R.id.delete_btn);

        route_btn = findViewById(R.id.route_btn);

        mydb = new DataBaseHandler(this);
        // The extra must hold a decimal integer, because getSingleSaveLocation passes it to
        // Integer.valueOf, which throws NumberFormatException on null or non-numeric text.
        id_str = getIntent().getStringExtra("id");

        Cursor cursor = mydb.getSingleSaveLocation(id_str);
        if (cursor.getCount() > 0 || cursor != null) {
            // Columns follow the SaveLocation schema: 0 Id, 1 TrotlineName, 2 Latitude, 3
            // Longitude, 4 Note. The query matches by primary key, so the loop runs at most once.
            // If no row is found, the fields stay null and the text views show empty text.
            while (cursor.moveToNext()) {
                location_name_str = cursor.getString(1);
                latitude_str = cursor.getString(2);
                longitude_str = cursor.getString(3);
                notestr = cursor.getString(4);
            }
            locationName_edt.setText(location_name_str);

            latitude_txt.setText(latitude_str);
            longitude_txt.setText(longitude_str);
            addNote_edt.setText(notestr);
        } else {
            Toast.makeText(this, "Catch not save", Toast.LENGTH_SHORT).show();
        }
        cursor.close();

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(CheeckSavedLocation_Activity.this, com.hbb20.R.style.Theme_AppCompat_Dialog_MinWidth);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets only the custom layout's own shape show,
                // and the title bar was removed above.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custome_delete_dialoge);

                TextView message = dialog.findViewById(R.id.tv_Message);
                message.setText("Are you sure you want to Delete Location ?");


                LinearLayout cancel = dialog.findViewById(R.id.lout_cancel);
                LinearLayout delete = dialog.findViewById(R.id.cv_delete);

                cancel.setOnClickListener(view1 -> dialog.dismiss());

                // With FLAG_ACTIVITY_CLEAR_TOP, if SavedLocation_Activity is already in the task,
                // every activity above it is finished. Its list is then rebuilt without the deleted
                // row; the dialog is closed and this screen finishes in any case.
                delete.setOnClickListener(view12 -> {
                    // Besides deleting the row, deleteSingleSaveLocation shows the "Deleted
                    // successfully." toast itself, so no toast is needed here.
                    mydb.deleteSingleSaveLocation(id_str,CheeckSavedLocation_Activity.this);
                    Intent intent = new Intent(CheeckSavedLocation_Activity.this, SavedLocation_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                });

                dialog.show();
            }
        });

        route_btn.setOnClickListener(view -> {
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
            // Latitude "12.5" and longitude "-3.25" become "daddr=12.500000,-3.250000 (Where the
            // party is at)". Double.valueOf throws if either string is null or not numeric.
            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", Double.valueOf(latitude_str), Double.valueOf(longitude_str), "Where the party is at");
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            // setPackage limits this intent to the Google Maps app. The second intent below
            // carries the same URI without a package, so any app handling ACTION_VIEW for it may
            // be chosen, and only that second call is inside the catch.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);

            try {
                Intent street_map = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(street_map);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        });
    }
}
