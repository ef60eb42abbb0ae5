/*
 * Posts an origin and a list of further waypoints to the company's directions resource on API
 * version /v1, asking for the route to be included. It fires directionsSuccess with the parsed
 * Directions. Only each waypoint's latitude and longitude are sent: params() nests them under
 * origin_waypoint.location and as a list under other_waypoints, keeping the given order.
 * GetDistanceMatrix reuses this body.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Directions;
import com.jalvator.laca.model.Waypoint;
import com.jalvator.laca.networking.base.BasePostRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetDirections extends BasePostRequest
{
   /**
    * Both fields are read only when params() builds the body. By then they and each waypoint's
    * location must be non-null, since they are dereferenced.
    */
   private Waypoint originWaypoint;
   private ArrayList<Waypoint> otherWaypoints;

   public GetDirections(Waypoint originWaypoint, ArrayList<Waypoint> otherWaypoints)
   {
      this.originWaypoint = originWaypoint;
      this.otherWaypoints = otherWaypoints;
   }

   @Override
   protected String apiVersion()
   {
      return "/v1";
   }

   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/resources/directions?include_route=true";
   }

   @Override
   protected HashMap<String, Object> params()
   {
      HashMap<String, Object> p = new HashMap<String, Object>();

      HashMap<String, Object> origin = new HashMap<String, Object>();
      HashMap<String, Object> originLocation = new HashMap<String, Object>();
      originLocation.put("latitude", originWaypoint.location.latitude);
      originLocation.put("longitude", originWaypoint.location.longitude);
      origin.put("location", originLocation);
      p.put("origin_waypoint", origin);

      // One map per waypoint. For example, two waypoints give
      // [{location:{latitude,longitude}},{location:{latitude,longitude}}]; an empty list sends an
      // empty array.
      ArrayList<HashMap<String, Object>> other = new ArrayList<HashMap<String, Object>>();

      for (Waypoint waypoint : otherWaypoints) {
         HashMap<String, Object> otherLocation = new HashMap<String, Object>();
         HashMap<String, Object> otherOl = new HashMap<String, Object>();
         otherLocation.put("latitude", waypoint.location.latitude);
         otherLocation.put("longitude", waypoint.location.longitude);
         otherOl.put("location", otherLocation);
         other.add(otherOl);
      }

      p.put("other_waypoints", other);

      return p;
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      NetworkingEvents.directionsSuccess.fire(Directions.init(result));
   }
}
