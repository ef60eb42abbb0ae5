package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.util.AuthUtils;

import java.util.HashMap;

/**
 * Password login of a customer.
 */
public class AuthUser extends Auth {
    private final String username;
    private final String password;

    public AuthUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap p = new HashMap();
        p.put("client_id", "YOUR_CLIENT_ID");
        p.put("client_secret", "YOUR_CLIENT_SECRET");
        p.put("grant_type", "password");
        p.put("username", username);
        p.put("password", password);
        return p;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        // The username prefixes the per-user settings, so it is stored before super.success()
        // reads it back into Data.username.
        AuthUtils.getInstance().setAnonymous(false);
        AuthUtils.getInstance().setUsername(username);
        super.success(statusCode, response);
    }
}
