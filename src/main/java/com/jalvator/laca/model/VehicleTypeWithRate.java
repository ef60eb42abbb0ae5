/*
 * Parses one priced vehicle option from a rate search: the vehicle's identity and text, its
 * capacities, one chosen image, a list of charges built with Charge.init, and an optional total.
 * The image is picked from two arrays, and the second array takes precedence. totalAmount stays
 * null when the response has no total, so an unpriced option can be told apart from a zero price.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;

import static com.jalvator.laca.util.JsonService.*;

public class VehicleTypeWithRate {

    public ArrayList<Charge> charges;
    public int id;
    public int vehicleTypeId;
    public String name;
    public String description;
    public int passengerCapacity;
    public int luggageCapacity;
    public String image;
    /**
     * Boxed as a Double so that null can mean the "total_amount" key was absent.
     */
    public Double totalAmount;

    public static VehicleTypeWithRate init(JsonObject vehicleTypeWithRateResponse) {
        VehicleTypeWithRate vehicleTypeWithRate = new VehicleTypeWithRate();
        vehicleTypeWithRate.id = asIntValue(getProperty(vehicleTypeWithRateResponse, "id"));
        vehicleTypeWithRate.vehicleTypeId = asIntValue(getProperty(vehicleTypeWithRateResponse, "vehicle_type_id"));
        vehicleTypeWithRate.name = asStringValue(getProperty(vehicleTypeWithRateResponse, "vehicle_type_name"));
        vehicleTypeWithRate.description = asString(getProperty(vehicleTypeWithRateResponse, "vehicle_type_description"), null);

        // Both scans keep the first non-empty string, and a hit in "vehicle_type_images" replaces
        // one from "images". For example, images ["", "a.png"] with vehicle_type_images ["b.png"]
        // gives "b.png", while an absent or all-empty second array leaves "a.png".
        JsonArray images = asJsonArray(getProperty(vehicleTypeWithRateResponse, "images"));
        if (images != null) {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                String image = asString(images.get(i), null);
                if (image != null && image.length() > 0) {
                    vehicleTypeWithRate.image = image;
                    break;
                }
            }
        }
        images = asJsonArray(getProperty(vehicleTypeWithRateResponse, "vehicle_type_images"));
        if (images != null) {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                String image = asString(images.get(i), null);
                if (image != null && image.length() > 0) {
                    vehicleTypeWithRate.image = image;
                    break;
                }
            }
        }

        JsonArray charges = JsonService.asJsonArray(JsonService.getProperty(vehicleTypeWithRateResponse, "charges"));
        // charges is always a list, and it stays empty when there is no "charges" array.
        vehicleTypeWithRate.charges = new ArrayList<Charge>();
        if (charges != null) {
            for (int i = 0; i < charges.size(); i++) {
                vehicleTypeWithRate.charges.add(Charge.init(JsonService.asJsonObject(charges.get(i))));
            }
        }

        // This sets description again with asStringValue, replacing the value read earlier with
        // asString.
        vehicleTypeWithRate.description = asStringValue(getProperty(vehicleTypeWithRateResponse, "vehicle_type_description"));
        vehicleTypeWithRate.passengerCapacity = asIntValue(getProperty(vehicleTypeWithRateResponse, "passenger_capacity"));
        vehicleTypeWithRate.luggageCapacity = asIntValue(getProperty(vehicleTypeWithRateResponse, "luggage_capacity"));

        // Uses Gson's has, so a key that is present with a JSON null value still goes through
        // asDoubleValue.
        if (vehicleTypeWithRateResponse.has("total_amount")) {
            vehicleTypeWithRate.totalAmount = asDoubleValue(getProperty(vehicleTypeWithRateResponse, "total_amount"));
        } else {
            vehicleTypeWithRate.totalAmount = null;
        }

        return vehicleTypeWithRate;
    }
}
