/*
 * Requests the configuration of the company named by the alias from SettingsUtils, parses it into
 * a CompanyConfig and publishes it both through Data and through the companyConfigSuccess event.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.CompanyConfig;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetCompanyConfig extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/config";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      CompanyConfig companyConfig = CompanyConfig.init(result);
      // Assigned before firing, so listeners that read Data.companyConfig during the event already
      // see the new object.
      Data.companyConfig = companyConfig;
      NetworkingEvents.companyConfigSuccess.fire(companyConfig);
   }
}
