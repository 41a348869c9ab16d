/*
 * Bus request for today's events around a latitude and longitude within a radius.
 */
package com.fendazo.android.rest.events.types.event;

public class GetTodaysEventsEvent {

    private double latitude;
    private double longitude;
    /**
     * The radius is an int taken as given, with no range check.
     */
    private int radius;

    public GetTodaysEventsEvent(double latitude, double longitude, int radius) {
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
