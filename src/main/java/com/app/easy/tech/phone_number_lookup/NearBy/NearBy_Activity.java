/*
 * Shows a fixed menu of fifteen place categories and opens a map search for the chosen one around
 * the device's position. On creation it loads a banner ad, reads latitude and longitude once from
 * the GPS tracker, fills the category list, and then binds that list to the adapter with this
 * activity as the click listener. A tap comes back through click, which builds a geo URI from the
 * stored coordinates and the category's display name and hands it to the maps app.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;

import java.util.ArrayList;

public class NearBy_Activity extends BaseActivity implements NearBy_ListAdapter.ClickItem {

    private Activity activity = null;
    RelativeLayout imgBack;
    TextView counter_text;
    RecyclerView revPlacesList;
    TextView txtNoPlacesAvailable;
    /**
     * Both values stay at 0.0 when the GPS check in onCreate fails, and those zeros then go into
     * the geo URI unchanged.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * The adapter receives this same list object, so the order of the entries added below is the
     * order of the rows on screen.
     */
    private ArrayList<Model_NearBy> nearByPlacesListDataModelArrayList = new ArrayList<>();
    public NearBy_ListAdapter nearByListAdapter = null;
    AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_no_list);

        adManager = new AdManager(this);

        adManager.Load_Ad_Banner(Google_ID.get_GOOGLE_AD_ID(this, "fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(this, "second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this, "second_banner"),
                findViewById(R.id.banner_container), findViewById(R.id.adView)
        );


        counter_text=findViewById(R.id.counter_text);
        counter_text.setText("Near by Place");

        imgBack=findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> onBackPressed());

        // This is set before the GPS tracker and the adapter are built, because both of them
        // receive it.
        activity = this;

        GPSTracker_Service gpsTracker = new GPSTracker_Service(activity);
        // The coordinates are read only here and are never refreshed, so every later click uses
        // the position from when the activity was created.
        if (gpsTracker.isgpsenabled() && gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }

        // The list has to be filled before initComponentsData hands it to the adapter; if it were
        // filled afterwards, the adapter would need a change notification.
        AddPlacesDataListType();
        initComponentsData();
    }


    private void AddPlacesDataListType() {

        // Clearing first keeps the entries from doubling if this runs again on the same instance.
        nearByPlacesListDataModelArrayList.clear();
        // Each entry takes an id, a display name, a type, a subtitle and an icon, in that order;
        // the display name is what click later uses as the search text.
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("hospital", "Hospital", "hospital",
                "Find the nearest Hospital",R.drawable.ic_hospital));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("police", "Police", "police",
                "Find the nearest Police Station",R.drawable.ic_police));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("train_station", "Train station", "train_station",
                "Find the nearest Railway Station",R.drawable.train_station));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("local_government_office", "Local government office", "local_government_office",
                "Find the nearest government office",R.drawable.local_ofc));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("veterinary_care", "Veterinary care", "veterinary_care",
                "Find the nearest Veterinary care",R.drawable.veterianry));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("clothing_store", "Clothing store", "clothing_store",
                "Find the nearest Clothig Store",R.drawable.ic_clothing_store));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("pharmacy", "Pharmacy", "pharmacy",
                "Find the nearest Pharmacy",R.drawable.ic_pharmacy));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("bank", "Bank", "Bank",
                "Find the nearest Bank",R.drawable.bank_ic));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("bus_station", "Bus station", "bus_station",
                "Find the nearest Bus Stop",R.drawable.ic_bus_station));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("airport", "Airport", "airport",
                "Find the nearest Airport",R.drawable.ic_airport));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("atm", "Atm", "atm",
                "Find the nearest ATM",R.drawable.ic_atm));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("parking", "Parking", "parking",
                "Find the nearest Parking",R.drawable.parking));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("restaurant", "Restaurant", "restaurant",
                "Find the nearest Restaurant",R.drawable.ic_restaurant));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("post_office", "Post office", "post_office",
                "Find the nearest Post office",R.drawable.ic_post_ofc));
        nearByPlacesListDataModelArrayList.add(new Model_NearBy("park", "Park", "park",
                "Find the nearest Park",R.drawable.ic_park));
    }


    private void initComponentsData() {
        revPlacesList = findViewById(R.id.revPlacesList);
        // A grid with a span of one lays the rows out as a single column.
        revPlacesList.setLayoutManager(new GridLayoutManager(activity, 1));
        nearByListAdapter = new NearBy_ListAdapter(activity, nearByPlacesListDataModelArrayList);
        nearByListAdapter.setClickItem(this);
        revPlacesList.setAdapter(nearByListAdapter);
        txtNoPlacesAvailable =  findViewById(R.id.txtNoPlacesAvailable);
        // The empty-list message stays hidden because the list built above is never empty.
        txtNoPlacesAvailable.setVisibility(View.GONE);
    }

    /**
     * The adapter calls this with the tapped row's position and its display name; only the name is
     * used.
     */
    @Override
    public void click(int position, String placeName) {

        try {

            // Example: latitude 12.5, longitude 77.1 and "Hospital" give geo:12.5,77.1?q=Hospital.
            // The name is encoded, so "Train station" gives q=Train%20station.
            String uri = "geo:" + latitude + "," + longitude + "?q=" + Uri.encode(placeName);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Limiting the intent to the Google Maps package means no other map app is offered. If
            // that app is missing, startActivity throws, and the catch block shows a toast.
            i.setPackage("com.google.android.apps.maps");
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Install Google Map", Toast.LENGTH_SHORT).show();
        }

    }
}
