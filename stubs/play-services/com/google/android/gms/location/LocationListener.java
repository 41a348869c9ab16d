// Stand-in for Play services' LocationListener: receives the fixes FusedLocationApi forwards from the platform LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
