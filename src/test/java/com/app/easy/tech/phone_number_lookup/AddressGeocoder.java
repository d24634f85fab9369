package com.app.easy.tech.phone_number_lookup;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Geocoder for tests: knows one address, at the point given to place(); elsewhere it finds none. */
@Implements(Geocoder.class)
public class AddressGeocoder {
    static double lat, lon;
    static String line;
    /** The locality the address carries; place() sets it back to "Springfield". */
    public static String locality;

    public static void place(double latitude, double longitude, String addressLine) {
        lat = latitude;
        lon = longitude;
        line = addressLine;
        locality = "Springfield";
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> list = new ArrayList<>();
        if (line != null && latitude == lat && longitude == lon) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            address.setLocality(locality);
            address.setCountryName("USA");
            list.add(address);
        }
        return list;
    }
}
