// Stand-in for the Maps LatLngBounds: a type only; the places stand-in asks the platform Geocoder without bounds.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
}
