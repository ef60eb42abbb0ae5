/*
 * Builds a driver profile from JSON. The names and portrait are read as strings, the cellular
 * phone with a null fallback, and the nested "car" object is passed to Car.init.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class Driver {

    public String firstName;
    public String lastName;
    public String portrait;
    public String cellularPhone;

    public Car car;

    public static Driver init(JsonObject driverObject) {
        Driver driver = new Driver();

        driver.firstName = asStringValue(getProperty(driverObject, "first_name"));
        driver.lastName = asStringValue(getProperty(driverObject, "last_name"));
        driver.portrait = asStringValue(getProperty(driverObject, "portrait"));
        // Unlike the other strings, this one uses asString with a null fallback, so the phone can
        // be null.
        driver.cellularPhone = asString(getProperty(driverObject, "cellular_phone"), null);
        driver.car = Car.init(asJsonObject(getProperty(driverObject, "car")));

        return driver;
    }
}
