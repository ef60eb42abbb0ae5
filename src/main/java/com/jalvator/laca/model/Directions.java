/*
 * Parses a route summary from the "origin_direction" object of a JSON response. It holds a
 * bounding box as north-east and south-west Locations, an origin Waypoint, any further waypoints
 * in order, and estimated distance and duration. Location.init and Waypoint.init build the nested
 * parts.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import static com.jalvator.laca.util.JsonService.*;

public class Directions {

    public Location northEast;
    public Location southWest;
    public Waypoint originWaypoint;
    public ArrayList<Waypoint> otherWaypoints;
    public int estimatedDistanceInMeters;
    public int estimatedDurationInMinutes;

    /**
     * Creating the list here means it is empty rather than null when no other waypoints are added.
     */
    public Directions() {
        this.otherWaypoints = new ArrayList<>();
    }

    public static Directions init(JsonObject json) {
        JsonObject originDirection = asJsonObject(getProperty(json, "origin_direction"));

        Directions directions = new Directions();

        // Without a bounding_box, both corners stay null.
        JsonObject boundingBox = asJsonObject(getProperty(originDirection, "bounding_box"));
        if (boundingBox != null) {
            JsonObject northEast = asJsonObject(getProperty(boundingBox, "northeast"));
            JsonObject southWest = asJsonObject(getProperty(boundingBox, "southwest"));

            directions.northEast = Location.init(northEast);
            directions.southWest = Location.init(southWest);
        }

        JsonObject originWaypoint = asJsonObject(getProperty(originDirection, "origin_waypoint"));
        directions.originWaypoint = Waypoint.init(originWaypoint);

        JsonArray otherWaypoints = asJsonArray(getProperty(originDirection, "other_waypoints"));
        // Other waypoints are appended in JSON array order after the origin waypoint is set.
        if (otherWaypoints.size() > 0) {
            for (JsonElement wp : otherWaypoints) {
                directions.otherWaypoints.add(Waypoint.init(asJsonObject(wp)));
            }
        }

        directions.estimatedDistanceInMeters = asIntValue(
                getProperty(originDirection, "estimated_distance_in_meters"));

        directions.estimatedDurationInMinutes = asIntValue(
                getProperty(originDirection, "estimated_duration_in_minutes"));

        return directions;
    }
}
