/*
 * Place suggestion adapter for an auto-complete field. Its filter runs on the Filter's worker
 * thread and blocks on a Places geo-data query built from the typed text, the bounds and the
 * AutocompleteFilter. It copies each prediction out of the returned buffer, and publishResults
 * then replaces the adapter's items on the UI thread. Each row and each picked value shows the
 * prediction's full text.
 */
package com.fendazo.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suggests places for the typed text. Filtering asks the Places API on the filter's background
 * thread and waits for its answer; each row shows a prediction's full text.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    /**
     * Used by every query as given. It must be connected with the Places geo-data API for
     * getAutocompletePredictions to return results.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Passed unchanged to every query, together with placeFilter.
     */
    private LatLngBounds bounds;
    private AutocompleteFilter placeFilter;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds,
                                    AutocompleteFilter filter) {
        // simple_list_item_1 is a single TextView, which is what makes the cast in getView valid.
        super(context, android.R.layout.simple_list_item_1);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeFilter = filter;
    }

    public AutocompletePrediction getPrediction(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Passing null as the style leaves the text without highlighting of the matched parts.
        row.setText(getPrediction(position).getFullText(null));
        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on every call. Its methods read the adapter's fields and items.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // With a null constraint the results keep no values and a count of 0.
                FilterResults results = new FilterResults();
                // No text, no query: the list is emptied.
                if (constraint != null) {
                    List<AutocompletePrediction> predictions = getAutocomplete(constraint);
                    results.values = predictions;
                    results.count = predictions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. It always empties the list first, so old suggestions
                // never mix with new ones.
                clear();
                // values is null only when no constraint was given, and in that case the list
                // stays empty.
                if (results.values != null) {
                    addAll((List<AutocompletePrediction>) results.values);
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text put in the field when a row is picked.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }

    /**
     * Blocks until the predictions arrive, at most 60 seconds. They are copied out so the buffer
     * can be released here.
     */
    private List<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        PendingResult<AutocompletePredictionBuffer> result = Places.GeoDataApi
                .getAutocompletePredictions(googleApiClient, constraint.toString(), bounds, placeFilter);
        // Blocks the filter's worker thread, never the UI thread, for up to 60 seconds.
        AutocompletePredictionBuffer buffer = result.await(60, TimeUnit.SECONDS);

        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (AutocompletePrediction prediction : buffer) {
            // freeze makes a copy that stays valid after the buffer below is released. The
            // buffer's own entries do not.
            predictions.add(prediction.freeze());
        }
        // Released only after every prediction has been frozen, because rows read afterwards would
        // no longer be valid.
        buffer.release();
        return predictions;
    }
}
