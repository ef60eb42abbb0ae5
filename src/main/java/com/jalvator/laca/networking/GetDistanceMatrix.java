/*
 * Reuses the request body built by GetDirections but asks the same directions resource without the
 * route. It fires distanceMatrixSuccess with only the estimated travel time in minutes, taken from
 * the origin_direction object.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Waypoint;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;

public class GetDistanceMatrix extends GetDirections
{
   public GetDistanceMatrix(Waypoint originWaypoint, ArrayList<Waypoint> otherWaypoints)
   {
      super(originWaypoint, otherWaypoints);
   }

   @Override
   protected String apiVersion()
   {
      return "/v1";
   }

   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/resources/directions?include_route=false";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      // Reads result.origin_direction.estimated_duration_in_minutes and passes the boxed Integer
      // on as obtained.
      JsonObject directions = JsonService.asJsonObject(JsonService.getProperty(result, "origin_direction"));
      Integer duration = JsonService.asIntValue(JsonService.getProperty(directions, "estimated_duration_in_minutes"));
      NetworkingEvents.distanceMatrixSuccess.fire(duration);
   }
}
