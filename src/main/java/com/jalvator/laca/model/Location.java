package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

/**
 * A point as the directions endpoint sends and reads it.
 */
public class Location implements Serializable {
    public double latitude;
    public double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A null object gives null.
     */
    public static Location init(JsonObject location) {
        if (location == null) {
            return null;
        }
        return new Location(asDoubleValue(getProperty(location, "latitude")), asDoubleValue(getProperty(location, "longitude")));
    }
}
