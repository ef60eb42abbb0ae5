/*
 * Looks up a single place by its place ID and announces the result through NetworkingEvents
 * instead of returning it. path() builds a full URL from the host in SettingsUtils plus the
 * geocoding JSON path, while baseUrl and apiVersion return empty strings. The constructor fixes
 * the place ID and the location type. params() sends the ID with the client key and channel, and
 * success() turns the first result into an Address tagged with that location type.
 */
package com.jalvator.laca.networking.nonapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.config.GoogleKeys;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.HashMap;

public class GetGooglePlaceDetails extends BaseGetRequest {
  private final String placeId;
  private final Address.LocationType locationType;

  public GetGooglePlaceDetails(String placeId, Address.LocationType locationType) {
    this.placeId = placeId;
    this.locationType = locationType;
  }

  @Override protected String baseUrl() {
    return "";
  }

  @Override protected String apiVersion() {
    return "";
  }

  @Override protected String path() {
    return SettingsUtils.getGoogleHost() + "/maps/api/geocode/json";
  }

  @Override protected boolean includeAuthHeaders() {
    return false;
  }

  @Override
  protected HashMap<String, Object> params() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("key", GoogleKeys.clientKey);
    params.put("place_id", placeId);
    params.put("channel", GoogleKeys.channel);

    return params;
  }

  @Override
  protected void success(int code, JsonObject jobj) {
    // Only the first entry of "results" is used. A missing or empty array fires apiFailure with a
    // user-facing message instead of a details event.
    JsonArray results = JsonService.asJsonArray(JsonService.getProperty(jobj, "results"));
    if (results != null && results.size() > 0) {
      JsonObject o = JsonService.asJsonObject(results.get(0));
      Address place = Address.initGooglePlacesDetail(o, locationType);
      NetworkingEvents.googlePlaceDetailsSuccess.fire(place);

    } else {
      NetworkingEvents.apiFailure.fire("Address not found, please try again.");
    }
  }
}
