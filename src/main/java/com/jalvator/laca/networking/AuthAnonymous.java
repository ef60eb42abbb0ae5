/*
 * Requests a token with the client-credentials grant, without a user name or password. On success
 * it sets the anonymous flag in AuthUtils before the inherited handler stores the token and fires
 * authSuccess, so listeners already see the flag.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.util.AuthUtils;

import java.util.HashMap;

public class AuthAnonymous extends Auth {

    @Override
    protected HashMap<String, Object> params() {
        HashMap p = new HashMap();
        p.put("client_id", "YOUR_CLIENT_ID");
        p.put("client_secret", "YOUR_CLIENT_SECRET");
        p.put("grant_type", "client_credentials");
        return p;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        AuthUtils.getInstance().setAnonymous(true);
        super.success(statusCode, response);
    }
}
