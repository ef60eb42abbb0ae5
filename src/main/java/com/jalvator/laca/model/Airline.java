/*
 * Holds an airline's name and IATA code. The static init factory reads them from the "name" and
 * "iata" properties of a JSON object.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

public class Airline implements Serializable {
    public String name;
    public String iata;

    public static Airline init(JsonObject airlineObject) {
        Airline airline = new Airline();
        airline.iata = asStringValue(getProperty(airlineObject, "iata"));
        airline.name = asStringValue(getProperty(airlineObject, "name"));

        return airline;
    }
}
