// Stand-in for the platform Geocoder's backing service, absent under Robolectric: reverse
// geocodes through the Google web-service stand-in (SettingsUtils.getGoogleHost()), which answers
// with the places of its gazetteer nearest first.
package shadows;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvator.laca.networking.config.GoogleKeys;
import com.jalvator.laca.util.SettingsUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fetches geocode JSON over HttpURLConnection and turns any status other than OK or ZERO_RESULTS
 * into an IOException. It maps at most maxResults results, in the service's order, to Address
 * objects through address().
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Latitude and longitude go out unchecked, unlike the platform Geocoder, which throws
        // IllegalArgumentException for a latitude outside -90..90 or a longitude outside
        // -180..180.
        URL url = new URL(SettingsUtils.getGoogleHost() + "/maps/api/geocode/json?latlng=" + latitude + "," + longitude
                + "&key=" + URLEncoder.encode(GoogleKeys.clientKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        JsonObject body;
        try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            body = new JsonParser().parse(in).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
        String status = body.get("status").getAsString();
        if (!"OK".equals(status) && !"ZERO_RESULTS".equals(status)) {
            throw new IOException("Geocoder service: " + status);
        }
        List<Address> addresses = new ArrayList<>();
        for (JsonElement result : body.getAsJsonArray("results")) {
            if (addresses.size() == maxResults) break;
            addresses.add(address(result.getAsJsonObject()));
        }
        return addresses;
    }

    private static Address address(JsonObject result) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, result.get("formatted_address").getAsString());
        for (JsonElement e : result.getAsJsonArray("address_components")) {
            JsonObject component = e.getAsJsonObject();
            JsonArray types = component.getAsJsonArray("types");
            String name = component.get("long_name").getAsString();
            String shortName = component.get("short_name").getAsString();
            for (JsonElement type : types) {
                switch (type.getAsString()) {
                    case "route": address.setThoroughfare(name); break;
                    case "neighborhood": address.setSubLocality(name); break;
                    case "locality": address.setLocality(name); break;
                    case "administrative_area_level_1": address.setAdminArea(name); break;
                    case "postal_code": address.setPostalCode(name); break;
                    case "country": address.setCountryCode(shortName); break;
                }
            }
        }
        JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
        address.setLatitude(location.get("lat").getAsDouble());
        address.setLongitude(location.get("lng").getAsDouble());
        return address;
    }
}
