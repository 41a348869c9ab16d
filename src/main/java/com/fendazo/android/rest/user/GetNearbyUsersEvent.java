/*
 * Bus request for users near a latitude and longitude within a radius.
 */
package com.fendazo.android.rest.user;

public class GetNearbyUsersEvent {

    private double latitude;
    private double longitude;
    /**
     * The radius is an int stored as given; no range is checked.
     */
    private int radius;

    public GetNearbyUsersEvent(double latitude, double longitude, int radius) {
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
