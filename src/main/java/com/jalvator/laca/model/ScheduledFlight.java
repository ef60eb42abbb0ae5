/*
 * Parses a scheduled flight JSON object into a Serializable model of airline, flight number,
 * airport codes, terminals, scheduled times and airport pickup option. Like Reservation, it keeps
 * the full response as a map from toMap, so asMap can return the original data alongside the typed
 * fields.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.JsonService;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import static com.jalvator.laca.util.JsonService.*;

public class ScheduledFlight implements Serializable {

    /**
     * Named pickup option texts. init stores "airport_pickup_option" as given and does not check
     * it against these.
     */
    public static final String INSIDE_PICKUP_OPTION = "inside";
    public static final String CURBSIDE_PICKUP_OPTION = "curbside";
    public static final String NONE_PICKUP_OPTION = "none";

    private Map<String, Object> originalMap;

    public String airlineCode;
    public String airlineName;
    public String flightNumber;

    public String arrivalAirportCode;
    public String departureAirportCode;

    public String arrivalTerminal;
    public String departureTerminal;

    public Date departureTime;
    public Date arrivalTime;

    public String airportPickupOption;

    public static ScheduledFlight init(JsonObject flightResponse) {
        ScheduledFlight flight = new ScheduledFlight();
        flight.originalMap = JsonService.toMap(flightResponse);
        flight.airlineCode = asStringValue(getProperty(flightResponse, "airline_code"));
        flight.airlineName = asStringValue(getProperty(flightResponse, "airline_name"));
        flight.arrivalTerminal = asStringValue(getProperty(flightResponse, "arrival_terminal"));
        flight.departureTerminal = asStringValue(getProperty(flightResponse, "departure_terminal"));
        flight.flightNumber = asStringValue(getProperty(flightResponse, "flight_number"));
        flight.departureAirportCode = asStringValue(getProperty(flightResponse, "departure_airport_code"));
        flight.arrivalAirportCode = asStringValue(getProperty(flightResponse, "arrival_airport_code"));

        // Both times are read with asString given null, not with asStringValue, and the text goes
        // to parseServerTime without the 19-character cut that Reservation applies.
        flight.departureTime = DateUtil.Parse.parseServerTime(asString(getProperty(flightResponse, "scheduled_departure_at"), null));
        flight.arrivalTime = DateUtil.Parse.parseServerTime(asString(getProperty(flightResponse, "scheduled_arrival_at"), null));
        // asString is given null as the fallback for this key.
        flight.airportPickupOption = JsonService.asString(JsonService.getProperty(flightResponse, "airport_pickup_option"), null);
        return flight;
    }

    public Map<String, Object> asMap() {
        return originalMap;
    }
}
