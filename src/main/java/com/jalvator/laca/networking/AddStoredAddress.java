/*
 * Saves an address of a given type to the customer's stored address list. params() copies the
 * Address into a nested "address" map, and the type goes at the top level. On success it fires
 * addStoredAddressSuccess with no payload and does not call the base handler.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.HashMap;

public class AddStoredAddress extends BasePostRequest {
    private final Address address;
    private final String type;

    public AddStoredAddress(String type, Address address) {
        this.type = type;
        this.address = address;
    }

    @Override
    protected String path() {
        return "/customers/self/addresses";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();

        HashMap addressMap = new HashMap();
        // address must be non-null when params() runs, or this field access throws
        // NullPointerException. Each null text field is sent as "".
        addressMap.put("address_line1", emptyIfNull(address.street));
        addressMap.put("city", emptyIfNull(address.city));
        addressMap.put("postal_code", emptyIfNull(address.postalCode));
        addressMap.put("state_code", emptyIfNull(address.state));
        addressMap.put("country_code", emptyIfNull(address.country));
        // Coordinates are put as they are, with no empty-value substitution.
        addressMap.put("latitude", address.latitude);
        addressMap.put("longitude", address.longitude);

        params.put("type", type);
        params.put("address", addressMap);

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.addStoredAddressSuccess.fire(null);
    }

    private static String emptyIfNull(String value) {
        return value != null ? value : "";
    }
}
