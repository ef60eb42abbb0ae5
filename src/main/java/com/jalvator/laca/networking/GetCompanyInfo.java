/*
 * Requests the company record for the configured alias, parses it into a CompanyInfo, keeps it in
 * Data.companyInfo and fires companyInfoSuccess with that same object.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.CompanyInfo;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class GetCompanyInfo extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias();
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      CompanyInfo companyInfo = CompanyInfo.init(result);
      // Set first, so a listener reading Data during the event gets this object.
      Data.companyInfo = companyInfo;
      NetworkingEvents.companyInfoSuccess.fire(companyInfo);
   }
}
