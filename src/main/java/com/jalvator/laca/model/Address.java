/*
 * Builds a serializable address model from three sources: an Android geocoder result, a Google
 * prediction object that carries a "terms" list, and a Google place-details object with "geometry"
 * and "address_components". Each public factory makes an empty Address and passes it to a
 * protected static overload that fills an existing instance. The prediction path derives
 * locationType from the "types" list through determineLocationType, while the details path takes
 * locationType from the caller. Component lookups go through findString, which returns an empty
 * string rather than null when nothing matches.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

import static com.jalvator.laca.util.JsonService.*;

/**
 * Plain public fields. Which of them get filled depends on the constructor or factory used.
 */
public class Address implements Serializable {

    /**
     * Unknown is both the field default and the result when no types are present.
     */
    public enum LocationType {
        Address, // destination is an address
        POI,     // destination is a point of interest (eg airport, mall)
        Unknown  // failed to determine place type
    }

    /**
     * Stays Unknown until determineLocationType runs or initGooglePlacesDetail copies in the
     * caller's value.
     */
    public LocationType locationType = LocationType.Unknown;
    /**
     * Raw "types" strings from the Google JSON, kept in order. The list stays empty for addresses
     * built from the Android geocoder.
     */
    public ArrayList<String> addressTypes = new ArrayList<String>();
    /**
     * Only the prediction path sets this, from place_id. The geocoder constructor and the details
     * path leave it unset.
     */
    public String id;
    public String street;
    public String city;
    public String postalCode;
    public String state;
    public String country;
    /**
     * Coordinates default to 0.0 when a path does not fill them. The prediction path never sets
     * them.
     */
    public double latitude;
    public double longitude;

    public Address () {
    }

    /**
     * Street prefers the first address line and falls back to the thoroughfare. City prefers the
     * locality and falls back to the sublocality. Country holds the country code, not a country
     * name.
     */
    public Address (android.location.Address nativeAddress) {
        this.street = nativeAddress.getAddressLine(0);
        if (this.street == null) {
            this.street = nativeAddress.getThoroughfare();
        }

        this.city = nativeAddress.getLocality();
        if (this.city == null) {
            this.city = nativeAddress.getSubLocality();
        }

        this.postalCode = nativeAddress.getPostalCode();
        this.state = nativeAddress.getAdminArea();
        this.country = nativeAddress.getCountryCode();
        this.latitude = nativeAddress.getLatitude();
        this.longitude = nativeAddress.getLongitude();

        // Replace missing values with empty strings
        if (this.street == null) this.street = "";
        if (this.city == null) this.city = "";
        if (this.postalCode == null) this.postalCode = "";
        if (this.state == null) this.state = "";
        if (this.country == null) this.country = "";
    }

    public static Address initGoogleAddress(JsonObject googleAddress) {
        Address address = new Address();
        Address.initGoogleAddress(address, googleAddress);
        return address;
    }

    /**
     * Maps the first four "terms" entries by position to street, city, state and country. For
     * example, terms [A, B, C] set street=A, city=B and state=C and leave country null. Unlike the
     * geocoder constructor, fields past the end of the list stay null rather than "". Postal code
     * is never set here.
     */
    protected static void initGoogleAddress(Address address, JsonObject googleAddress) {
        address.id = asStringValue(getProperty(googleAddress, "place_id"));

        JsonArray terms = asJsonArray(getProperty(googleAddress, "terms"));
        if (terms != null) {
            if (terms.size() > 0) {
                address.street = asStringValue(
                        getProperty(asJsonObject(terms.get(0)), "value"));
            }
            if (terms.size() > 1) {
                address.city = asStringValue(
                        getProperty(asJsonObject(terms.get(1)), "value"));
            }
            if (terms.size() > 2) {
                address.state = asStringValue(
                        getProperty(asJsonObject(terms.get(2)), "value"));
            }
            if (terms.size() > 3) {
                address.country = asStringValue(
                        getProperty(asJsonObject(terms.get(3)), "value"));
            }
        }

        // Types must be stored before determineLocationType runs, because that method reads
        // addressTypes.
        address.addressTypes = address.extractAddressTypes(googleAddress);
        address.determineLocationType();
    }

    public static Address initGooglePlacesDetail(JsonObject googleAddress, LocationType locationType) {
        Address address = new Address();
        Address.initGooglePlacesDetail(address, googleAddress, locationType);
        return address;
    }

