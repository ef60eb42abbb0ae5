/*
 * Holds a driver position as latitude and longitude doubles, which init reads from the "latitude"
 * and "longitude" JSON properties.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class DriverGps {

    public double latitude;
    public double longitude;

    public static DriverGps init(JsonObject driverGpsObject) {
        DriverGps driverGps = new DriverGps();

        driverGps.latitude = asDoubleValue(getProperty(driverGpsObject, "latitude"));
        driverGps.longitude = asDoubleValue(getProperty(driverGpsObject, "longitude"));

        return driverGps;
    }
}
