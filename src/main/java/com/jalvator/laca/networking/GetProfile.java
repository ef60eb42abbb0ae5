/*
 * Loads the signed-in customer's profile, stores the parsed Profile in Data.profile and fires
 * profileSuccess with it. The base class handles the response first.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.Profile;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;

public class GetProfile extends BaseGetRequest
{
   @Override
   protected void success(int statusCode, JsonObject result)
   {
      super.success(statusCode, result);
      Profile profile = Profile.init(result);
      // Stored before firing, so listeners see it in Data.
      Data.profile = profile;
      NetworkingEvents.profileSuccess.fire(profile);
   }

   @Override
   protected String path()
   {
      return "/customers/self";
   }
}
