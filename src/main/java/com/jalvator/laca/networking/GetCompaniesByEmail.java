/*
 * Finds the companies linked to a customer email and keeps only those for which
 * CompanyUtils.hasDrivenAnywhereModule returns true. The email is URL-encoded into the query
 * string. The matching companies are parsed and fired as companiesByEmailSuccess, and failures use
 * the inherited handling.
 */
package com.jalvator.laca.networking;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CompanyUtils;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;

public class GetCompaniesByEmail extends BaseGetRequest {
    private String email;

    public GetCompaniesByEmail(String email) {
        this.email = email;
    }

    @Override
    protected String path() {
        return "/companies?customer_account_email=" + Uri.encode(email);
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        JsonArray allCompanies = null;
        // A JsonIOException while reading "items" is printed and leaves allCompanies null, so an
        // empty list is fired.
        try {
            allCompanies = JsonService.asJsonArray(JsonService.getProperty(response, "items"));
        } catch (JsonIOException ex){
            ex.printStackTrace();
        }

        ArrayList<Company> companies = new ArrayList<>();

        if (allCompanies != null) {
            for (int i = 0; i < allCompanies.size(); i++) {
                // The module check reads the raw JSON object, before it is turned into a Company.
                if (CompanyUtils.hasDrivenAnywhereModule(JsonService.asJsonObject(allCompanies.get(i)))) {
                    companies.add(Company.init(JsonService.asJsonObject(allCompanies.get(i))));
                }
            }
        }

        // Fires even when nothing matched, with an empty list.
        NetworkingEvents.companiesByEmailSuccess.fire(companies);
    }
}
