/*
 * Takes a single location snapshot in its constructor, from the last known GPS fix with the
 * network provider as fallback, and exposes it through getters. No updates are requested, so the
 * values never change after construction. Callers must check canGetLocation before trusting
 * latitude and longitude, which stay 0.0 when no fix was found.
 */
package com.app.easy.tech.phone_number_lookup.NearBy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the last known position once, when built: GPS first, then the network provider.
 */
public class GPSTracker_Service {
    Context context;
    LocationManager locationManager;
    Location location;
    /**
     * True only once a fix has been read; it is never reset.
     */
    boolean canGetLocation = false;
    /**
     * Both 0.0 until a fix is read, and 0.0, 0.0 is a real place, so canGetLocation is the only
     * sign of a valid fix.
     */
    double latitude, longitude;

    public GPSTracker_Service(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location permission there is no fix to read, and canGetLocation stays false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (isgpsenabled()) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network fallback runs when GPS is off or has no cached fix, and only if the
            // network provider is turned on.
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                canGetLocation = true;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    /**
     * Reports the provider setting, not whether a fix exists.
     */
    public boolean isgpsenabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
