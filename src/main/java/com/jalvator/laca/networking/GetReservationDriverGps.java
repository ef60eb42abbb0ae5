/*
 * Fetches the GPS position of the driver for one of the customer's reservations, nested under that
 * reservation's driver path. It fires driverGpsSuccess with the parsed DriverGps.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.DriverGps;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class GetReservationDriverGps extends BaseGetRequest
{
   /**
    * Reservation id, not a driver id; it selects the reservation whose driver is located.
    */
   private final int id;

   public GetReservationDriverGps(int id)
   {
      this.id = id;
   }

   @Override
   protected String path()
   {
      return "/customers/self/reservations/" + id + "/driver/gps";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      NetworkingEvents.driverGpsSuccess.fire(DriverGps.init(result));
   }

   @Override
   protected void failure(int statusCode, JsonObject result)
   {
      // Failure fires an empty string on driverGpsFailure; listeners must not expect a DriverGps.
      NetworkingEvents.driverGpsFailure.fire("");
   }
}
