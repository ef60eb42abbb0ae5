/*
 * Fetches the configured company's UI preferences, parses them into UiPreferences, keeps them in
 * Data.uiPreferences and fires uiPreferencesSuccess with that same instance.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.UiPreferences;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetUiPreferences extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/preferences/ui";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      UiPreferences uiPreferences = UiPreferences.init(result);
      // Stored before firing, so listeners reading Data see the new preferences.
      Data.uiPreferences = uiPreferences;
      NetworkingEvents.uiPreferencesSuccess.fire(uiPreferences);
   }
}
