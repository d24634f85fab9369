/*
 * Lets the user save, list and delete parking spots, each tagged with a reverse-geocoded address
 * and a timestamp. onCreate builds the add and delete-all dialogs, loads stored rows through
 * Common_data into arrayList and Parking_Adapter, and starts a location lookup once both location
 * permissions are held. getLocation and mLocationListener write fixes into the static latitude and
 * longitude, which the adapter reads for its map links. Each fix goes through getAddress, which
 * sets the static address and the add dialog's location text together. Saving needs a title and a
 * non-empty location text, and every change to the table is followed by Common_data to rebuild the
 * list.
 */
package com.app.easy.tech.phone_number_lookup.Parking;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.app.easy.tech.phone_number_lookup.Utils.AdManager;
import com.app.easy.tech.phone_number_lookup.Utils.Google_ID;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Parking_Activity extends AppCompatActivity {
    /**
     * 1000 * 60 * 1 = 60000 ms, the shortest interval between updates asked of either provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    /**
     * Timestamp of the pending record; it is set when the add dialog opens and saved with that
     * record.
     */
    String date;
    RecyclerView recyclerView;
    /**
     * Rows currently shown, shared by reference with the adapter; Common_data refills it and the
     * per-row delete shrinks it directly.
     */
    ArrayList<Parking> arrayList;
    DataBaseHelper dataBase_helper;
    Parking_Adapter array_adapter_favourites_location;
    ImageView imgDelete;
    LinearLayout cv_add, lin_noparking;
    LinearLayout cv_save, cv_cancel;
    Dialog parkingDialog;
    String title_string = "";
    EditText enter_title;
    TextView parking_location_data, parking_date_time_data;
    /**
     * Last address that was geocoded successfully; the save button stores this value, not the
     * dialog text.
     */
    public static String address;
    /**
     * Last-known fix read in getLocation; while it is non-null, the GPS branch there is skipped.
     */
    Location location;
    RelativeLayout imgBack;
    ProgressDialog progressDialog;
    ImageView img_Refresh;
    TextView tv_Title;
    Dialog deleteDialog;
    AlertDialog gpsAlert;
    LocationManager locationManager;
    /**
     * Both flags are refreshed from the provider states on every getLocation call.
     */
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    AdManager adManager;
    /**
     * Set from each fix, alongside latitude and longitude.
     */
    LatLng myLocation = null;
    /**
     * Static so the adapter can read the current position for navigation links; set from last
     * known locations in getLocation and from fixes the listener receives.
     */
    public static double latitude, longitude;
    /**
     * Set true in getLocation when either provider is enabled.
     */
    boolean canGetLocation = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);

        adManager = new AdManager(this);

        LinearLayout container = findViewById(R.id.banner_container);

        adManager.Load_Ad_Banner(
                Google_ID.get_GOOGLE_AD_ID(this, "fb_banner1"),
                Google_ID.get_GOOGLE_AD_ID(this, "second_a_banner"),
                Google_ID.get_GOOGLE_AD_ID(this, "second_banner"),
                container,
                findViewById(R.id.adView)
        );

        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText("Parking Locations");

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> onBackPressed());

        imgDelete = findViewById(R.id.imgDelete);

        progressDialog = new ProgressDialog(Parking_Activity.this);
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("We are getting your accurate location...");
        progressDialog.setCancelable(true);

        parkingDialog = new Dialog(Parking_Activity.this, R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth);
        parkingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        parkingDialog.setContentView(R.layout.dialog_parking_add);
        parkingDialog.setCancelable(false);
        cv_save = parkingDialog.findViewById(R.id.cv_save);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        cv_cancel = parkingDialog.findViewById(R.id.cv_cancel);
        enter_title = parkingDialog.findViewById(R.id.enter_parking_title_edit_text);
        parking_date_time_data = parkingDialog.findViewById(R.id.parking_date_time_data);
        parking_location_data = parkingDialog.findViewById(R.id.parking_location_data);
        img_Refresh = parkingDialog.findViewById(R.id.img_Refresh);

        // Checks the layout's initial text only once, at creation; later address updates do not
        // change the refresh icon's visibility.
        if (parking_location_data.getText().toString().isEmpty()) {
            img_Refresh.setVisibility(View.VISIBLE);
        } else if (!parking_location_data.getText().toString().isEmpty()) {
            img_Refresh.setVisibility(View.GONE);
        }


        // Confirmation for the delete-all button; the per-row delete in Common_data builds its own
        // dialog from the same layout.
        deleteDialog = new Dialog(Parking_Activity.this, R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.custome_delete_dialoge);

        LinearLayout delete_dialog_delete = deleteDialog.findViewById(R.id.cv_delete);
        LinearLayout delete_dialog_cancel = deleteDialog.findViewById(R.id.lout_cancel);


        // Formatted again each time the add dialog opens, so a record gets the time its dialog
        // showed; the pattern gives a 12-hour clock with an AM/PM marker.
        date = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(Calendar.getInstance().getTime());

        recyclerView = findViewById(R.id.recycler_view_fav);
        arrayList = new ArrayList<>();
        lin_noparking = findViewById(R.id.lin_noparking);
        imgDelete = findViewById(R.id.imgDelete);
        cv_add = findViewById(R.id.cv_add);
        dataBase_helper = new DataBaseHelper(this);
        // Loads the stored rows before the empty-state checks below, because those checks read
        // arrayList.
        Common_data();

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location lookup needs both permissions; with them, statusCheck either warns that GPS is
        // off or reads the location.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck1 == PackageManager.PERMISSION_GRANTED) {

            statusCheck();
        } else {
            // Before API 23, permissions are granted at install, so only newer versions ask at
            // runtime; the answer arrives in onRequestPermissionsResult with code 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            }

        }

        // The empty-state panel shows when there are no rows, and the delete-all icon is made
        // visible only when rows exist.
        if (arrayList.size() > 0) {
            lin_noparking.setVisibility(View.INVISIBLE);
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            lin_noparking.setVisibility(View.VISIBLE);
        }
        // Each opening stamps a fresh time and re-geocodes the current static coordinates; before
        // any fix, both coordinates are 0.0.
        cv_add.setOnClickListener(v -> {

            date = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a").format(Calendar.getInstance().getTime());
            parking_date_time_data.setText("" + date);
            getAddress(latitude, longitude);
            parkingDialog.show();
            enter_title.setText("");


        });
        cv_save.setOnClickListener(v -> {
            // Prefixing "" turns the Editable into a String; a title of only spaces still passes
            // the empty check.
            title_string = "" + enter_title.getText();
            if (title_string.isEmpty()) {
                enter_title.setError("fill blank field");

            } else {
                // A non-empty location text means the last getAddress call succeeded, which also
                // set address; an empty text keeps the dialog open and shows a toast.
                if (!parking_location_data.getText().toString().isEmpty()) {
                    parkingDialog.dismiss();
                    dataBase_helper.insert_data(address, date, title_string);
                    // Reloads from the database so the new row appears with its generated id,
                    // which the per-row delete needs.
                    Common_data();
                    if (arrayList.size() > 0) {
                        lin_noparking.setVisibility(View.INVISIBLE);
                        imgDelete.setVisibility(View.VISIBLE);
                    } else {
                        lin_noparking.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(Parking_Activity.this, "Please wait getting your location...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cv_cancel.setOnClickListener(v -> {
            parkingDialog.dismiss();
        });
        imgDelete.setOnClickListener(v -> {
            // With no rows, a toast is shown instead of the confirmation.
            if (arrayList.size() > 0) {
                deleteDialog.show();

            } else Toast.makeText(this, "Location List is Empty!", Toast.LENGTH_SHORT).show();
        });


        delete_dialog_delete.setOnClickListener(v -> {

            // Clears the table and then reloads, so the list ends empty and the delete icon is
            // hidden.
            dataBase_helper.delete_data();
            Common_data();
            if (arrayList.size() == 0) {
                lin_noparking.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
            } else lin_noparking.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "All Location Deleted!", Toast.LENGTH_SHORT).show();
            deleteDialog.dismiss();

        });


        delete_dialog_cancel.setOnClickListener(v -> deleteDialog.dismiss());

        // Retries the lookup: statusCheck shows the GPS alert if GPS is off, and otherwise calls
        // getLocation.
        img_Refresh.setOnClickListener(v -> {
            statusCheck();

            // Spins the icon two full turns (2 × 360 = 720 degrees) about its centre in 750 ms at
            // constant speed.
            RotateAnimation rotateAnim = new RotateAnimation(0, 360 * 2,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(750);
            rotateAnim.setInterpolator(new LinearInterpolator());

            img_Refresh.startAnimation(rotateAnim);
        });

        // Also runs without permissions; getLocation then returns without doing anything.
        getLocation();
    }

    /**
     * Does nothing unless both location permissions are held and at least one provider is enabled.
     * The network provider is tried first, and GPS is used only while no fix is stored in
     * location. Each branch registers mLocationListener for later fixes and, when the provider has
     * a cached fix, uses it at once for the coordinates and the address.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(Parking_Activity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(Parking_Activity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            LocationManager locationManager = (LocationManager) Parking_Activity.this.getSystemService(LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;

                if (isNetworkEnabled) {
                    // Asks for updates at most every 60000 ms or 1000 m. The listener also sets
                    // the coordinates and the address from each new fix.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            1000,
                            mLocationListener);
                    Log.d("Network", "Network");
                    // Can be null when the provider has no cached fix; the coordinates then wait
                    // for the listener.
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        getAddress(latitude, longitude);
                    }
                }

                // Reached when the network provider is disabled or had no cached fix, as long as
                // no earlier call stored a fix.
                if (isGPSEnabled) {
                    if (location == null) {
                        if (ContextCompat.checkSelfPermission(Parking_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Parking_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(Parking_Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);

                        } else {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    1000,
                                    mLocationListener);

                            Log.d("GPS Enabled", "GPS Enabled");
                            // Handled like the network branch: a cached fix updates the
                            // coordinates and the address immediately.
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();

                                myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                                getAddress(latitude, longitude);
                            }
                        }
                    }
                }
            }

        }
    }

    private void requestPermission() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 10 is used both by requestPermission and by the request inside getLocation's GPS
        // branch.
        switch (requestCode) {
            case 10:
                // An interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A disabled GPS provider brings up the alert even when the network provider is enabled, and
     * in that case getLocation is not called from here.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        } else {
            getLocation();
        }
    }

    private void showGPSDisabledAlertToUser() {
        // onResume calls statusCheck on every return to the screen, and this guard keeps the
        // alerts from stacking.
        if (gpsAlert != null && gpsAlert.isShowing()) return;
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled. for batter work you want to enable it")
                .setCancelable(false)
                .setPositiveButton("Enable",
                        (dialog, id) -> {
                            // Opens the system location settings; on return, onResume runs
                            // statusCheck and checks GPS again.
                            Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                (dialog, id) -> dialog.cancel());
        gpsAlert = alertDialogBuilder.create();
        gpsAlert.show();
    }


    /**
     * Rebuilds the list from the table and installs a new layout manager and adapter on each call,
     * so it can follow any insert or delete.
     */
    public void Common_data() {

        arrayList.clear();
        // SELECT * returns id, date, title and address in table order, and they are passed to
        // Parking by index in that same order.
        Cursor cursor = dataBase_helper.getdata("SELECT * FROM location");
        while (cursor.moveToNext()) {

            arrayList.add(new Parking(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        // Closed here because getdata hands ownership of the cursor to the caller.
        cursor.close();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        array_adapter_favourites_location = new Parking_Adapter(arrayList, Parking_Activity.this, new Parking_Adapter.ItemClickListener() {
            @Override
            public void onClick(int position) {

                // A new confirmation dialog is built for each tap and tied to the tapped position.
                Dialog delete_dialog = new Dialog(Parking_Activity.this, R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth);
                delete_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                delete_dialog.setContentView(R.layout.custome_delete_dialoge);

                LinearLayout delete_dialog_delete = delete_dialog.findViewById(R.id.cv_delete);
                LinearLayout delete_dialog_cancel = delete_dialog.findViewById(R.id.lout_cancel);

                delete_dialog_delete.setOnClickListener(v -> {

                    // Deletes by the row's stored id, then removes the same index from the list
                    // instead of reloading the table.
                    dataBase_helper.deleteLocation(arrayList.get(position).getId());

                    arrayList.remove(position);
                    // A full refresh rebinds every row, so the positions captured in the adapter's
                    // listeners shift to match the shorter list.
                    array_adapter_favourites_location.notifyDataSetChanged();
                    delete_dialog.dismiss();
                    if (arrayList.size() > 0) {
                        lin_noparking.setVisibility(View.INVISIBLE);
                    } else {
                        lin_noparking.setVisibility(View.VISIBLE);
                        imgDelete.setVisibility(View.GONE);
                        // This toast shows only when the last row is removed.
                        Toast.makeText(Parking_Activity.this, "Location Deleted!", Toast.LENGTH_SHORT).show();
                    }
                });


                delete_dialog_cancel.setOnClickListener(v -> delete_dialog.dismiss());
                delete_dialog.show();
            }
        });
        recyclerView.setAdapter(array_adapter_favourites_location);

        array_adapter_favourites_location.notifyDataSetChanged();

    }

    /**
     * Records the latest fix in myLocation, the coordinates and the address; the other callbacks
     * do nothing.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            getAddress(latitude, longitude);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * On any geocoder exception, including an empty result, the dialog text is cleared, so saving
     * waits for an address, and the error is logged; address keeps its previous value.
     */
    public void getAddress(double latitude, double longitude) {

        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());

            // 1 is the maximum number of results to return
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // An empty result list throws here, and the catch handles it. On success, address and
            // the dialog text get the same line, which the save button relies on.
            address = addresses.get(0).getAddressLine(0);
            parking_location_data.setText(address);
            progressDialog.dismiss();
        } catch (Exception e) {
            parking_location_data.setText("");
            Log.d("hoang", Objects.requireNonNull(e.getMessage()));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 200, the location is read again once that activity returns.
        if (requestCode == 200) {
            getLocation();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, right after onCreate; each time the screen returns, it checks
        // GPS again and, if GPS is on, rereads the location.
        statusCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates registered in getLocation, so the listener no longer writes the static
        // fields after this activity is destroyed.
        locationManager.removeUpdates(mLocationListener);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
