/*
 * Fetches the module names enabled for the configured company. On success it fires
 * companyModulesSuccess with them as strings; when the request fails it fires
 * companyModulesFailure with null.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;

public class GetCompanyModules extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/modules";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      JsonArray jsonArray = null;
      // A JsonIOException while reading the modules property is printed and swallowed, which
      // leaves jsonArray null.
      try {
         jsonArray = JsonService.asJsonArray(JsonService.getProperty(result, "modules"));
      } catch (JsonIOException e) {
         e.printStackTrace();
      }

      // Created before the null check, so when no array was read the listeners get an empty list
      // rather than null.
      ArrayList<String> modules = new ArrayList<String>();
      if (jsonArray != null) {
         for (JsonElement e : jsonArray) {
            modules.add(JsonService.asStringValue(e));
         }
      }
      NetworkingEvents.companyModulesSuccess.fire(modules);
   }

   @Override
   protected void failure(int statusCode, JsonObject result)
   {
      NetworkingEvents.companyModulesFailure.fire(null);
   }
}
