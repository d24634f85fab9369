/*
 * Shows a Google map centred on the device's last known position, fills an address line from
 * reverse geocoding, and lets the user store that address, its coordinates and today's date
 * through DataBaseHandler. onCreate wires the views, the map-type panel and the save button, then
 * asks for the map asynchronously. onMapReady either reads the last location or asks for fine
 * location permission, and onRequestPermissionsResult calls onMapReady again once that permission
 * is granted. The latitude, longitude and address label are shared state: the location callback or
 * a place result writes them, and the save button reads whatever they hold at the moment of the
 * tap.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SaveLocation_map_Activity extends AppCompatActivity implements OnMapReadyCallback {

    public GoogleMap mMap;
    public SupportMapFragment mapFragment;
    View mapView;
    DataBaseHandler mydb;
    /**
     * The pin currently on the map, kept so that a later placement can remove it first.
     */
    public Marker lastMarker;
    ImageView saveparking_btn;
    TextView addressTxt, date_txt;
    int count = 0;
    RelativeLayout imgBack,rel_main;
    TextView counter_text;
    Calendar calendar;
    LinearLayout rel_normal, rel_satellite, rel_terrain, rel_hybrid;

    LinearLayout lin_option;
    String fullAddress = "";
    /**
     * Both stay 0.0 until a location fix or a place result arrives, so a save before then stores
     * the text "0.0" for each coordinate.
     */
    Double latitude = 0.0, longitude = 0.0;
    AdManager adManager;
    String city,country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_location_map);

        // Three ad unit ids are looked up by key and handed to AdManager together with the two
        // banner containers of this layout.
        adManager=new AdManager(this);
        adManager.Load_Ad_Banner(
                Google_ID.get_GOOGLE_AD_ID(SaveLocation_map_Activity.this, "fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(SaveLocation_map_Activity.this, "second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(SaveLocation_map_Activity.this, "second_banner"),
                findViewById(R.id.banner_container),
                findViewById(R.id.adView));

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Save Location");

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> onBackPressed());

        lin_option = findViewById(R.id.lin_option);
        rel_normal = findViewById(R.id.rel_normal);
        rel_satellite = findViewById(R.id.rel_satellite);
        rel_terrain = findViewById(R.id.rel_terrain);
        rel_hybrid = findViewById(R.id.rel_hybrid);

        mydb = new DataBaseHandler(this);
        addressTxt = findViewById(R.id.addressTxt);
        date_txt = findViewById(R.id.date_txt);

        rel_main = findViewById(R.id.rel_main);
        // Tapping rel_main shows or hides the map-type panel lin_option, and each map-type choice
        // below hides it again.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lin_option.getVisibility() == View.VISIBLE) {
                    lin_option.setVisibility(View.GONE);
                } else {
                    lin_option.setVisibility(View.VISIBLE);
                }
            }
        });

        // mMap is assigned only in onMapReady; before then a tap on a map type only closes the
        // panel.
        rel_normal.setOnClickListener(v -> {
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            lin_option.setVisibility(View.GONE);
        });

        rel_satellite.setOnClickListener(v -> {
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            lin_option.setVisibility(View.GONE);
        });

        rel_terrain.setOnClickListener(v -> {
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            lin_option.setVisibility(View.GONE);
        });

        rel_hybrid.setOnClickListener(v -> {
            if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            lin_option.setVisibility(View.GONE);
        });

        saveparking_btn = findViewById(R.id.saveparking_btn);

        // The date label is built once here as the weekday name, a space, and day-month-year with
        // an abbreviated month, all in the default locale; that same text is stored with every
        // save, so it does not change while the screen stays open.
        calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpleDateformat.format(calendar.getTime());
        SimpleDateFormat simpleday = new SimpleDateFormat("EEEE");
        String day = simpleday.format(new Date());
        date_txt.setText(day + " " + date);

        saveparking_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address label's current text is stored, not fullAddress, so a place result
                // shown in addressTxt is what gets saved; coordinates go in as Double.toString
                // text, and an exception from the insert ends the click with no message.
                try {
                    boolean isInserted = mydb.insertSaveLocation(
                            addressTxt.getText().toString(),
                            String.valueOf(latitude),
                            String.valueOf(longitude),
                            date_txt.getText().toString());
                    if (isInserted == true) {
                        Toast.makeText(SaveLocation_map_Activity.this, "Location Save", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SaveLocation_map_Activity.this, "Location Not Saved", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }
        });

        //Initialize map fragment
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, and mMap stays null until then.
        mapFragment.getMapAsync(this);
        mapView = mapFragment.getView();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initialize Google Map
        mMap = googleMap;

        // The map is centred if fine location permission is granted when the map is ready.
        // Otherwise it asks for the permission with request code 1 and runs again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // When permission is granted
            //Enable user current location button
            mMap.setMyLocationEnabled(true);

            LocationServices.getFusedLocationProviderClient(this)
                    .getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // A null fix, which means no location is known yet, or a fix with a
                            // latitude or longitude of exactly 0 is ignored; the shared
                            // coordinates keep their previous values and the map is not centred.
                            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                                // Logic to handle location object
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                try {

                                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                    // At most one address is requested, and an empty result leaves
                                    // the address label unchanged; an IOException is only logged,
                                    // and the camera and pin below are still set.
                                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                    if (addresses != null && addresses.size() > 0) {
                                        city = addresses.get(0).getLocality();
                                        country = addresses.get(0).getCountryName();
                                        fullAddress = addresses.get(0).getAddressLine(0);
                                        // The parts are joined with no separator, in the order
                                        // locality, country name, first address line; a missing
                                        // part is left out.
                                        fullAddress = Objects.toString(city, "")+Objects.toString(country, "")+Objects.toString(fullAddress, "");
                                        addressTxt.setText(fullAddress);

                                    }


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                                mMap.getUiSettings().setCompassEnabled(false);

                                // The camera first jumps to the point at the current zoom, then
                                // animates to zoom 18, bearing 110 degrees and tilt 70 degrees
                                // around that same point.
                                CameraPosition cameraPosition = new CameraPosition.Builder()
                                        .target(new LatLng(latitude, longitude))
                                        .zoom(18)
                                        .bearing(110)
                                        .tilt(70)
                                        .build();
                                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                // Removing the previous pin keeps a single marker on the map
                                // whenever this callback places a new one.
                                if (lastMarker != null) {
                                    lastMarker.remove();
                                }

                                lastMarker = mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)));

                            }
                        }
                    });

        } else {
            // Request code 1 is the value that onRequestPermissionsResult checks before it reruns
            // onMapReady.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onMapReady is rerun only when the first requested permission is granted under code 1.
        // mMap is already set, because onMapReady assigns it before it asks. A denial leaves the
        // map without the location layer or a pin.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onMapReady(mMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result with code 1 carries a Places Autocomplete selection. Its address and
        // coordinates replace the label and the shared latitude and longitude, so the next save
        // stores the chosen place, but the camera and pin are not moved. Other codes and results
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                addressTxt.setText(place.getAddress().toString());
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
            }
        }
    }


}
