/*
 * Builds a serializable airport record from JSON. The name and IATA code come from the top level,
 * the country code from a nested "address" object, and the coordinates from a nested "location"
 * object. init also keeps a map form of the whole input, built by toMap, which asMap hands back.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

import static com.jalvator.laca.util.JsonService.*;

public class Airport implements Serializable {

    public String name;
    public String iata;
    public double latitude;
    public double longitude;
    public String countryCode;

    /**
     * Only init sets this. It stays null on instances made with the default constructor.
     */
    private Map<String, Object> originalMap;

    public static Airport init(JsonObject airportObject) {
        Airport airport = new Airport();

        airport.originalMap = toMap(airportObject);

        JsonObject address = asJsonObject(getProperty(airportObject, "address"));
        if (address != null) {
            airport.countryCode = asStringValue(getProperty(address, "country_code"));
        }
        airport.iata = asStringValue(getProperty(airportObject, "iata"));

        JsonObject location = asJsonObject(getProperty(airportObject, "location"));
        // Without a "location" object, latitude and longitude stay 0.0.
        if (location != null) {
            airport.latitude = asDoubleValue(getProperty(location, "latitude"));
            airport.longitude = asDoubleValue(getProperty(location, "longitude"));
        }

        airport.name = asStringValue(getProperty(airportObject, "name"));

        return airport;
    }

    public Map<String, Object> asMap() {
        return this.originalMap;
    }
}
