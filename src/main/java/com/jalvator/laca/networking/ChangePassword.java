/*
 * Changes the customer's password by sending the current and new passwords as current_password and
 * new_password in a request built on BasePutRequest. Success fires changePasswordSuccess with an
 * empty string and skips the base handler. Failure handling is inherited unchanged.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BasePutRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.HashMap;

public class ChangePassword extends BasePutRequest {

    private final String currentPassword;
    private final String newPassword;

    public ChangePassword(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();
        params.put("current_password", currentPassword);
        params.put("new_password", newPassword);
        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.changePasswordSuccess.fire("");
    }

    @Override
    protected String path() {
        return "/customers/self/password";
    }
}
