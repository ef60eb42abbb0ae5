/*
 * Fetches the customer's in-progress reservations and fires reservationsInProgressSuccess with
 * them as Reservation objects, in response order.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;

public class GetReservationsInProgress extends BaseGetRequest
{
   @Override
   protected void success(int statusCode, JsonObject result)
   {
      JsonArray jsonArray = JsonService.asJsonArray(JsonService.getProperty(result, "items"));
      ArrayList<Reservation> reservations = new ArrayList<Reservation>();
      // When no array is obtained, an empty list is still fired.
      if (jsonArray != null) {
         for (JsonElement e : jsonArray) {
            reservations.add(Reservation.init(JsonService.asJsonObject(e)));
         }
      }
      NetworkingEvents.reservationsInProgressSuccess.fire(reservations);
   }

   @Override
   protected String path()
   {
      // Paging is fixed in the query string. Only the page with index 1 and size 50 is requested;
      // this class fetches no further pages.
      return "/customers/self/reservations/in_progress?page_index=1&page_size=50";
   }
}
