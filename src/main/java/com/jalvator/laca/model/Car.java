/*
 * Holds a car's display name, make, model, colour name and licence plate, each read as a string
 * from the matching snake_case property of a JSON object. Driver.init builds the driver's car
 * through this.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class Car {

    public String name;
    public String carMake;
    public String model;
    public String colorName;
    public String licensePlate;

    public static Car init(JsonObject carObject) {
        Car car = new Car();

        car.name = asStringValue(getProperty(carObject, "name"));
        car.carMake = asStringValue(getProperty(carObject, "car_make"));
        car.model = asStringValue(getProperty(carObject, "model"));
        car.colorName = asStringValue(getProperty(carObject, "color_name"));
        car.licensePlate = asStringValue(getProperty(carObject, "license_plate"));

        return car;
    }
}
