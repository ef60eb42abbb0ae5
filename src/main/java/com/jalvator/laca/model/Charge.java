/*
 * Holds one named charge. init reads "name" as a string and "value" as a double into a
 * serializable record.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

public class Charge implements Serializable {
    public String name;
    public double value;

    public static Charge init(JsonObject chargeObject) {
        Charge charge = new Charge();
        charge.name = asStringValue(getProperty(chargeObject, "name"));
        charge.value = asDoubleValue(getProperty(chargeObject, "value"));

        return charge;
    }
}
