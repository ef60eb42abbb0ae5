/*
 * Runs an address autocomplete query against the query-autocomplete JSON endpoint and publishes
 * the filtered suggestions as a list of Address through googleAddressSuccess. The optional
 * Location biases the search: when one is given, params() adds its coordinates and a radius.
 * success() converts each prediction and keeps only non-null addresses with a non-empty id and a
 * known location type. failure() fires the same success event with an empty list, so listeners get
 * a list either way.
 */
package com.jalvator.laca.networking.nonapi;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Location;
import com.jalvator.laca.networking.base.BaseGetRequest;
import com.jalvator.laca.networking.config.GoogleKeys;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchGoogleAddresses extends BaseGetRequest {
  private final String query;
  private final Location location;

  /**
   * Without a location, neither the location nor the radius parameter is sent.
   */
  public SearchGoogleAddresses(String query) {
    this.query = query;
    this.location = null;
  }

  public SearchGoogleAddresses(String query, Location location) {
    this.query = query;
    this.location = location;
  }

  @Override
  protected String baseUrl() {
    return "";
  }

  @Override
  protected String apiVersion() {
    return "";
  }

  @Override
  protected String path() {
    return SettingsUtils.getGoogleHost() + "/maps/api/place/queryautocomplete/json";
  }

  @Override
  protected boolean includeAuthHeaders() {
    return false;
  }

  @Override
  protected HashMap<String, Object> params() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("key", GoogleKeys.clientKey);
    if (location != null) {
      params.put("location", location.latitude + "," + location.longitude);
      // The radius is a fixed 32000, which the Places autocomplete service reads as meters (32 km
      // around the "lat,lng" pair built above).
      params.put("radius", "32000");
    }
    params.put("input", query);
    params.put("channel", GoogleKeys.channel);

    return params;
  }

  @Override
  protected void success(int code, JsonObject jobj) {
    ArrayList<Address> addresses = new ArrayList<>();

    JsonArray predictions = JsonService.asJsonArray(JsonService.getProperty(jobj, "predictions"));
    if (predictions != null) {
      for (JsonElement predictionElement : predictions) {
        JsonObject predictionJson = JsonService.asJsonObject(predictionElement);
        Address address = Address.initGoogleAddress(predictionJson);
        boolean isValidWorkaroundForGoogleBug = isAddressValidWorkaroundForGoogleSuggestion(address);
        // Both checks must pass. The null and empty-id check runs first, so short-circuiting keeps
        // shouldKeep from ever receiving a null address.
        boolean keep = isValidWorkaroundForGoogleBug && shouldKeep(address);
        if (keep) {
          addresses.add(address);
        }
      }
    }
    // Fired even when "predictions" is missing, in which case the list is empty.
    NetworkingEvents.googleAddressSuccess.fire(addresses);
  }

  private static boolean shouldKeep(@NonNull Address address) {
    return address.locationType != Address.LocationType.Unknown;
  }

  private static boolean isAddressValidWorkaroundForGoogleSuggestion(Address address) {
    return address != null && !TextUtils.isEmpty(address.id);
  }

  @Override
  protected void failure(int code, JsonObject jobj) {
    ArrayList<Address> addresses = new ArrayList<>();
    NetworkingEvents.googleAddressSuccess.fire(addresses);
  }
}
