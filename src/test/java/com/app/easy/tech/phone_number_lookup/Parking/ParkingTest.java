/*
 * Robolectric tests of the parking-spot screen and its DataBaseHelper table. The Geocoder is
 * shadowed by AddressGeocoder, which knows one address, at 40.5, -74.25. setUp grants location
 * permissions, enables both providers and sets the static coordinates on Parking_Activity back to
 * 0. The helpers set a network fix, save a spot through the add dialog, lay out list rows and
 * count table rows. The tests cover adding, listing, acting on and deleting spots, removing
 * listeners when the screen closes, rebuilding the table on upgrade, and refusing to save without
 * a title or a fix.
 */
package com.app.easy.tech.phone_number_lookup.Parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.AddressGeocoder;
import com.app.easy.tech.phone_number_lookup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class ParkingTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // These coordinates are static, so a value left by an earlier test would otherwise carry
        // over.
        Parking_Activity.latitude = 0;
        Parking_Activity.longitude = 0;
        // The geocoder answers only for exactly these coordinates, so fix must be given the same
        // numbers for "12 Main St" to appear.
        AddressGeocoder.place(40.5, -74.25, "12 Main St");
    }

    private static void fix(double lat, double lon) {
        Location loc = new Location(LocationManager.NETWORK_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, loc);
    }

    /**
     * Returns the dialog so a caller can check the field error and whether the dialog is still
     * open after save.
     */
    private static Dialog add(Parking_Activity a, String title) {
        a.findViewById(R.id.cv_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.enter_parking_title_edit_text)).setText(title);
        d.findViewById(R.id.cv_save).performClick();
        return d;
    }

    /**
     * Measure and layout are needed before getChildAt can return rows, and i indexes the rows on
     * screen.
     */
    private static View row(Parking_Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recycler_view_fav);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int rows(Context c) {
        // A new DataBaseHelper opens the same database file, so the count shows what the screen
        // saved or deleted.
        return new DataBaseHelper(c).getdata("SELECT * FROM location").getCount();
    }

    @Test
    public void addListActAndDeleteSpots() throws Exception {
        fix(40.5, -74.25);
        Parking_Activity a = Robolectric.setupActivity(Parking_Activity.class);
        add(a, "Car");
        Thread.sleep(1100); // the saved time has seconds
        add(a, "Bike");

        // Rows appear in insertion order, so "Car", added first, is row 0.
        assertEquals("Car", text(row(a, 0), R.id.parking_title));
        assertEquals("Bike", text(row(a, 1), R.id.parking_title));
        assertEquals("12 Main St", text(row(a, 1), R.id.text_view_fav_inflate_design));
        // Because of the one-second sleep, the two saved times differ.
        assertNotEquals(text(row(a, 0), R.id.date_time), text(row(a, 1), R.id.date_time));

        row(a, 0).findViewById(R.id.cv_navigation).performClick();
        // The navigation URL encodes the address with %20 for spaces and appends
        // @latitude,longitude.
        assertEquals("https://www.google.com/maps/search/12%20Main%20St/@40.5,-74.25",
                shadowOf(a).getNextStartedActivity().getData().toString());
        row(a, 0).findViewById(R.id.cv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12 Main St", cm.getPrimaryClip().getItemAt(0).getText().toString());
        row(a, 0).findViewById(R.id.cv_share).performClick();
        // Share starts a chooser; the send intent with the address as its text is inside the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("12 Main St", share.getStringExtra(Intent.EXTRA_TEXT));

        row(a, 0).findViewById(R.id.cv_delete).performClick();
        // Deleting a row needs confirmation, given by the dialog's own cv_delete button, which
        // shares its id with the row's button.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_delete).performClick();
        assertEquals(1, rows(a));
        assertEquals("Bike", text(row(a, 0), R.id.parking_title));

        // imgDelete clears every spot after the same confirmation, and the empty-list view then
        // shows.
        a.findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_delete).performClick();
        assertEquals(0, rows(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_noparking).getVisibility());
    }

    @Test
    public void closedScreenStopsLocationUpdates() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<Parking_Activity> screen = Robolectric.buildActivity(Parking_Activity.class).setup();
        // setup registers at least one location listener, and destroy must leave none registered.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void upgradeRebuildsTheTable() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.insert_data("12 Main St", "01-01-2024 10:00:00 AM", "Car");
        // Upgrading from version 1 to 2 rebuilds the table, so the spot inserted just before is
        // gone.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, rows(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void emptyTitleOrNoFixSavesNothing() {
        fix(40.5, -74.25);
        Parking_Activity a = Robolectric.setupActivity(Parking_Activity.class);
        Dialog d = add(a, "");
        EditText title = d.findViewById(R.id.enter_parking_title_edit_text);
        // An empty title sets the field error and keeps the dialog open without saving.
        assertEquals("fill blank field", title.getError().toString());
        assertTrue(d.isShowing());
        assertEquals(0, rows(a));

        // Zero coordinates and no last-known fix mean no location is known yet.
        Parking_Activity.latitude = 0;
        Parking_Activity.longitude = 0;
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        Parking_Activity b = Robolectric.setupActivity(Parking_Activity.class);
        d = add(b, "Car");
        // With no fix, the dialog's location text stays empty, a wait toast shows, and nothing is
        // saved.
        assertEquals("", ((TextView) d.findViewById(R.id.parking_location_data)).getText().toString());
        assertEquals("Please wait getting your location...", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(0, rows(b));
    }
}
