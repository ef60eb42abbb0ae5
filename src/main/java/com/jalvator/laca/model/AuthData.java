/*
 * Reads the access and refresh tokens from a token JSON object.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.util.SettingsUtils;

import static com.jalvator.laca.util.JsonService.*;

public class AuthData {

    public String accessToken;
    public String refreshToken;

    public static AuthData init(JsonObject jsonObject) {
        AuthData authData = new AuthData();

        authData.accessToken = asStringValue(getProperty(jsonObject,"access_token"));
        authData.refreshToken = asStringValue(getProperty(jsonObject, "refresh_token"));

        // Side effect: each init copies the last saved username from SettingsUtils into the static
        // Data.username, so parsing tokens also updates that shared state.
        Data.username = SettingsUtils.getLastUsername();

        return authData;
    }
}
