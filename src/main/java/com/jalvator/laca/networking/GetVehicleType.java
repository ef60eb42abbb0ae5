/*
 * Fetches one vehicle type by id under the configured company alias and fires vehicleTypeSuccess
 * with a VehicleType built from the whole response body.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.VehicleType;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetVehicleType extends BaseGetRequest {

    private final int id;

    public GetVehicleType(int id) {
        this.id = id;
    }

    @Override
    protected String path() {
        // The alias is read each time path() runs rather than when the request is constructed.
        return "/companies/" + SettingsUtils.getCompanyAlias() + "/vehicle_types/" + id;
    }

    @Override
    protected void success(int statusCode, JsonObject json) {
        NetworkingEvents.vehicleTypeSuccess.fire(VehicleType.init(json));
    }
}
