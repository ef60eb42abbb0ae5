/*
 * Base for token requests to the OAuth2 token endpoint, sent without auth headers. On success it
 * parses the response into AuthData, stores it in AuthUtils, copies the last saved username into
 * Data.username and then fires authSuccess. On failure it fires authFailure with no payload.
 * Subclasses supply params().
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.SettingsUtils;

public class Auth extends BasePostRequest {
    @Override
    protected String path() {
        return "/oauth2/token";
    }

    @Override
    protected boolean includeAuthHeaders() {
        return false;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        AuthData data = AuthData.init(response);
        // The data is stored before the event fires, so listeners can already read the new auth
        // data from AuthUtils.
        AuthUtils.getInstance().setAuthData(data);
        Data.username = SettingsUtils.getLastUsername();
        NetworkingEvents.authSuccess.fire(data);
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        NetworkingEvents.authFailure.fire(null);
    }
}
