// Stand-in for the Maps MapsInitializer: the MapView stand-in draws nothing, so there is no renderer to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
