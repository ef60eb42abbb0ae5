/*
 * Posts an email address to start a password reset for the configured company. On success it fires
 * resetPasswordSuccess with an empty string and does not read the response body.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

import java.util.HashMap;

public class ResetPassword extends BasePostRequest {

    private final String email;

    public ResetPassword(String email) {
        this.email = email;
    }

    @Override
    protected String path() {
        return "/companies/" + SettingsUtils.getCompanyAlias() + "/customers/passwords/init_set";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        // The email is sent exactly as given; this class does no validation or trimming.
        params.put("email", email);

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject json) {
        NetworkingEvents.resetPasswordSuccess.fire("");
    }
}
