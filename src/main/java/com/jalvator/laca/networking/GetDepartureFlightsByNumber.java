/*
 * Looks up one scheduled departure, identified by airport IATA code, airline, flight number and
 * date, all placed in the URL path rather than sent as parameters. The single ScheduledFlight
 * parsed from the response is wrapped in a one-element list and fired on scheduledFlightsSuccess.
 * A failure fires scheduledFlightFailure with null.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class GetDepartureFlightsByNumber extends BaseGetRequest {

    /**
     * All four fields are fixed at construction and read each time path() builds the URL.
     */
    private final String airportIata;
    private final String airline;
    private final String flightNumber;
    private final Date date;

    public GetDepartureFlightsByNumber(String airportIata, String airline, String flightNumber, Date date) {
        this.airportIata = airportIata;
        this.airline = airline;
        this.flightNumber = flightNumber;
        this.date = date;
    }

    @Override
    protected String path() {
        return "/resources/flights/departure_from/" + airportIata + "/" + airline + "/" + flightNumber + "/departure_at/" + formatDate();
    }

    @Override
    protected void success(int statusCode, JsonObject result) {
        // The base handling runs before the flight is parsed and fired.
        super.success(statusCode, result);
        ScheduledFlight scheduledFlight = ScheduledFlight.init(result);
        ArrayList<ScheduledFlight> scheduledFlights = new ArrayList<>();
        scheduledFlights.add(scheduledFlight);
        NetworkingEvents.scheduledFlightsSuccess.fire(scheduledFlights);
    }

    @Override
    protected void failure(int statusCode, JsonObject result) {
        NetworkingEvents.scheduledFlightFailure.fire(null);
    }

    /**
     * Renders the date in DateUtil's filter-parameter format for the departure_at segment.
     */
    private String formatDate()
    {
        return DateUtil.Format.asFilterParam(date);
    }
}
