// Stand-in, not the real thing: answers like Google's Places query-autocomplete web service
// (/maps/api/place/queryautocomplete/json) and Geocoding web service (/maps/api/geocode/json,
// by place_id and reverse by latlng) over a small gazetteer from data.json, served by StubServer.
// Also the distance / polyline maths the operator API stand-in uses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns query maps into Gson objects shaped like the Google JSON. Each endpoint first adds its
 * empty result array, then sets status through status() and fills entries from gazetteer place
 * objects with prediction() or result(). The maths helpers take {lat, lng} arrays in degrees and
 * work in metres.
 */
final class Geo {
    /** Average speed used for every duration estimate: 40 km/h. */
    static final double SPEED_M_PER_S = 40000.0 / 3600;

    private Geo() {
    }

    // ---------------------------------------------------------------- maths

    static double haversine(double[] a, double[] b) {
        double r = 6371000, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double length(List<double[]> path) {
        double m = 0;
        for (int i = 1; i < path.size(); i++) m += haversine(path.get(i - 1), path.get(i));
        return m;
    }

    /** Driving time in whole seconds for a straight-line distance, at least a minute. */
    static long seconds(double meters) {
        return Math.max(60, (long) Math.ceil(meters / SPEED_M_PER_S));
    }

    /** The point a fraction f (0..1) of the way along the path, by distance. */
    static double[] along(List<double[]> path, double f) {
        double total = length(path), want = Math.max(0, Math.min(1, f)) * total;
        for (int i = 1; i < path.size(); i++) {
            double leg = haversine(path.get(i - 1), path.get(i));
            if (want <= leg && leg > 0) {
                double t = want / leg;
                double[] a = path.get(i - 1), b = path.get(i);
                return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
            }
            want -= leg;
        }
        return path.get(path.size() - 1).clone();
    }

    /** Google encoded polyline, precision 1e5. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - pLat, sb);
            encodeValue(lng - pLng, sb);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    static JsonObject latLng(double[] p, String latKey, String lngKey) {
        JsonObject o = new JsonObject();
        o.addProperty(latKey, p[0]);
        o.addProperty(lngKey, p[1]);
        return o;
    }

    // ---------------------------------------------------------------- Google stand-in

    /** GET /maps/api/place/queryautocomplete/json?key=&input=[&location=lat,lng&radius=] */
    static JsonObject autocomplete(Store store, Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray predictions = new JsonArray();
        out.add("predictions", predictions);
        String denied = checkKey(q);
        if (denied != null) return status(out, "REQUEST_DENIED", denied);
        String input = q.get("input");
        if (input == null) return status(out, "INVALID_REQUEST", "Missing the input parameter.");
        String[] words = input.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.places) {
            JsonObject p = e.getAsJsonObject();
            String text = (p.get("name").getAsString() + " " + formattedAddress(p)).toLowerCase(Locale.ROOT);
            boolean all = !input.trim().isEmpty();
            for (String w : words) all &= text.contains(w);
            if (all) hits.add(p);
        }
        // Only location is read, and only to sort matches nearest first. The radius parameter is
        // never read and no match is dropped, whereas the real service uses location and radius
        // together to bias its predictions.
        final double[] bias = parseLatLng(q.get("location"));
        if (bias != null) {
            Collections.sort(hits, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(haversine(bias, point(a)), haversine(bias, point(b)));
                }
            });
        }
        for (JsonObject p : hits.subList(0, Math.min(5, hits.size()))) predictions.add(prediction(p));
        return status(out, hits.isEmpty() ? "ZERO_RESULTS" : "OK", null);
    }

    /** GET /maps/api/geocode/json?key=&place_id= or ?latlng=lat,lng (nearest places first). */
    static JsonObject geocode(Store store, Map<String, String> q) {
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        out.add("results", results);
        String denied = checkKey(q);
        if (denied != null) return status(out, "REQUEST_DENIED", denied);
        if (q.get("place_id") != null) {
            for (JsonElement e : store.places) {
                if (e.getAsJsonObject().get("place_id").getAsString().equals(q.get("place_id"))) {
                    results.add(result(e.getAsJsonObject()));
                }
            }
            return status(out, results.size() == 0 ? "ZERO_RESULTS" : "OK", null);
        }
        if (q.get("latlng") != null) {
            final double[] at = parseLatLng(q.get("latlng"));
            if (at == null) return status(out, "INVALID_REQUEST", "Invalid latlng parameter.");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : store.places) {
                // Reverse lookup returns whole gazetteer places within 50000 m, nearest first and
                // at most five, rather than an address worked out for the point itself.
                if (haversine(at, point(e.getAsJsonObject())) <= 50000) near.add(e.getAsJsonObject());
            }
            Collections.sort(near, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(haversine(at, point(a)), haversine(at, point(b)));
                }
            });
            for (JsonObject p : near.subList(0, Math.min(5, near.size()))) results.add(result(p));
            return status(out, results.size() == 0 ? "ZERO_RESULTS" : "OK", null);
        }
        // The address and components parameters named in this message are not served, so a request
        // carrying only those still gets INVALID_REQUEST, where the real Geocoding service would
        // geocode it.
        return status(out, "INVALID_REQUEST", "Invalid request. Missing the 'address', 'components', 'latlng' or 'place_id' parameter.");
    }

    private static String checkKey(Map<String, String> q) {
        String key = q.get("key");
        // Any non-blank key is accepted, unlike the real services, which answer REQUEST_DENIED for
        // a key they do not recognise.
        return key == null || key.trim().isEmpty() ? "You must use an API key to authenticate each request to Google Maps Platform APIs." : null;
    }

    private static JsonObject status(JsonObject out, String status, String error) {
        out.addProperty("status", status);
        if (error != null) out.addProperty("error_message", error);
        return out;
    }

    static double[] parseLatLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double[] point(JsonObject place) {
        return new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()};
    }

    private static boolean isEstablishment(JsonObject p) {
        return p.getAsJsonArray("types").contains(new JsonPrimitive("establishment"));
    }

    private static String street(JsonObject p) {
        return (p.get("street_number").getAsString() + " " + p.get("route").getAsString()).trim();
    }

    static String formattedAddress(JsonObject p) {
        return street(p) + ", " + p.get("city").getAsString() + ", " + p.get("state_short").getAsString() + " "
                + p.get("postal_code").getAsString() + ", " + ("US".equals(p.get("country_short").getAsString())
                ? "USA" : p.get("country").getAsString());
    }

    /** A prediction whose terms are [street or place name, city, state, country], as Address.java reads them. */
    private static JsonObject prediction(JsonObject p) {
        String first = isEstablishment(p) ? p.get("name").getAsString() : street(p);
        String country = "US".equals(p.get("country_short").getAsString()) ? "USA" : p.get("country").getAsString();
        String[] parts = {first, p.get("city").getAsString(), p.get("state_short").getAsString(), country};
        JsonObject o = new JsonObject();
        StringBuilder description = new StringBuilder();
        JsonArray terms = new JsonArray();
        for (String part : parts) {
            if (description.length() > 0) description.append(", ");
            JsonObject t = new JsonObject();
            t.addProperty("offset", description.length());
            t.addProperty("value", part);
            terms.add(t);
            description.append(part);
        }
        o.addProperty("description", description.toString());
        o.addProperty("place_id", p.get("place_id").getAsString());
        o.addProperty("reference", p.get("place_id").getAsString());
        o.add("terms", terms);
        JsonArray types = p.getAsJsonArray("types").deepCopy();
        if (!isEstablishment(p)) types.add("geocode");
        o.add("types", types);
        JsonObject sf = new JsonObject();
        sf.addProperty("main_text", first);
        sf.addProperty("secondary_text", description.substring(first.length()).replaceFirst("^, ", ""));
        o.add("structured_formatting", sf);
        return o;
    }

    /** A geocoding result with geometry, types, formatted_address and address_components. */
    private static JsonObject result(JsonObject p) {
        JsonObject o = new JsonObject();
        JsonArray comps = new JsonArray();
        component(comps, p.get("street_number").getAsString(), null, "street_number");
        component(comps, p.get("route").getAsString(), null, "route");
        component(comps, p.get("neighborhood").getAsString(), null, "neighborhood", "political");
        component(comps, p.get("city").getAsString(), null, "locality", "political");
        component(comps, p.get("county").getAsString(), null, "administrative_area_level_2", "political");
        component(comps, p.get("state").getAsString(), p.get("state_short").getAsString(), "administrative_area_level_1", "political");
        component(comps, p.get("country").getAsString(), p.get("country_short").getAsString(), "country", "political");
        component(comps, p.get("postal_code").getAsString(), null, "postal_code");
        o.add("address_components", comps);
        o.addProperty("formatted_address", formattedAddress(p));
        JsonObject geometry = new JsonObject();
        double[] pt = point(p);
        geometry.add("location", latLng(pt, "lat", "lng"));
        // location_type is always ROOFTOP and the viewport is a fixed box 0.0013 degrees each way
        // around the point, while the real service sets both per result.
        geometry.addProperty("location_type", "ROOFTOP");
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", latLng(new double[]{pt[0] + 0.0013, pt[1] + 0.0013}, "lat", "lng"));
        viewport.add("southwest", latLng(new double[]{pt[0] - 0.0013, pt[1] - 0.0013}, "lat", "lng"));
        geometry.add("viewport", viewport);
        o.add("geometry", geometry);
        o.addProperty("place_id", p.get("place_id").getAsString());
        o.add("types", p.getAsJsonArray("types").deepCopy());
        return o;
    }

    private static void component(JsonArray comps, String longName, String shortName, String... types) {
        if (longName.isEmpty()) return;
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName != null ? shortName : longName);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        c.add("types", t);
        comps.add(c);
    }
}
