/*
 * Sends a new payment card for the current customer to the credit-card collection endpoint and
 * announces the created card. The constructor captures every card and billing field. params() puts
 * the billing fields in a map nested under "billing_address", next to the top-level card fields.
 * success() runs the base handler, parses the response into a CreditCard and fires
 * addCreditCardSuccess with it.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class AddCreditCard extends BasePostRequest {
    private final String name;
    private final String number;
    private final Date expirationDate;
    private final String cvv;
    private final String address1;
    private final String address2;
    private final String city;
    private final String zipCode;
    private final String state;

    public AddCreditCard(String name, String number, Date expirationDate, String cvv,
                         String address1, String address2, String city, String zipCode,
                         String state) {
        this.name = name;
        this.number = number;
        this.expirationDate = expirationDate;
        this.cvv = cvv;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.zipCode = zipCode;
        this.state = state;
    }

    @Override
    protected HashMap<String, Object> params() {
        // The expiration Date is turned into a string by the ISO parameter formatter before it
        // goes into the body, rather than being sent as a Date object.
        String expiresAt = DateUtil.Format.asIsoParam(expirationDate);

        HashMap addr = new HashMap();
        // The holder name fills the billing address name here and is also sent as card_holder_name
        // in the outer map.
        addr.put("name", name);
        addr.put("address_line1", address1);
        addr.put("address_line2", address2);
        addr.put("city", city);
        addr.put("postal_code", zipCode);
        addr.put("state_code", state);

        HashMap params = new HashMap();
        params.put("card_number", number);
        params.put("card_holder_name", name);
        params.put("expires_at", expiresAt);
        params.put("cvv", cvv);
        // The billing map is put as a nested value, so the body carries an object inside an
        // object.
        params.put("billing_address", addr);

        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        // The inherited success handling runs first, and only then is the parsed card broadcast.
        super.success(statusCode, response);
        NetworkingEvents.addCreditCardSuccess.fire(CreditCard.init(response));
    }

    @Override
    protected String path() {
        return "/customers/self/credit_cards";
    }
}
