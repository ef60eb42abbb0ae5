// Stand-in, not the real thing: the in-memory data behind StubServer, which stands in for the
// ride operator's REST API (and the Google web services) on this machine. Seeded from data.json
// on every StubServer.start(); nothing is persisted.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed data plus everything the API creates: tokens, customers, addresses, cards, rate searches
 * and reservations. The server locks this object around every request; the public methods (for
 * tests) lock it too and hand out copies.
 */
public class Store {
    /** Minutes before pickup during which the driver drives to the pickup. */
    static final long APPROACH_MS = 15 * 60 * 1000L;
    /** After the ride the job stays "closing" for this long before it is plain "completed". */
    static final long CLOSING_MS = 5 * 60 * 1000L;

    final Map<String, JsonObject> operators = new LinkedHashMap<>();
    final List<JsonObject> customers = new ArrayList<>();
    final JsonArray airlines, airports, flights, places;
    final List<JsonObject> reservations = new ArrayList<>();
    final Map<Integer, JsonObject> results = new HashMap<>();
    /** access token → customer id (0 = anonymous client token). */
    final Map<String, Integer> accessTokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    String requiredVersion, recommendedVersion;
    int nextCustomer = 1001, nextAddress = 301, nextCard = 401, nextSearch = 6001, nextResult = 7001,
            nextReservation = 5001;
    private final SecureRandom random = new SecureRandom();

    Store() {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the class path next to server.StubServer");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("operators")) {
            operators.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            customers.add(c);
            nextCustomer = Math.max(nextCustomer, c.get("id").getAsInt() + 1);
            for (JsonElement a : c.getAsJsonArray("addresses")) {
                nextAddress = Math.max(nextAddress, Integer.parseInt(a.getAsJsonObject().get("id").getAsString()) + 1);
            }
            for (JsonElement a : c.getAsJsonArray("credit_cards")) {
                nextCard = Math.max(nextCard, a.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        airlines = seed.getAsJsonArray("airlines");
        airports = seed.getAsJsonArray("airports");
        flights = seed.getAsJsonArray("flights");
        places = seed.getAsJsonArray("places");
        JsonObject v = seed.getAsJsonObject("app_version");
        requiredVersion = v.has("required") && !v.get("required").isJsonNull() ? v.get("required").getAsString() : null;
        recommendedVersion = v.has("recommended") && !v.get("recommended").isJsonNull() ? v.get("recommended").getAsString() : null;
    }

    // ---------------------------------------------------------------- read access for tests

    /** Sets the versions GET /my_client/version reports; both null gives 404 ("up to date"). */
    public synchronized void setAppVersions(String required, String recommended) {
        requiredVersion = required;
        recommendedVersion = recommended;
    }

    /** The customer record (profile, password, "operators", "addresses", "credit_cards"), or null. */
    public synchronized JsonObject customer(String email) {
        JsonObject c = customerByEmail(email);
        return c == null ? null : c.deepCopy();
    }

    public synchronized List<JsonObject> customers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : customers) out.add(c.deepCopy());
        return out;
    }

    /** Stored addresses of a customer as GET /customers/self/addresses lists them (empty if unknown). */
    public synchronized JsonArray addresses(String email) {
        JsonObject c = customerByEmail(email);
        return c == null ? new JsonArray() : c.getAsJsonArray("addresses").deepCopy();
    }

    /** Stored cards of a customer as GET /customers/self/credit_cards lists them (empty if unknown). */
    public synchronized JsonArray creditCards(String email) {
        JsonObject c = customerByEmail(email);
        return c == null ? new JsonArray() : c.getAsJsonArray("credit_cards").deepCopy();
    }

