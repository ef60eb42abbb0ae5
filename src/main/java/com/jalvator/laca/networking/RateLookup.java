/*
 * Posts a rate quote request for a ride and fires rateLookupSuccess with the parsed Rate, or
 * rateLookupFailure with a classified reason and the error message. The ride is described by a
 * pickup, a dropoff, optional stops, start and end times and a promotion code. params() turns each
 * endpoint into a map of type, address and optional flight through the resolve helpers, where an
 * airport wins over an address at every step. The start time becomes scheduled_pickup_at, and when
 * an end time is given the gap becomes a duration in seconds.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.Rate;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RateLookup extends BasePostRequest {

    /**
     * Only the "Promotion Code" phrase is recognised; any other reason phrase maps to Unknown.
     */
    public static enum FailureReason {
        PromoCode,
        Unknown;

        static FailureReason parseReason(String reasonPhrase) {
            // The match is a case-sensitive substring test, so "promotion code" gives Unknown. A
            // missing phrase arrives here as "" and also gives Unknown.
            if (reasonPhrase.contains("Promotion Code")) {
                return PromoCode;
            }
            return Unknown;
        }
    }

    public static class Message {

        public FailureReason reason;
        public String message;

        public Message(FailureReason reason, String message) {
            this.reason = reason;
            this.message = message;
        }
    }

    /**
     * Each endpoint may have an address, an airport or both; the airport's data is used whenever
     * it is set.
     */
    private final Address pickupAddress;
    private final Address dropoffAddress;

    private final Airport pickupAirport;
    /**
     * A flight is only sent when its airport is also set; resolveFlight ignores it otherwise.
     */
    private final ScheduledFlight pickupFlight;

    private final Airport dropoffAirport;
    private final ScheduledFlight dropoffFlight;

    /**
     * Iterated directly in params(), so it must not be null; an empty list sends an empty "stops"
     * array.
     */
    private final ArrayList<Address> stopAddresses;

    private final String promoCode;

    private final Date from;
    /**
     * Optional end time: null means no duration parameter is sent.
     */
    private final Date to;

    public RateLookup(Address pickupAddress, Airport pickupAirport, ScheduledFlight pickupFlight, Address dropoffAddress, Airport dropoffAirport, ScheduledFlight dropoffFlight, ArrayList<Address> stopAddresses, String promoCode, Date from, Date to) {
        this.pickupAddress = pickupAddress;
        this.dropoffAddress = dropoffAddress;
        this.pickupAirport = pickupAirport;
        this.pickupFlight = pickupFlight;
        this.dropoffAirport = dropoffAirport;
        this.dropoffFlight = dropoffFlight;
        this.stopAddresses = stopAddresses;
        this.promoCode = promoCode;
        this.from = from;
        this.to = to;
    }

    @Override
    protected String path() {
        return "/companies/" + SettingsUtils.getCompanyAlias() + "/rate_lookup";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        String scheduledPickupAt = DateUtil.Format.asRateLookupParam(from);

        HashMap<String, Object> pickup = new HashMap<>();
        HashMap<String, Object> dropoff = new HashMap<>();

        ArrayList<HashMap<String, Object>> stops = new ArrayList<>();

        pickup.put("type", resolveType(pickupAirport, pickupAddress));
        pickup.put("address", resolveAddress(pickupAddress, pickupAirport));
        HashMap<String, Object> pickupFlightMap = resolveFlight(pickupAirport, pickupFlight);
        if (pickupFlightMap != null) {
            pickup.put("flight", pickupFlightMap);
        }

        dropoff.put("type", resolveType(dropoffAirport, dropoffAddress));
        dropoff.put("address", resolveAddress(dropoffAddress, dropoffAirport));
        HashMap<String, Object> dropoffFlightMap = resolveFlight(dropoffAirport, dropoffFlight);
        if (dropoffFlightMap != null) {
            dropoff.put("flight", dropoffFlightMap);
        }

        for (Address address : stopAddresses) {
            HashMap<String, Object> stop = new HashMap<>();
            // Stops always get a null airport, so their type is "poi" or "address" and they never
            // carry a flight.
            stop.put("type", resolveType(null, address));
            stop.put("address", resolveAddress(address, null));

            stops.add(stop);
        }

        long duration = resolveDuration();

        // The passenger id is read from the shared profile when the parameters are built, and the
        // passenger count is fixed at 1.
        params.put("passenger_id", Data.profile.id);
        params.put("scheduled_pickup_at", scheduledPickupAt);
        params.put("passenger_count", 1);

        params.put("pickup", pickup);
        params.put("dropoff", dropoff);

        params.put("stops", stops);

        // -1 is the "no end time" marker from resolveDuration. For example, a 10:00 start and a
        // 13:00 end send 10800.
        if (duration != -1) {
            params.put("duration", duration);
        }

        // Only null leaves the field out; an empty string is still sent as "promotion_code".
        if (promoCode != null) {
            params.put("promotion_code", promoCode);
        }

        return params;
    }

    /**
     * An airport takes precedence over the address; with neither (an hourly ride's missing
     * dropoff) the type is "address".
     */
    private String resolveType(Airport airport, Address address) {
        if (airport == null) {
            return address != null && address.locationType == Address.LocationType.POI ? "poi" : "address";
        }
        return "airport";
    }

    /**
     * Returns null when there is no airport, so the caller leaves out "flight". With an airport
     * but no flight, the map holds only airport_code.
     */
    private HashMap<String, Object> resolveFlight(Airport airport, ScheduledFlight flight) {
        HashMap<String, Object> flightMap = null;

        if (airport != null) {
            if (flight != null) {
                flightMap = new HashMap<>();

                flightMap.put("airport_code", airport.iata);
                // A flight leaving from this airport (a dropoff) gives its departure terminal.
                flightMap.put("airport_terminal", getEmptyIfNull(airport.iata.equals(flight.departureAirportCode) ? flight.departureTerminal : flight.arrivalTerminal));
                flightMap.put("airline_name", getEmptyIfNull(flight.airlineName));
                flightMap.put("airline_code", flight.airlineCode);
                flightMap.put("flight_number", flight.flightNumber);

                // The pickup option is added only when it is non-null and non-empty.
                if (flight.airportPickupOption != null && !flight.airportPickupOption.isEmpty()) {
                    flightMap.put("airport_pickup_option", flight.airportPickupOption);
                }
            } else {
                flightMap = new HashMap<>();
                flightMap.put("airport_code", airport.iata);
            }
        }

        return flightMap;
    }

    /**
     * Prefers the airport, then the address. With neither, it returns an empty map, which is still
     * sent as the "address" value. Coordinates are turned into strings by concatenation.
     */
    public HashMap<String, String> resolveAddress(Address address, Airport airport) {
        if (airport != null) {
            HashMap<String, String> airportMap = new HashMap<>();
            airportMap.put("name", getEmptyIfNull(airport.name));
            airportMap.put("country_code", getEmptyIfNull(airport.countryCode));
            airportMap.put("latitude", airport.latitude + "");
            airportMap.put("longitude", airport.longitude + "");
            return airportMap;
        } else if (address != null) {
            HashMap<String, String> addressMap = new HashMap<>();
            addressMap.put("postal_code", getEmptyIfNull(address.postalCode));
            addressMap.put("city", getEmptyIfNull(address.city));
            addressMap.put("address_line1", getEmptyIfNull(address.street));
            addressMap.put("latitude", "" + address.latitude);
            addressMap.put("longitude", "" + address.longitude);

            // Values longer than five characters are not codes and are sent empty
            String country = getEmptyIfNull(address.country);
            // For example, "US" is kept, while "United States" (13 characters) is sent as "".
            if (country.length() > 5) {
                addressMap.put("country_code", "");
            } else {
                addressMap.put("country_code", country);
            }

            String state = getEmptyIfNull(address.state);
            // Same rule for the state: "CA" is kept, and "California" is sent empty.
            if (state.length() > 5) {
                addressMap.put("state_code", "");
            } else {
                addressMap.put("state_code", state);
            }

            return addressMap;
        }

        return new HashMap<>();
    }

    private long resolveDuration() {
        if (to != null) {
            // The millisecond gap is divided by 1000, so a 90.5-second ride gives 90. An end
            // before the start gives a negative value.
            return (this.to.getTime() - this.from.getTime()) / 1000L;
        }
        return -1;
    }

    @Override
    protected void success(int code, JsonObject json) {
        NetworkingEvents.rateLookupSuccess.fire(Rate.init(json));
    }

    @Override
    protected void failure(int code, JsonObject json) {
        // The reason is classified from "reason_phrase", and the message text comes from
        // extractErrorMessage in the base class.
        NetworkingEvents.rateLookupFailure.fire(new Message(FailureReason.parseReason(getReasonPhrase(json)), extractErrorMessage(json)));
    }

    private String getReasonPhrase(JsonObject json) {
        // Falls back to "" when the property is absent, so parseReason is not handed null.
        return JsonService.asString(JsonService.getProperty(json, "reason_phrase"), "");
    }

    private String getEmptyIfNull(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
