/*
 * Fetches one page of airports matching a search term and fires the parsed list as airportSuccess.
 * The no-argument constructor defaults to an empty term and page 1. search_for is always sent, and
 * the paging values are put as Integer objects, with a local page size of 20.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAirports extends BaseGetRequest {
    private final String searchTerm;
    private final int pageIndex;

    public GetAirports() {
        this("");
    }

    public GetAirports(String searchTerm) {
        this(searchTerm, 1);
    }

    public GetAirports(String searchTerm, int pageIndex) {
        this.searchTerm = searchTerm;
        this.pageIndex = pageIndex;
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap params = new HashMap();
        final int PAGE_SIZE = 20;
        // Put even when empty; a null term passed to the constructor is sent as null.
        params.put("search_for", searchTerm);
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        return params;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        JsonArray airports = JsonService.asJsonArray(JsonService.getProperty(response, "items"));

        ArrayList<Airport> list = new ArrayList<>();
        // A null "items" result still fires an empty list.
        if (airports != null) {
            for (JsonElement airportEl : airports) {
                list.add(Airport.init(JsonService.asJsonObject(airportEl)));
            }
        }

        NetworkingEvents.airportSuccess.fire(list);
    }

    @Override
    protected String path() {
        return "/resources/airports";
    }
}
