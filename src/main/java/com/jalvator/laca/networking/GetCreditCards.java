/*
 * Loads the signed-in customer's stored credit cards. Each element of the response's items array
 * becomes a CreditCard, in response order, and the list is fired on creditCardsSuccess.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;

public class GetCreditCards extends BaseGetRequest
{
   @Override
   protected String path()
   {
      return "/customers/self/credit_cards";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      JsonArray jsonArray = JsonService.asJsonArray(JsonService.getProperty(result, "items"));
      ArrayList<CreditCard> creditCards = new ArrayList<CreditCard>();
      // When no array is obtained, an empty list is still fired.
      if (jsonArray != null) {
         for (JsonElement e : jsonArray) {
            creditCards.add(CreditCard.init(JsonService.asJsonObject(e)));
         }
      }
      NetworkingEvents.creditCardsSuccess.fire(creditCards);
   }
}
