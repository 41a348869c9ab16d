// Stand-in for Places' AutocompletePrediction: an address the platform Geocoder found for the typed text; its place id is that address text.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.Locale;

public class AutocompletePrediction {

    private final String query;
    private final String fullText;

    AutocompletePrediction(String query, String fullText) {
        this.query = query;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return fullText;
    }

    /**
     * The style, when given, marks where the typed text occurs.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        // Only the first case-insensitive occurrence gets the style; the library styles every
        // range the service matched.
        int start = fullText.toLowerCase(Locale.getDefault()).indexOf(query.toLowerCase(Locale.getDefault()));
        if (matchStyle != null && start >= 0 && !query.isEmpty()) {
            text.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(), 0);
        }
        return text;
    }

    /**
     * Nothing here is tied to the buffer, so the prediction is its own frozen copy.
     */
    public AutocompletePrediction freeze() {
        return this;
    }
}
