/*
 * Bus request for events near a latitude and longitude within a radius.
 */
package com.fendazo.android.rest.events.types.event;

public class GetNearbyEventsEvent {

    private double latitude;
    private double longitude;
    /**
     * The int radius is stored as given; no range, sign or unit is checked.
     */
    private int radius;

    public GetNearbyEventsEvent(double latitude, double longitude, int radius) {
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
