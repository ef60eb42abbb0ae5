/*
 * Fetches the privacy policy from the configured company's ores resources. It fires
 * privacyPolicySuccess with the content field as a plain string and ignores the rest of the
 * response.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

public class GetPrivacyPolicy extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/resources/ores/privacy_policy";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      String privacyPolicy = JsonService.asStringValue(JsonService.getProperty(result, "content"));
      NetworkingEvents.privacyPolicySuccess.fire(privacyPolicy);
   }
}
