package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.AppVersion;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

/**
 * Checks the latest available version of the application
 */
public class CheckAppVersion extends BaseGetRequest {
    @Override
    protected String path() {
        return "/my_client/version";
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.checkAppVersionSuccess.fire(AppVersion.init(response));
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        // A 404 counts as success with a default AppVersion, so a server without version info
        // never shows as an error.
        if (statusCode == 404) {
            // no version info on the server,
            // fall back to a default version
            NetworkingEvents.checkAppVersionSuccess.fire(AppVersion.init());
        } else {
            // Every other error code gets the base failure handling.
            super.failure(statusCode, response);
        }
    }
}
