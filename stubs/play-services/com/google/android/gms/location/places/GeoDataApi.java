// Stand-in for Play services' GeoDataApi: looks names up with the platform Geocoder (its listener form, API 33); a place id is the address text of the prediction, so getPlaceById looks that text up again.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GeoDataApi {

    private static final int MAX_PREDICTIONS = 5;

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        return new Lookup<PlaceBuffer>(client, placeIds, 1) {
            @Override
            PlaceBuffer result(Status status, List<List<Address>> found) {
                List<Place> places = new ArrayList<>();
                for (int index = 0; index < found.size() && status.isSuccess(); index++) {
                    if (found.get(index).isEmpty()) {
                        // CommonStatusCodes.ERROR
                        status = new Status(13, "No place found for " + placeIds[index]);
                    } else {
                        places.add(new Place(describe(found.get(index).get(0))));
                    }
                }
                return new PlaceBuffer(status.isSuccess() ? places : new ArrayList<Place>(), status);
            }
        }.start();
    }

    /**
     * The bounds and filter only bias the real service's answer; the geocoder is asked for the text alone.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            final String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return new Lookup<AutocompletePredictionBuffer>(client, new String[] { query }, MAX_PREDICTIONS) {
            @Override
            AutocompletePredictionBuffer result(Status status, List<List<Address>> found) {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (List<Address> addresses : found) {
                    for (Address address : addresses) {
                        predictions.add(new AutocompletePrediction(query, describe(address)));
                    }
                }
                return new AutocompletePredictionBuffer(predictions, status);
            }
        }.start();
    }

    private static String describe(Address address) {
        StringBuilder text = new StringBuilder();
        for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
            text.append(line == 0 ? "" : ", ").append(address.getAddressLine(line));
        }
        return text.toString();
    }

    /**
     * Geocodes the names one after another; the answer is built from what was found for each name.
     */
    private abstract static class Lookup<R extends Result> extends PendingResult<R>
            implements Geocoder.GeocodeListener {

        private final Geocoder geocoder;
        private final String[] names;
        private final int maxResults;
        private final List<List<Address>> found = new ArrayList<>();
        private final CountDownLatch done = new CountDownLatch(1);
        private Status status;
        private ResultCallback<? super R> callback;

        Lookup(GoogleApiClient client, String[] names, int maxResults) {
            this.geocoder = new Geocoder(client.getContext());
            this.names = names;
            this.maxResults = maxResults;
        }

        abstract R result(Status status, List<List<Address>> found);

        Lookup<R> start() {
            geocoder.getFromLocationName(names[0], maxResults, this);
            return this;
        }

        @Override
        public synchronized void onGeocode(List<Address> addresses) {
            found.add(addresses);
            if (found.size() < names.length) {
                geocoder.getFromLocationName(names[found.size()], maxResults, this);
            } else {
                // CommonStatusCodes.SUCCESS
                finish(new Status(0, null));
            }
        }

        @Override
        public synchronized void onError(String errorMessage) {
            // CommonStatusCodes.NETWORK_ERROR
            finish(new Status(7, errorMessage));
        }

        private void finish(Status status) {
            this.status = status;
            done.countDown();
            if (callback != null) {
                deliver();
            }
        }

        @Override
        public R await(long time, TimeUnit units) {
            // This stub has no main-thread check; with a positive time the library's await throws
            // IllegalStateException on the main thread.
            try {
                if (done.await(time, units)) {
                    return result(status, found);
                }
            } catch (InterruptedException e) {
                // An interrupted wait also ends as a timeout (status 15) here; the library answers
                // it with its interrupted status instead.
                Thread.currentThread().interrupt();
            }
            // CommonStatusCodes.TIMEOUT
            return result(new Status(15, null), Collections.<List<Address>>emptyList());
        }

        @Override
        public synchronized void setResultCallback(ResultCallback<? super R> callback) {
            // Here a later call replaces the callback and, once finished, delivers a freshly built
            // result again; the library refuses a result that was already consumed.
            this.callback = callback;
            if (status != null) {
                deliver();
            }
        }

        private void deliver() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result(status, found));
                }
            });
        }
    }
}
