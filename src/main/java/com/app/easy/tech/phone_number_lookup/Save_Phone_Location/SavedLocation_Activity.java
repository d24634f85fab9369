/*
 * Lists every saved location read from DataBaseHandler and opens CheeckSavedLocation_Activity for
 * the tapped one. onCreate loads all rows once into Data, a list of string maps, hands that list
 * to ShowSaveLocation_Adapter and shows or hides the empty-state view. The touch listener then
 * maps a tapped position back to the row's id in that same list. Rows saved after this screen
 * opens appear only when the screen is created again.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedLocation_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    public ArrayList<HashMap<String, String>> Data;
    private DataBaseHandler mydb;
    private String idstr, nametxt, latitudetxt, longitudetxt;
    String date;
    RelativeLayout imgBack;
    LinearLayout nolocatoin;
    AdManager adManager;
    TextView counter_text;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_location);

        adManager=new AdManager(this);
        adManager.Load_Ad_Banner(
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "second_banner"),
                findViewById(R.id.banner_container),
                findViewById(R.id.adView));

        // The interstitial is loaded with three ad unit ids looked up by key, in the same way as
        // the banner above.
        adManager.Load_Ad_Interstitial(SavedLocation_Activity.this,
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "fb_interstitial2"),
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "third_a_interstitial"),
                Google_ID.get_GOOGLE_AD_ID(SavedLocation_Activity.this, "third_interstitial"));

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Saved Phone Location");

        imgBack = findViewById(R.id.imgBack);
        nolocatoin = findViewById(R.id.nolocatoin);

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recyclerView);

        mydb = new DataBaseHandler(this);

        Data = new ArrayList<>();

        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Columns are read by position 0 to 4 as id, name, latitude, longitude and date, so the
        // query's column order must match. Each row becomes a map whose keys the adapter and the
        // click handler look up by name.
        Cursor res = mydb.getAllSaveLocation();
        if (res.getCount() > 0 || res != null) {
            while (res.moveToNext()) {
                idstr = res.getString(0);
                nametxt = res.getString(1);
                latitudetxt = res.getString(2);
                longitudetxt = res.getString(3);
                date = res.getString(4);
                HashMap<String, String> map = new HashMap<>();
                map.put("id", idstr);
                map.put("Name", nametxt);
                map.put("latitude", latitudetxt);
                map.put("longitude", longitudetxt);
                map.put("Date", date);
                Data.add(map);
            }

            recyclerView.setAdapter(new ShowSaveLocation_Adapter(getApplicationContext(), Data));
            // The no-locations view is shown only when no rows were read; INVISIBLE still keeps
            // its space in the layout.
            if (Data.size() > 0) {
                nolocatoin.setVisibility(View.INVISIBLE);
            } else {
                nolocatoin.setVisibility(View.VISIBLE);
            }

        } else {
            Toast.makeText(this, "Catch not save", Toast.LENGTH_SHORT).show();
        }
        // The cursor is closed once its rows are copied, so everything after this uses only Data.
        res.close();

        // A tap at position n sends the id of Data's n-th map to the detail screen as a string
        // extra named "id", and long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent i = new Intent(SavedLocation_Activity.this, CheeckSavedLocation_Activity.class);
                i.putExtra("id", Data.get(position).get("id").toString());
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

}
