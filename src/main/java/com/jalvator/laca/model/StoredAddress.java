package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

/**
 * Saved address as the server sends it. The address fields sit in a nested "address" object.
 */
public class StoredAddress extends Address implements Serializable {

    public String type;
    public String name;
    public String addressLine2;
    public String countryCode;

    public static StoredAddress init(JsonObject addressResponse) {
        StoredAddress address = new StoredAddress();
        address.type = asString(getProperty(addressResponse, "type"), null);
        address.id = asString(getProperty(addressResponse, "id"), null);

        // Without the nested "address" object, only type and id are filled. Coordinates then stay
        // at their default values.
        JsonObject add = asJsonObject(getProperty(addressResponse, "address"));
        if (add != null) {
            address.name = asStringValue(getProperty(add, "name"));
            address.street = asStringValue(getProperty(add, "address_line1"));
            address.addressLine2 = asStringValue(getProperty(add, "address_line2"));
            address.city = asStringValue(getProperty(add, "city"));
            address.postalCode = asStringValue(getProperty(add, "postal_code"));
            address.state = asStringValue(getProperty(add, "state_code"));
            address.countryCode = asStringValue(getProperty(add, "country_code"));
            address.country = asStringValue(getProperty(add, "country"));
            address.latitude = asDoubleValue(getProperty(add, "latitude"));
            address.longitude = asDoubleValue(getProperty(add, "longitude"));
        }

        return address;
    }
}
