/*
 * Cancels one reservation through a path built from reservation.id at the time path() runs. On
 * success the base handler runs first, and then cancelReservationSuccess fires with the same
 * Reservation object that was passed to the constructor.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class CancelReservation extends BasePostRequest {
    private final Reservation reservation;

    public CancelReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    @Override
    protected String path() {
        return "/customers/self/reservations/" + this.reservation.id + "/cancel";
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        super.success(statusCode, response);
        NetworkingEvents.cancelReservationSuccess.fire(reservation);
    }
}
