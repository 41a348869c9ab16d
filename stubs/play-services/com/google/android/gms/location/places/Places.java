// Stand-in for Play services' Places: the places API name and GeoDataApi, which hands on to the platform Geocoder.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>();

    public static final GeoDataApi GeoDataApi = new GeoDataApi();
}
