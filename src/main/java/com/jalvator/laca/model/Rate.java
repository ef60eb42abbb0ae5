/*
 * Holds the priced vehicle options returned by a rate search. Each entry of the "results" array is
 * parsed with VehicleTypeWithRate.init and kept in array order.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import static com.jalvator.laca.util.JsonService.*;

public class Rate {

    public int searchId;
    public int serviceTypeId;
    public ArrayList<VehicleTypeWithRate> results;

    /**
     * results is created here, so it is never null. init only appends to it, and an absent
     * "results" array leaves it empty.
     */
    public Rate() {
        this.results = new ArrayList<VehicleTypeWithRate>();
    }

    public static Rate init(JsonObject response) {
        Rate rate = new Rate();
        rate.searchId = asIntValue(getProperty(response, "search_id"));
        rate.serviceTypeId = asIntValue(getProperty(response, "service_type_id"));

        JsonArray results = asJsonArray(getProperty(response, "results"));
        if (results != null) {
            for (JsonElement obj : results) {
                rate.results.add(VehicleTypeWithRate.init(asJsonObject(obj)));
            }
        }

        return rate;
    }
}
