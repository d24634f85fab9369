/*
 * Robolectric tests drive the save-location screens from end to end. SaveLocationOption_Activity
 * opens either the map screen or the saved list. The map screen reads the last GPS fix, turns it
 * into an address through the AddressGeocoder shadow and stores rows through DataBaseHandler. The
 * list opens a detail screen that can route to or delete a row. setUp grants fine location and
 * registers one geocoder entry; fix() seeds the position, follow() turns the next started intent
 * into a running activity, and saved() counts stored rows, with each test seeding its fix before
 * the map activity is built.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.AddressGeocoder;
import com.app.easy.tech.phone_number_lookup.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.libraries.places.widget.Autocomplete;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class SaveLocationTest {
    /**
     * The application context used for location seeding and for opening the database in the list
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With the permission already granted, the map screen reads the fix during setup without
        // asking; the prompt test denies it again to reach the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Registers one address for exactly this coordinate with the geocoder shadow; a fix
        // anywhere else, such as 10.0, 20.0 in the last test, finds no address.
        AddressGeocoder.place(40.5, -74.25, "1 Elm St");
    }

    /**
     * Only sets the shadow LocationManager's last known GPS location and starts no updates, so
     * only code that reads the last known location sees it.
     */
    private void fix(double lat, double lon) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    /**
     * Idles the main looper one second of shadow time so posted or delayed launches run, then
     * takes the newest intent the activity started. It resolves the target class by name and
     * builds that activity with the same intent through its full setup. If nothing was started,
     * the intent is null and the getComponent call throws.
     */
    private static Activity follow(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the activity visible, so views and the map
        // are ready before the final idle runs whatever setup posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens a fresh handler on the given context each time and returns the row count of the full
     * saved-location cursor.
     */
    private static int saved(Context c) {
        return new DataBaseHandler(c).getAllSaveLocation().getCount();
    }

    @Test
    public void saveTwoLocationsAndSwitchMapType() throws Exception {
        // The fix matches the registered geocoder entry, so the map screen finds an address for
        // it.
        fix(40.5, -74.25);
        Activity option = Robolectric.setupActivity(SaveLocationOption_Activity.class);
        option.findViewById(R.id.parkingBtn).performClick();
        SaveLocation_map_Activity map = (SaveLocation_map_Activity) follow(option);
        // The expected label is the geocoder's locality, country and address line joined with no
        // separator between them.
        assertEquals("SpringfieldUSA1 Elm St", text(map, R.id.addressTxt));
        map.findViewById(R.id.saveparking_btn).performClick();
        assertEquals("Location Save", ShadowToast.getTextOfLatestToast());

        // Hands the screen an autocomplete result with request code 1 and a new place at 41.0,
        // -73.0, so the next save stores that place instead of the GPS fix.
        map.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_ADDRESS, "2 Oak Ave")
                .putExtra(Autocomplete.EXTRA_LATITUDE, 41.0).putExtra(Autocomplete.EXTRA_LONGITUDE, -73.0));
        map.findViewById(R.id.saveparking_btn).performClick();
        Cursor rows = new DataBaseHandler(map).getAllSaveLocation();
        // A fresh cursor sits before the first row; moving to the last row reads the second save,
        // which relies on rows coming back in insertion order.
        rows.moveToLast();
        assertEquals(2, rows.getCount());
        // Column 1 holds the address and column 2 the latitude, which is stored as text, so 41.0
        // reads back as "41.0".
        assertEquals("2 Oak Ave", rows.getString(1));
        assertEquals("41.0", rows.getString(2));

        // Tapping rel_main shows the map-type panel; choosing satellite both changes the map type
        // and hides the panel again.
        map.findViewById(R.id.rel_main).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.lin_option).getVisibility());
        map.findViewById(R.id.rel_satellite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mMap.getMapType());
        assertEquals(View.GONE, map.findViewById(R.id.lin_option).getVisibility());
    }

    @Test
    public void listOpenRouteAndDeleteSavedLocation() throws Exception {
        DataBaseHandler db = new DataBaseHandler(app);
        // Rows are inserted straight into the database, so the list screen has two entries without
        // going through the map screen.
        db.insertSaveLocation("1 Elm St", "40.5", "-74.25", "Monday 01-Jan-2024");
        db.insertSaveLocation("2 Oak Ave", "41.0", "-73.0", "Tuesday 02-Jan-2024");
        Activity option = Robolectric.setupActivity(SaveLocationOption_Activity.class);
        option.findViewById(R.id.savedParkingBtn).performClick();
        Activity list = follow(option);

        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // RecyclerView creates its row views only during layout, so an exact 1080 by 1920 measure
        // and layout makes it bind both rows before the test reads its children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());
        // Child 1 is the second inserted row.
        View row = rv.getChildAt(1);
        assertEquals("2 Oak Ave", ((TextView) row.findViewById(R.id.nametxt)).getText().toString());
        // Row coordinates are relative to the RecyclerView, so the touch lands 10 px inside the
        // row's left edge and halfway down its height.
        float x = row.getX() + 10, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap delivered through the
        // RecyclerView's own touch dispatch rather than a performClick on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        Activity detail = follow(list);
        assertEquals("2 Oak Ave", text(detail, R.id.locationName_edt));
        assertEquals("41.0", text(detail, R.id.latitude_txt));

        detail.findViewById(R.id.route_btn).performClick();
        Intent anyMaps = shadowOf(detail).getNextStartedActivity(); // started last, taken first
        // The second take returns the earlier intent, the one addressed to the maps package.
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", route.getPackage());
        // The route URI carries each coordinate with six decimals, so the stored "41.0" and
        // "-73.0" become 41.000000 and -73.000000.
        assertEquals("http://maps.google.com/maps?daddr=41.000000,-73.000000 (Where the party is at)", route.getDataString());
        assertEquals(route.getDataString(), anyMaps.getDataString());

        detail.findViewById(R.id.delete_btn).performClick();
        // Delete shows a confirmation dialog; tapping cv_delete removes the row, leaving 1 of 2,
        // and returns to the saved list.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_delete).performClick();
        assertEquals(1, saved(detail));
        assertEquals(SavedLocation_Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantInThePromptCentresTheMapWithoutMissingParts() {
        // Denying the permission makes the map screen request it during setup instead of reading
        // the fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With no locality the expected label starts at the country, so a missing part is left out
        // rather than printed.
        AddressGeocoder.locality = null;
        fix(40.5, -74.25);
        SaveLocation_map_Activity map = Robolectric.setupActivity(SaveLocation_map_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the permissions the screen asked for; no marker exists yet because no position was
        // read.
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        assertNull(map.lastMarker);

        // The grant goes into the shadow first so permission checks made inside the result
        // callback pass, then the result is delivered with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        map.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map.lastMarker);
        assertEquals("USA1 Elm St", text(map, R.id.addressTxt));
    }

    @Test
    public void noFixOrNoAddressLeavesAddressEmpty() {
        // No fix was seeded, so the screen shows neither an address nor a marker.
        SaveLocation_map_Activity map = Robolectric.setupActivity(SaveLocation_map_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(map, R.id.addressTxt));
        assertNull(map.lastMarker);

        // A fix without a geocoder entry still places a marker but leaves the address empty.
        fix(10.0, 20.0);
        map = Robolectric.setupActivity(SaveLocation_map_Activity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(map, R.id.addressTxt));
        assertNotNull(map.lastMarker);
    }
}
