/*
 * Fetches the configured company's active payment types. The response is a JSON array, so the
 * array form of success is overridden. Each element becomes a PaymentType; the list is then
 * filtered against the ids in Data.systemPreferences.ores.allowedPaymentTypes, keeping response
 * order, and the result is fired on paymentTypesSuccess.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;

public class GetPaymentTypes extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/companies/" + SettingsUtils.getCompanyAlias() + "/payment_types?active=true";
   }

   @Override
   protected void success(int statusCode, JsonArray result)
   {
      ArrayList<PaymentType> allowedPaymentTypes = new ArrayList<PaymentType>();

      ArrayList<PaymentType> paymentTypes = new ArrayList<PaymentType>();
      for (JsonElement e : result) {
         paymentTypes.add(PaymentType.init(JsonService.asJsonObject(e)));
      }

      for (PaymentType paymentType : paymentTypes) {
         // Without loaded system preferences, or without their ores part, nothing is filtered out.
         // For example, types with ids 1 and 3 checked against allowed ids [3] keep only type 3.
         if (Data.systemPreferences == null || Data.systemPreferences.ores == null) {
            allowedPaymentTypes.add(paymentType);
         } else {
            for (int id : Data.systemPreferences.ores.allowedPaymentTypes) {
               if (paymentType.id == id) {
                  allowedPaymentTypes.add(paymentType);
                  // The break stops the scan at the first match, so a type is added at most once
                  // even if its id repeats in the allowed list.
                  break;
               }
            }
         }
      }

      NetworkingEvents.paymentTypesSuccess.fire(allowedPaymentTypes);
   }
}
