/*
 * Parses a saved address JSON object into an Address subclass that adds a type, a name, a second
 * address line and a country code. Profile and Reservation call init for profile, pickup, dropoff
 * and stop addresses.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

public class StoredAddress extends Address implements Serializable {

    public String type;
    public String name;
    public String addressLine2;
    public String countryCode;

    public static StoredAddress init(JsonObject addressResponse) {
        StoredAddress address = new StoredAddress();
        // type and id come from the outer object, while every other field comes from the nested
        // "address" object. When that nested object is absent, those fields keep their unset
        // values.
        address.type = asString(getProperty(addressResponse, "type"), null);
        address.id = asString(getProperty(addressResponse, "id"), null);

        JsonObject addressObject = asJsonObject(getProperty(addressResponse, "address"));
        if (addressObject != null) {
            address.name = asStringValue(getProperty(addressObject, "name"));
            // address_line1 fills the inherited street field and state_code fills state, while
            // both country_code and country are kept.
            address.street = asStringValue(getProperty(addressObject, "address_line1"));
            address.addressLine2 = asStringValue(getProperty(addressObject, "address_line2"));
            address.city = asStringValue(getProperty(addressObject, "city"));
            address.postalCode = asStringValue(getProperty(addressObject, "postal_code"));
            address.state = asStringValue(getProperty(addressObject, "state_code"));
            address.countryCode = asStringValue(getProperty(addressObject, "country_code"));
            address.country = asStringValue(getProperty(addressObject, "country"));
            address.latitude = asDoubleValue(getProperty(addressObject, "latitude"));
            address.longitude = asDoubleValue(getProperty(addressObject, "longitude"));
        }

        return address;
    }
}
