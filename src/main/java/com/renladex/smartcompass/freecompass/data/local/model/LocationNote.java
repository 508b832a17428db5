/*
 * Plain data object for one saved place: its latitude and longitude, an address text and a
 * creation time. The fields are public and also exposed through getters and setters. The full
 * constructor sets every column in one call.
 */
package com.renladex.smartcompass.freecompass.data.local.model;

/**
 * A saved place; stored by LocationNoteDao in the LOCATION_NOTE table.
 */
public class LocationNote {
    /**
     * A boxed Long, so the id can be null, as for a note not yet stored.
     */
    public Long id;
    public double latitude;
    public double longitude;
    public String address;
    public long createdTimeMillis;

    /**
     * Leaves id and address null, both coordinates 0.0 and the time 0.
     */
    public LocationNote() {
    }

    public LocationNote(Long id, double latitude, double longitude, String address, long createdTimeMillis) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.createdTimeMillis = createdTimeMillis;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreatedTimeMillis() {
        return createdTimeMillis;
    }

    public void setCreatedTimeMillis(long createdTimeMillis) {
        this.createdTimeMillis = createdTimeMillis;
    }
}
