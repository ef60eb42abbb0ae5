/*
 * Looks up a scheduled arrival by destination airport, airline and flight number on a given date,
 * all placed as path segments. The response is parsed as a single ScheduledFlight and wrapped in a
 * one-element list for scheduledFlightsSuccess. Any failure fires scheduledFlightFailure with no
 * payload instead of the inherited handling.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class GetArrivalFlightsByNumber extends BaseGetRequest {
    private final String airportIata;
    private final String airline;
    private final String flightNumber;
    private final Date date;

    public GetArrivalFlightsByNumber(String airportIata, String airline, String flightNumber, Date date) {
        this.airportIata = airportIata;
        this.airline = airline;
        this.flightNumber = flightNumber;
        this.date = date;
    }

    @Override
    protected String path() {
        // For example, "LAX", "AA" and "100" give
        // /resources/flights/arrival_to/LAX/AA/100/arrival_at/ followed by the formatted date.
        return "/resources/flights/arrival_to/" + airportIata + "/" + airline + "/" + flightNumber + "/arrival_at/" + formatDate();
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        // The base success handling runs before the flight is parsed and fired.
        super.success(statusCode, response);
        ArrayList<ScheduledFlight> flights = new ArrayList<>();
        flights.add(ScheduledFlight.init(response));
        NetworkingEvents.scheduledFlightsSuccess.fire(flights);
    }

    @Override
    protected void failure(int statusCode, JsonObject response) {
        NetworkingEvents.scheduledFlightFailure.fire(null);
    }

    private String formatDate() {
        // Uses the filter-parameter format, not the ISO format that other requests use in request
        // bodies.
        return DateUtil.Format.asFilterParam(date);
    }
}
