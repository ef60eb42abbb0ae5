/*
 * Fetches the configured company's default rental agreement. It fires
 * defaultRentalAgreementSuccess with only the response's text field, as a string, and ignores any
 * other fields.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

public class GetDefaultRentalAgreement extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/rental_agreements/default";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      String rentalAgreementText = JsonService.asStringValue(JsonService.getProperty(result, "text"));
      NetworkingEvents.defaultRentalAgreementSuccess.fire(rentalAgreementText);
   }
}
