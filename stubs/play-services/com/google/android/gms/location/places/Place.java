// Stand-in for Places' Place: a place the platform Geocoder found, by its address text.
package com.google.android.gms.location.places;

public class Place {

    private final String address;

    Place(String address) {
        this.address = address;
    }

    public CharSequence getAddress() {
        return address;
    }
}