    /** All reservations (every customer) as the API renders them now (state computed from the clock). */
    public synchronized List<JsonObject> reservations() {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject r : reservations) out.add(render(r, now));
        return out;
    }

    public synchronized JsonObject reservation(int id) {
        JsonObject r = reservationById(id);
        return r == null ? null : render(r, System.currentTimeMillis());
    }

    /** The seeded operator record (alias = "id"), or null. */
    public synchronized JsonObject operator(String alias) {
        JsonObject o = operators.get(alias);
        return o == null ? null : o.deepCopy();
    }

    /** Emails for which POST .../customers/passwords/init_set succeeded, in order. */
    public synchronized List<String> passwordResetRequests() {
        return new ArrayList<>(passwordResets);
    }

    /** Forgets every access token (refresh tokens stay valid), to exercise the refresh flow. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---------------------------------------------------------------- lookups used by the server

    JsonObject customerByEmail(String email) {
        if (email == null) return null;
        for (JsonObject c : customers) {
            if (c.get("email").getAsString().equalsIgnoreCase(email.trim())) return c;
        }
        return null;
    }

    JsonObject customerById(int id) {
        for (JsonObject c : customers) if (c.get("id").getAsInt() == id) return c;
        return null;
    }

    JsonObject reservationById(int id) {
        for (JsonObject r : reservations) if (r.get("id").getAsInt() == id) return r;
        return null;
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- reservation timeline

    /**
     * The reservation as the API shows it: internal "_" fields dropped, state/status_code
     * derived from the clock. Timeline (S = scheduled pickup, D = ride duration):
     * reserved → driver_is_on_the_way (from S-15 min) → driver_is_at_pickup (S) →
     * driving_passenger (S + min(2 min, D/10)) → driver_is_closing_job (S+D) → completed (S+D+5 min).
     */
    static JsonObject render(JsonObject r, long now) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        }
        String state = state(r, now);
        out.addProperty("state", state);
        out.addProperty("status_code", statusCode(state));
        return out;
    }

    static String state(JsonObject r, long now) {
        if (r.get("_cancelled").getAsBoolean()) return "cancelled";
        long s = r.get("_scheduled_at").getAsLong(), d = rideMs(r);
        if (now < s - APPROACH_MS) return "reserved";
        if (now < s) return "driver_is_on_the_way";
        if (now < s + atPickupMs(r)) return "driver_is_at_pickup";
        if (now < s + d) return "driving_passenger";
        if (now < s + d + CLOSING_MS) return "driver_is_closing_job";
        return "completed";
    }

    static String statusCode(String state) {
        switch (state) {
            case "reserved": return "CONFIRMED";
            case "driver_is_on_the_way": return "DRIVER_EN_ROUTE";
            case "driver_is_at_pickup": return "ON_LOCATION";
            case "driving_passenger": return "PASSENGER_ON_BOARD";
            case "driver_is_closing_job": return "CLOSING";
            case "completed": return "COMPLETED";
            default: return "CANCELLED";
        }
    }

    static long rideMs(JsonObject r) {
        return r.get("duration").getAsLong() * 1000L;
    }

    static long atPickupMs(JsonObject r) {
        return Math.min(120_000L, rideMs(r) / 10);
    }

    /** "upcoming", "in_progress" or "completed" by scheduled time; null when cancelled. */
    static String bucket(JsonObject r, long now) {
        if (r.get("_cancelled").getAsBoolean()) return null;
        long s = r.get("_scheduled_at").getAsLong();
        if (now < s) return "upcoming";
        return now < s + rideMs(r) ? "in_progress" : "completed";
    }

    /**
     * Driver position: at the start point until S-15 min (or the booking time, if later), then
     * moving in a straight line to the pickup, reached at S; during the ride moving along
     * pickup → stops → dropoff; afterwards at the last point.
     */
    static double[] driverPosition(JsonObject r, JsonObject driver, long now) {
        JsonObject st = driver.getAsJsonObject("start");
        double[] start = {st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble()};
        List<double[]> path = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("_path")) {
            path.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        }
        long s = r.get("_scheduled_at").getAsLong();
        long t0 = Math.min(s, Math.max(r.get("_created_at").getAsLong(), s - APPROACH_MS));
        if (now < s) {
            double f = now <= t0 ? 0 : (double) (now - t0) / (s - t0);
            return Geo.along(java.util.Arrays.asList(start, path.get(0)), f);
        }
        long rideStart = s + atPickupMs(r), rideEnd = s + rideMs(r);
        double f = now <= rideStart ? 0 : now >= rideEnd ? 1 : (double) (now - rideStart) / (rideEnd - rideStart);
        return Geo.along(path, f);
    }

    // ---------------------------------------------------------------- time formats

    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    static String formatTime(long ms) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(ms));
    }

    /** Parses the first 19 characters as local time; null if absent or malformed. */
    static Long parseTime(String s) {
        if (s == null || s.length() < 19) return null;
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            f.setLenient(false);
            return f.parse(s.substring(0, 19)).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
