/*
 * Fetches one page of airlines, optionally filtered by a search term, and fires the parsed list.
 * The constructors chain down to the three-argument form, with no search term and page 1 as
 * defaults. params() sends the paging values as strings and adds search_for only for a non-empty
 * term. success() turns each element of the response's "items" array into an Airline.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Airline;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAirlines extends BaseGetRequest {
    /**
     * Sent with every request as page_size; for example, page 2 asks for the page after the first
     * 50 entries at this size.
     */
    public static final int PAGE_SIZE = 50;
    private final String searchTerm;
    private final int pageIndex;

    public GetAirlines() {
        this(null);
    }

    public GetAirlines(String searchTerm) {
        this(searchTerm, 1);
    }

    public GetAirlines(String searchTerm, int pageIndex) {
        this.searchTerm = searchTerm;
        this.pageIndex = pageIndex;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // Both null and "" mean no filter, so the key is left out.
        if (searchTerm != null && !searchTerm.isEmpty()) {
            params.put("search_for", searchTerm);
        }
        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        JsonArray airlinesList = JsonService.asJsonArray(JsonService.getProperty(response, "items"));
        ArrayList<Airline> airlines = new ArrayList<>();
        // When asJsonArray yields null, the empty list is still fired, so listeners always get a
        // list.
        if (airlinesList != null) {
            for (JsonElement airlineEl : airlinesList) {
                airlines.add(Airline.init(JsonService.asJsonObject(airlineEl)));
            }
        }
        NetworkingEvents.airlinesSuccess.fire(airlines);
    }

    @Override
    protected String path() {
        return "/resources/airlines";
    }
}
