/*
 * Deletes one stored address, identified by address.id in the path. The address must be non-null
 * when path() runs. Success fires deleteStoredAddressSuccess with no payload and does not call the
 * base handler; failures use the inherited handling.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.networking.base.BaseDeleteRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class DeleteStoredAddress extends BaseDeleteRequest {
    private final StoredAddress address;

    public DeleteStoredAddress(StoredAddress address) {
        this.address = address;
    }

    @Override
    protected String path() {
        return "/customers/self/addresses/" + address.id;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.deleteStoredAddressSuccess.fire(null);
    }
}
