/*
 * Fetches the configured company's system preferences and stores a parsed SystemPreferences in
 * Data.systemPreferences, where GetPaymentTypes reads it for filtering. It then fires
 * systemPreferencesSuccess.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.SystemPreferences;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetSystemPreferences extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/preferences/system";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      super.success(statusCode, result);
      Data.systemPreferences = SystemPreferences.init(result);
      // The event carries a second object parsed from the same result, not the instance stored in
      // Data.
      NetworkingEvents.systemPreferencesSuccess.fire(SystemPreferences.init(result));
   }
}
