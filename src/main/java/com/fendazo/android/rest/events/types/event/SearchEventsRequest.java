/*
 * Bus request for an event search: a text query within a radius around a latitude and longitude.
 */
package com.fendazo.android.rest.events.types.event;

public class SearchEventsRequest {

    private double latitude;
    private double longitude;
    private int radius;
    /**
     * The query is stored as given; null or empty text is not rejected here.
     */
    private String query;

    public SearchEventsRequest(double latitude, double longitude, int radius, String query) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.query = query;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public String getQuery() {
        return query;
    }
}
