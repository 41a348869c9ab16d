/*
 * Bus request for teams near a latitude and longitude within a radius.
 */
package com.fendazo.android.rest.events.types.team;

public class GetNearbyTeamsEvent {

    private double latitude;
    private double longitude;
    /**
     * The radius is an int stored as given; no range or sign is checked.
     */
    private int radius;

    public GetNearbyTeamsEvent(double latitude, double longitude, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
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
}
