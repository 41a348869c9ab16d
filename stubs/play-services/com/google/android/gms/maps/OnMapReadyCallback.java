// Stand-in for the Maps OnMapReadyCallback: receives the GoogleMap of a MapView stand-in.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
