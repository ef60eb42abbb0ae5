/*
 * Creates a booking for a search result under the company alias saved in settings. The passenger
 * is built from Data's profile getters, which return empty strings when no profile is loaded, and
 * is sent as a one-element JSON array. The customer note goes under misc_info. Success fires
 * bookSuccess with an empty string, and failure fires bookFailure with a localized message.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.HashMap;

public class Book extends BasePostRequest {

    private final int searchId;
    private final int paymentTypeId;
    private final int creditCardId;
    private final String note;

    public Book(int searchId, int paymentTypeId, int creditCardId, String note) {
        this.searchId = searchId;
        this.paymentTypeId = paymentTypeId;
        this.creditCardId = creditCardId;
        this.note = note;
    }

    @Override
    protected String path() {
        // The alias is read each time path() runs, not when the request is constructed.
        return "/companies/" + SettingsUtils.getCompanyAlias() + "/bookings";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();
        HashMap passenger = new HashMap();
        HashMap misc = new HashMap();

        misc.put("customer_notes", this.note);

        passenger.put("first_name", Data.getProfileFirstName());
        passenger.put("last_name", Data.getProfileLastName());
        passenger.put("phone", Data.getProfilePhone());
        passenger.put("email", Data.getEmail());

        // IDs are sent as strings by concatenation; for example, searchId 42 becomes "42".
        params.put("search_result_id", "" + searchId);
        params.put("payment_type_id", "" + paymentTypeId);
        JsonArray passengers = new JsonArray();
        // The passenger map is converted to a JsonObject so it can be added to the Gson JsonArray.
        passengers.add(JsonService.asJsonObject(passenger));
        params.put("passengers", passengers);
        params.put("misc_info", misc);
        // -1 means no credit card selected
        if (creditCardId != -1) {
            // Any other value, including 0, is sent as a string credit_card_id.
            params.put("credit_card_id", "" + creditCardId);
        }

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        NetworkingEvents.bookSuccess.fire("");
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        // The message is the same for every failure; the status code and response body are not
        // inspected.
        NetworkingEvents.bookFailure.fire(App.getContext().getString(R.string.problem_with_booking_info));
    }
}
