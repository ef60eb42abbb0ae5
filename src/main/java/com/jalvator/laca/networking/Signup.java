/*
 * Registers a new customer for the configured company by posting name, email, password and phone.
 * It fires signupSuccess with a null payload once the request succeeds and does not read the
 * response body. The email appears twice in the payload: once as the login field, and once inside
 * "emails" tied to four notification types.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

import java.util.HashMap;

public class Signup extends BasePostRequest {

    private final String firstName;
    private final String lastName;
    private final String email;
    private final String password;
    private final String phone;

    public Signup(String firstName, String lastName, String email, String password, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.phone = phone;
    }

    @Override
    protected String path() {
        return "/companies/" + SettingsUtils.getCompanyAlias() + "/customers/sign_up";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        HashMap<String, Object> emailMap = new HashMap<>();
        // The "emails" entry links this one address to all four notification types listed here.
        emailMap.put("type", new String[]{"confirmation", "automatic_notification", "payment_receipt", "invoice"});
        emailMap.put("email", email);

        params.put("email", email);
        params.put("password", password);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("cellular_phone1", phone);

        // A one-element array, so exactly one address with its notification types is sent.
        params.put("emails", new HashMap[]{emailMap});

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject json) {
        // Listeners receive null, so they must not use the payload.
        NetworkingEvents.signupSuccess.fire(null);
    }
}
