/*
 * Parses a vehicle type JSON object into its id, name, description, image list, and passenger and
 * luggage capacities.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.JsonService;

import static com.jalvator.laca.util.JsonService.*;

public class VehicleType {

    public int id;
    public String name;
    public String[] images;
    public String description;
    public int passengerCapacity;
    public int luggageCapacity;

    /**
     * init never sets this field, so objects built by init keep 0 here.
     */
    public int vehicleTypeId;

    public static VehicleType init(JsonObject vehicleTypeResponse) {
        VehicleType vt = new VehicleType();
        vt.id = asIntValue(getProperty(vehicleTypeResponse, "id"));
        vt.name = asStringValue(getProperty(vehicleTypeResponse, "name"));

        JsonArray images = asJsonArray(JsonService.getProperty(vehicleTypeResponse, "images"));
        // An absent "images" array gives an empty array rather than null, and the loop only
        // indexes images when it exists. Each element is converted with asStringValue, in order.
        vt.images = new String[images != null ? images.size() : 0];
        for (int i = 0; i < vt.images.length; i++) {
            vt.images[i] = asStringValue(images.get(i));
        }

        vt.description = asStringValue(getProperty(vehicleTypeResponse, "description"));
        vt.passengerCapacity = asIntValue(getProperty(vehicleTypeResponse, "passenger_capacity"));
        vt.luggageCapacity = asIntValue(getProperty(vehicleTypeResponse, "luggage_capacity"));
        return vt;
    }
}
