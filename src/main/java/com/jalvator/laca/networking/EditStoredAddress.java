/*
 * Replaces the contents of an existing stored address. The old StoredAddress supplies the id for
 * the path and the type, while newAddress supplies every field in the body. Text fields pass
 * through emptyIfNull, so null becomes "", and coordinates are sent as they are. Success fires
 * editStoredAddressSuccess with no payload.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.networking.base.BasePutRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.HashMap;

public class EditStoredAddress extends BasePutRequest {
    private final StoredAddress address;
    private final Address newAddress;

    public EditStoredAddress(StoredAddress address, Address newAddress) {
        this.address = address;
        this.newAddress = newAddress;
    }

    @Override
    protected String path() {
        return "/customers/self/addresses/" + address.id;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();

        HashMap addressMap = new HashMap();
        addressMap.put("address_line1", emptyIfNull(newAddress.street));
        // The second address line is always sent empty, whatever the address held before.
        addressMap.put("address_line2", "");
        addressMap.put("city", emptyIfNull(newAddress.city));
        addressMap.put("postal_code", emptyIfNull(newAddress.postalCode));
        addressMap.put("state_code", emptyIfNull(newAddress.state));
        addressMap.put("country_code", emptyIfNull(newAddress.country));
        // The same country value is sent under both country_code and country.
        addressMap.put("country", emptyIfNull(newAddress.country));
        addressMap.put("latitude", newAddress.latitude);
        addressMap.put("longitude", newAddress.longitude);

        // The type comes from the existing address, so an edit keeps the original type.
        params.put("type", address.type);
        params.put("address", addressMap);

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.editStoredAddressSuccess.fire(null);
    }

    private static String emptyIfNull(String value) {
        return value != null ? value : "";
    }
}
