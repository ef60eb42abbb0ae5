/*
 * Trades the stored refresh token for new auth data and then runs again the request that needed
 * it. params() copies the refresh token from AuthUtils into a field, and success() reuses that
 * value when the response holds none. success() stores the data, re-executes the original request
 * and then fires authSuccess. Failure fires authRefreshFailure, and the original request is not
 * run again.
 */
package com.jalvator.laca.networking;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.SettingsUtils;

import java.util.HashMap;

public class AuthRefresh extends Auth {
    private final BaseRequest originalRequest;
    /**
     * Starts empty, so refresh_token is sent as "" when no AuthData is stored. params() must run
     * before success() for the fallback to hold the token that was sent.
     */
    private String refreshToken = "";

    public AuthRefresh(BaseRequest request) {
        originalRequest = request;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap p = new HashMap();
        AuthData authData = AuthUtils.getInstance().getAuthData();
        if (authData != null) {
            // Copied into the field so success() can put it back if the server omits a new refresh
            // token.
            refreshToken = authData.refreshToken;
        }
        p.put("refresh_token", refreshToken);
        p.put("client_id", "YOUR_CLIENT_ID");
        p.put("client_secret", "YOUR_CLIENT_SECRET");
        p.put("grant_type", "refresh_token");
        return p;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        AuthData data = AuthData.init(response);
        // keep the previous refresh token when the server does not send a new one
        if (TextUtils.isEmpty(data.refreshToken)) {
            data.refreshToken = refreshToken;
        }
        Data.username = SettingsUtils.getLastUsername();
        // Stored before originalRequest runs again, so anything the retried request reads from
        // AuthUtils is already the new data.
        AuthUtils.getInstance().setAuthData(data);
        // A null request means a plain refresh with nothing to replay. The event still fires
        // either way.
        if (originalRequest != null) {
            originalRequest.execute();
        }
        NetworkingEvents.authSuccess.fire(data);
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        NetworkingEvents.authRefreshFailure.fire(null);
    }
}
