/*
 * Fetches a single reservation of the signed-in customer by id and fires reservationDetailsSuccess
 * with the parsed Reservation. Nothing is stored in Data.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class GetReservationDetails extends BaseGetRequest
{
   /**
    * Reservation id placed as the last path segment.
    */
   private final int id;

   public GetReservationDetails(int id)
   {
      this.id = id;
   }

   @Override
   protected String path()
   {
      return "/customers/self/reservations/" + id;
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      NetworkingEvents.reservationDetailsSuccess.fire(Reservation.init(result));
   }
}
