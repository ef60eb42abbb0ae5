/*
 * Fetches the driver assigned to one of the customer's reservations. It fires driverSuccess with
 * the parsed Driver, or driverFailure with an empty string when the request fails.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Driver;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class GetReservationDriver extends BaseGetRequest
{
   /**
    * Reservation id, not a driver id.
    */
   private final int id;

   public GetReservationDriver(int id)
   {
      this.id = id;
   }

   @Override
   protected String path()
   {
      return "/customers/self/reservations/" + id + "/driver";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      NetworkingEvents.driverSuccess.fire(Driver.init(result));
   }

   @Override
   protected void failure(int statusCode, JsonObject result)
   {
      // Listeners receive no Driver on this path.
      NetworkingEvents.driverFailure.fire("");
   }
}
