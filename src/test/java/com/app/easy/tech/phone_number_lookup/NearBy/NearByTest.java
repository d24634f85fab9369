/*
 * Robolectric tests of the nearby-places screen. setUp grants fine location and sets a GPS
 * last-known fix at 12.5, 77.1. tap lays out the list, clicks a category row and returns the maps
 * intent it fired, which the tests check against the GPS state and the presence of a maps app.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearByTest {
    private LocationManager lm;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(12.5);
        loc.setLongitude(77.1);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    /** Taps the category row at position i and returns the intent it fired. */
    private static Intent tap(Activity a, int i) {
        // Without measure and layout the RecyclerView has no child views, so getChildAt(i) would
        // find nothing. The index counts rows that are laid out, not adapter positions.
        RecyclerView rv = a.findViewById(R.id.revPlacesList);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(i).findViewById(R.id.llPlaceSelect).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void categoryTapOpensMapsAtPosition() {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NearBy_Activity a = Robolectric.setupActivity(NearBy_Activity.class);
        // The adapter holds 15 categories, and row 1 is "Police".
        assertEquals(15, a.nearByListAdapter.getItemCount());
        RecyclerView rv = a.findViewById(R.id.revPlacesList);
        Intent intent = tap(a, 1);
        assertEquals("Police", ((TextView) rv.getChildAt(1).findViewById(R.id.txtPlaceName)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // The geo URI carries the fix and the category name, so 12.5, 77.1 and "Police" give
        // "geo:12.5,77.1?q=Police".
        assertEquals("geo:12.5,77.1?q=Police", intent.getDataString());
    }

    @Test
    public void gpsOffKeepsDefaultsAndNoMapsAppToasts() {
        // With GPS disabled, the last-known fix is ignored and the URI falls back to 0.0,0.0.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NearBy_Activity a = Robolectric.setupActivity(NearBy_Activity.class);
        assertEquals("geo:0.0,0.0?q=Hospital", tap(a, 0).getDataString());

        // With checkActivities on, a start that no installed activity can handle throws
        // ActivityNotFoundException instead of being recorded. tap therefore returns null, and the
        // screen answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(a, 0));
        assertEquals("Install Google Map", ShadowToast.getTextOfLatestToast());
    }
}
