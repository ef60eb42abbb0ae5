/*
 * Asks for the signed-in customer's completed reservations within a time window. The window ends
 * at the current moment and starts at that moment shifted by a caller-supplied offset. The items
 * array is then parsed into Reservation objects and fired on completedReservationsSuccess.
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

public class GetCompletedReservations extends BaseGetRequest
{
   /**
    * Added to the current time to form the "from" bound, so a negative value reaches into the
    * past.
    */
   private final long offsetInSeconds;

   public GetCompletedReservations(long offsetInSeconds)
   {
      this.offsetInSeconds = offsetInSeconds;
   }

   @Override
   protected HashMap<String, Object> params()
   {
      HashMap<String, Object> p = new HashMap<String, Object>();

      Calendar starting = Calendar.getInstance();
      // The "to" bound is taken first, from the unshifted calendar, because the same Calendar is
      // then moved to produce "from".
      p.put("to", DateUtil.Format.asIsoParam(starting.getTime()));

      // For example, an offset of -604800 seconds moves the calendar back 7 days, so "from" is a
      // week before "to". The multiplication is done in long because offsetInSeconds is long.
      starting.setTimeInMillis(starting.getTimeInMillis() + offsetInSeconds * 1000);
      p.put("from", DateUtil.Format.asIsoParam(starting.getTime()));

      return p;
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      JsonArray jsonArray = JsonService.asJsonArray(JsonService.getProperty(result, "items"));
      ArrayList<Reservation> reservations = new ArrayList<Reservation>();
      if (jsonArray != null) {
         for (JsonElement e : jsonArray) {
            reservations.add(Reservation.init(JsonService.asJsonObject(e)));
         }
      }
      NetworkingEvents.completedReservationsSuccess.fire(reservations);
   }

   @Override
   protected String path()
   {
      return "/customers/self/reservations/completed";
   }
}