    /**
     * Sets coordinates, types, street, city, postal code, state and country, but not id.
     * locationType is copied from the argument instead of being derived from the types.
     */
    protected static void initGooglePlacesDetail(Address address, JsonObject googleAddress, LocationType locationType) {
        JsonObject location = asJsonObject(getProperty(googleAddress, "geometry", "location"));
        if (location != null) {
            // The has() checks leave a coordinate at its previous value, 0.0 for a fresh Address,
            // when that key is missing.
            if (location.has("lng")) {
                address.longitude = asDoubleValue(getProperty(location, "lng"));
            }

            if (location.has("lat")) {
                address.latitude = asDoubleValue(getProperty(location, "lat"));
            }
        }

        address.addressTypes = address.extractAddressTypes(googleAddress);
        address.locationType = locationType;
        // Street is reset to "" so it is non-null even without address_components. City, postal
        // code, state and country then keep their prior values, which are null on a fresh Address.
        address.street = "";

        JsonArray components = asJsonArray(getProperty(googleAddress, "address_components"));
        if (components != null) {
            // Joining with a space and trimming drops the separator when one side is missing: "12"
            // and "Main St" give "12 Main St", "" and "Main St" give "Main St", and neither gives
            // "".
            address.street = (
                    findString(components, "street_number") + " " +
                            findString(components, "route")
            ).trim();
            if (address.street.isEmpty()) {
                workaroundIfStreetIsEmpty(googleAddress, address);
            }

            address.city = "";
            // Tried in this order, and the first non-empty long_name wins. If none match, city
            // ends as the empty result of the last lookup.
            String[] cityTypes = {
                    "locality",
                    "sublocality_level_1",
                    "sublocality",
                    "administrative_area_level_3",
                    "postal_town"
            };

            for (String cityType : cityTypes) {
                address.city = findString(components, cityType);
                if (address.city.length() > 0) {
                    break;
                }
            }

            address.postalCode = findString(components, "postal_code");
            // State and country use short_name (fetchLongName false), while street, city and
            // postal code use long_name.
            address.state = findString(components, "administrative_area_level_1", false);
            // state names longer than five characters are discarded
            if (address.state.length() > 5) {
                address.state = "";
            }
            address.country = findString(components, "country", false);
        }
    }

    /**
     * Replaces street with formatted_address only when that text is non-empty. Otherwise street
     * stays "".
     */
    private static void workaroundIfStreetIsEmpty(JsonObject googleAddress, Address address) {
        String formattedAddress = asString(getProperty(googleAddress, "formatted_address"), "");
        if (!formattedAddress.isEmpty()) {
            address.street = formattedAddress;
        }
    }

    /**
     * Defaults to long_name.
     */
    private static String findString(JsonArray components, String value) {
        return findString(components, value, true);
    }

    /**
     * Scans components in array order and returns the chosen name of the first component whose
     * "types" list contains the requested type. It returns "" when components or value is null,
     * when nothing matches, or when the name is absent.
     */
    private static String findString(JsonArray components, String value, boolean fetchLongName) {
        if (components == null) {
            return "";
        }

        if (value == null) {
            return "";
        }

        // The first match wins, so if two components share a type, the earlier one is used.
        for (JsonElement component : components) {
            JsonArray types = asJsonArray(getProperty(asJsonObject(component), "types"));
            JsonObject componentObject = asJsonObject(component);
            if (types != null) {
                for (JsonElement type : types) {
                    if (value.equals(asString(type, null))) {
                        if (fetchLongName) {
                            return asString(getProperty(componentObject, "long_name"), "");
                        } else {
                            return asString(getProperty(componentObject, "short_name"), "");
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Copies each "types" entry in order. A missing "types" array yields an empty list.
     */
    private ArrayList<String> extractAddressTypes(JsonObject googleAddress) {
        ArrayList<String> addressTypes = new ArrayList<String>();

        JsonArray types = asJsonArray(getProperty(googleAddress, "types"));
        if (types != null) {
            for (JsonElement type : types) {
               addressTypes.add(asStringValue(type));
            }
        }

        return addressTypes;
    }

    /**
     * Address is chosen when the types hold both "geocode" and "street_address", or any of
     * "route", "postal_code" or "premise". Any other non-empty list gives POI, for example
     * ["geocode"] alone or ["establishment"]. An empty list gives Unknown.
     */
    private void determineLocationType () {
        if (this.addressTypes.size() > 0) {
            if ((this.addressTypes.contains("geocode") && this.addressTypes.contains("street_address")) ||
                    this.addressTypes.contains("route") ||
                    this.addressTypes.contains("postal_code") ||
                    this.addressTypes.contains("premise")) {
                this.locationType = LocationType.Address;
            } else {
                this.locationType = LocationType.POI;
            }
        } else {
            this.locationType = LocationType.Unknown;
        }
    }
}
