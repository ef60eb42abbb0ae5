/*
 * Requests the information endpoint of the configured company and turns it into a Company for the
 * login page. The id comes from the configured alias, not from the response. The name and logo URL
 * come from the response's company_name and logotype fields.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

public class GetCompanyLoginPageInfo extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/information";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      Company company = new Company();
      company.id = SettingsUtils.getCompanyAlias();

      // A null body still fires the event, with only the id set and the name and logo left unset.
      if (result != null) {
         // name
         company.name = JsonService.asStringValue(JsonService.getProperty(result, "company_name"));

         // logo image url
         company.logoImageUrl = JsonService.asStringValue(JsonService.getProperty(result, "logotype"));
      }

      NetworkingEvents.companyLoginPageInfoSuccess.fire(company);
   }
}
