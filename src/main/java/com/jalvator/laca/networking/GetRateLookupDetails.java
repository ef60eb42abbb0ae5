/*
 * Fetches one rate lookup result for the configured company by its numeric id. It fires
 * rateLookupDetailsSuccess with the result parsed as a VehicleTypeWithRate.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetRateLookupDetails extends BaseGetRequest
{
   /**
    * Id of the result, appended as the last path segment.
    */
   private final int id;

   public GetRateLookupDetails(int id)
   {
      this.id = id;
   }

   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/rate_lookup/results/" + id;
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      NetworkingEvents.rateLookupDetailsSuccess.fire(VehicleTypeWithRate.init(result));
   }
}
