/*
 * Sends a PUT to the "self" customer path, replacing the current profile's name, phone and email,
 * and fires updateProfileSuccess with an empty string on success. The body mirrors Signup's, with
 * the same four notification types for the email. It adds the stored profile number and an active
 * flag.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BasePutRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.HashMap;

public class UpdateProfile extends BasePutRequest {

    private final String firstName;
    private final String lastName;
    private final String phone;
    private final String email;

    public UpdateProfile(String firstName, String lastName, String phone, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;

    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        HashMap<String, Object> emailMap = new HashMap<>();
        emailMap.put("type", new String[]{"confirmation", "automatic_notification", "payment_receipt", "invoice"});
        emailMap.put("email", email);

        // Uses the profile number from the shared Data.profile, and sends "0" when no profile is
        // loaded.
        params.put("number", Data.profile != null ? Data.profile.number : "0");
        // Always true, so this request never deactivates the account.
        params.put("is_active", true);
        params.put("email", email);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("cellular_phone1", phone);

        params.put("emails", new HashMap[]{emailMap});

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject json) {
        NetworkingEvents.updateProfileSuccess.fire("");
    }

    @Override
    protected String path() {
        return "/customers/self";
    }
}
