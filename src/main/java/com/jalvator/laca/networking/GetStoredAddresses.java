/*
 * Fetches the customer's saved addresses, parses each item into a StoredAddress and fires
 * storedAddressesSuccess with the list. The list is empty when no items array is obtained.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;

import java.util.ArrayList;
import java.util.HashMap;

public class GetStoredAddresses extends BaseGetRequest
{
   @Override
   protected HashMap<String, Object> params()
   {
      // Paging is passed as parameters rather than in the path. Both values are strings, page
      // index 1 and size 50, so only that one page is requested.
      HashMap<String, Object> p = new HashMap<String, Object>();
      p.put("page_index", String.valueOf(1));
      p.put("page_size", String.valueOf(50));
      return p;
   }

   @Override
   protected String path()
   {
      return "/customers/self/addresses";
   }

   @Override
   protected void success(int statusCode, JsonObject result)
   {
      JsonArray jsonArray = JsonService.asJsonArray(JsonService.getProperty(result, "items"));
      ArrayList<StoredAddress> storedAddresses = new ArrayList<StoredAddress>();
      // Items keep the order of the response array.
      if (jsonArray != null) {
         for (JsonElement e : jsonArray) {
            storedAddresses.add(StoredAddress.init(JsonService.asJsonObject(e)));
         }
      }
      NetworkingEvents.storedAddressesSuccess.fire(storedAddresses);
   }
}
