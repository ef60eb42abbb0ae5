/*
 * Models one route point: a Location, an encoded route string, and an estimated distance in meters
 * and duration in minutes. It can be built directly from a Location, or init can parse it from a
 * JSON object whose nested "location" goes to Location.init.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class Waypoint {

    public Location location;
    public String encodedRoute;
    public int estimatedDistanceInMeters;
    public int estimatedDurationInMinutes;

    public Waypoint() {
    }

    public Waypoint(Location location) {
        this.location = location;
    }

    public static Waypoint init(JsonObject waypoint) {
        Waypoint w = new Waypoint();
        w.location = Location.init(asJsonObject(getProperty(waypoint, "location")));
        w.encodedRoute = asStringValue(getProperty(waypoint, "encoded_route"));
        w.estimatedDistanceInMeters = asIntValue(getProperty(waypoint, "estimated_distance_in_meters"));
        w.estimatedDurationInMinutes = asIntValue(getProperty(waypoint, "estimated_duration_in_minutes"));
        return w;
    }
}
