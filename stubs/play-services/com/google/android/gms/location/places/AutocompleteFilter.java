// Stand-in for Places' AutocompleteFilter: a type only; GeoDataApi hands the typed text to the platform Geocoder unfiltered.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
