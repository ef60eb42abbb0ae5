/*
 * Requests one page of upcoming reservations for the "self" customer, covering everything from now
 * to a thousand years ahead, sorted ascending and 20 per page. It supplies the path and query
 * parameters to BaseGetRequest. On success it parses the "items" array into reservations and fires
 * upcomingReservationsSuccess with the list and the page that was asked for.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GetUpcomingReservations extends BaseGetRequest {

    /**
     * Pairs the requested page number with its reservations, so a listener can tell which page
     * each result fills.
     */
    public static class Message {

        public int page;
        public ArrayList<Reservation> reservations;

        public Message(int page, ArrayList<Reservation> reservations) {

            this.page = page;
            this.reservations = reservations;
        }
    }

    private final int page;

    public GetUpcomingReservations(int page) {
        this.page = page;
    }

    @Override
    protected String path() {
        return "/customers/self/reservations/upcoming";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();

        // Both bounds come from the same Calendar instance: "from" is formatted first, then the
        // calendar is moved forward for "to".
        Calendar cal = Calendar.getInstance();
        String from = DateUtil.Format.asIsoParam(cal.getTime());
        // Far-future end of the range, so every upcoming reservation is included
        cal.add(Calendar.YEAR, 1000);
        String to = DateUtil.Format.asIsoParam(cal.getTime());

        params.put("from", from);
        params.put("to", to);
        // The constructor's page is passed through unchecked, while the page size is fixed at 20.
        params.put("page_index", page);
        params.put("page_size", 20);
        params.put("sort_order", "asc");

        return params;
    }

    @Override
    protected void success(int code, JsonObject json) {
        // If "items" cannot be read as an array, the null check below leaves the list empty.
        // Listeners then still get a Message, just with no reservations.
        JsonArray array = JsonService.asJsonArray(JsonService.getProperty(json, "items"));

        ArrayList<Reservation> reservations = new ArrayList<>();
        if (array != null) {
            for (JsonElement ele : array) {
                // Elements are added in the order the server returned them, which the "asc"
                // sort_order parameter requests.
                reservations.add(Reservation.init(JsonService.asJsonObject(ele)));
            }
        }

        NetworkingEvents.upcomingReservationsSuccess.fire(new Message(page, reservations));
    }
}
