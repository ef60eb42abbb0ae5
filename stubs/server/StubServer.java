// Stand-in, not the real thing: a small local server that answers the ride operator's REST API
// (OAuth2 tokens, operators, customers, rates, bookings, reservations, airlines/airports/flights)
// as the app calls it, and forwards Google's Places query-autocomplete and Geocoding web-service
// paths to Geo. All data is in memory (Store), seeded from data.json on every start().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] EMAIL_TYPES = {"confirmation", "automatic_notification", "payment_receipt", "invoice"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final byte[] png;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("logo.png")) {
            png = readAll(in);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with a freshly seeded store. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory data, for tests. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        final StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ================================================================ HTTP plumbing

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String reason;
        final JsonObject extra = new JsonObject();

        ApiError(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, "Bad Request", message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "Not Found", message);
    }

    static ApiError conflict(String message) {
        return new ApiError(409, "Conflict", message);
    }

    static final class Req {
        String method, path, base;
        String[] segs, args;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;

        String arg(int i) {
            return args[i];
        }
    }

    static final class Resp {
        final int status;
        final JsonElement body;
        final byte[] raw;

        Resp(int status, JsonElement body, byte[] raw) {
            this.status = status;
            this.body = body;
            this.raw = raw;
        }
    }

    static Resp ok(JsonElement body) {
        return new Resp(200, body, null);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        Resp resp;
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            // Any API version prefix: "/v1", "/api/v2", "/api"; Google paths start with /maps.
            String path = ex.getRequestURI().getRawPath().replaceFirst("^(?:/api)?(?:/v\\d+)?(?=/|$)", "");
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) segs.add(decode(s, false));
            r.segs = segs.toArray(new String[0]);
            r.path = "/" + String.join("/", segs);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q, r.query);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
            r.body = parseBody(ex);
            synchronized (store) {
                resp = route(r);
            }
        } catch (ApiError e) {
            JsonObject err = new JsonObject();
            err.addProperty("message", e.getMessage());
            err.addProperty("reason_phrase", e.reason);
            for (Map.Entry<String, JsonElement> x : e.extra.entrySet()) err.add(x.getKey(), x.getValue());
            resp = new Resp(e.status, err, null);
            if (e.status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("message", "Internal error: " + e);
            err.addProperty("reason_phrase", "Internal Server Error");
            resp = new Resp(500, err, null);
        }
        byte[] bytes = resp.raw;
        if (bytes != null) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else if (resp.body != null) {
            JsonElement out = resp.body.deepCopy();
            absolutize(out, r.base);
            bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(resp.status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.isEmpty()) return body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ((type != null && type.contains("x-www-form-urlencoded")) || !text.startsWith("{")) {
            Map<String, String> form = new HashMap<>();
            parseForm(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) body.addProperty(e.getKey(), e.getValue());
            return body;
        }
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw bad("Malformed JSON body.");
        }
    }

    private static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(k, decode(v, true));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Seed URLs are relative ("/static/..."); make them absolute for the host the client used. */
    private static void absolutize(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (isStatic(x.getValue())) x.setValue(new JsonPrimitive(base + x.getValue().getAsString()));
                else absolutize(x.getValue(), base);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isStatic(a.get(i))) a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                else absolutize(a.get(i), base);
            }
        }
    }

    private static boolean isStatic(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/");
    }

    // ================================================================ routing

    private static boolean is(Req r, String method, String pattern) {
        if (!r.method.equals(method)) return false;
        String[] p = pattern.substring(1).split("/");
        if (p.length != r.segs.length) return false;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) args.add(r.segs[i]);
            else if (!p[i].equals(r.segs[i])) return false;
        }
        r.args = args.toArray(new String[0]);
        return true;
    }

    private Resp route(Req r) {
        if (r.method.equals("GET") && r.segs.length > 1 && r.segs[0].equals("static")) return new Resp(200, null, png);
        if (is(r, "GET", "/maps/api/place/queryautocomplete/json")) return ok(Geo.autocomplete(store, r.query));
        if (is(r, "GET", "/maps/api/geocode/json")) return ok(Geo.geocode(store, r.query));
        if (is(r, "POST", "/oauth2/token")) return token(r);
        requireToken(r); // everything below needs a valid (anonymous or user) token
        if (is(r, "GET", "/my_client/version")) return appVersion();
        if (is(r, "GET", "/companies")) return companies(r);
        if (r.segs.length >= 2 && r.segs[0].equals("companies")) return company(r, operator(r.segs[1]));
        if (r.segs.length >= 2 && r.segs[0].equals("customers") && r.segs[1].equals("self")) return self(r, requireUser(r));
        if (is(r, "GET", "/resources/airlines")) return ok(page(search(store.airlines, r, "name", "iata"), r, 50));
        if (is(r, "GET", "/resources/airports")) return ok(page(search(store.airports, r, "name", "iata"), r, 20));
        if (is(r, "GET", "/resources/flights/arrival_to/*/*/*/arrival_at/*")) return ok(flight(r, true));
        if (is(r, "GET", "/resources/flights/departure_from/*/*/*/departure_at/*")) return ok(flight(r, false));
        throw notFound("No such endpoint: " + r.method + " " + r.path);
    }

    private Resp company(Req r, JsonObject op) {
        if (is(r, "GET", "/companies/*")) return ok(op.get("info"));
        if (is(r, "GET", "/companies/*/config")) return ok(op.get("config"));
        if (is(r, "GET", "/companies/*/information")) {
            JsonObject o = new JsonObject();
            o.addProperty("company_alias", op.get("id").getAsString());
            o.add("company_name", op.get("name"));
            o.add("logotype", op.get("logotype"));
            return ok(o);
        }
        if (is(r, "GET", "/companies/*/modules")) {
            JsonObject o = new JsonObject();
            o.add("modules", op.get("system_modules"));
            return ok(o);
        }
        if (is(r, "GET", "/companies/*/preferences/system")) return ok(op.get("preferences_system"));
        if (is(r, "GET", "/companies/*/preferences/ui")) return ok(op.get("preferences_ui"));
        if (is(r, "GET", "/companies/*/payment_types")) {
            JsonArray out = new JsonArray(); // a top-level array, unlike the other lists
            boolean onlyActive = "true".equalsIgnoreCase(r.query.get("active"));
            for (JsonElement e : op.getAsJsonArray("payment_types")) {
                if (!onlyActive || e.getAsJsonObject().get("is_active").getAsBoolean()) out.add(e);
            }
            return ok(out);
        }
        if (is(r, "GET", "/companies/*/vehicle_types/*")) return ok(publicCopy(vehicleType(op, intArg(r.arg(1), "vehicle type id"))));
        if (is(r, "GET", "/companies/*/rental_agreements/default")) return ok(single("text", op.get("rental_agreement")));
        if (is(r, "GET", "/companies/*/resources/ores/privacy_policy")) return ok(single("content", op.get("privacy_policy")));
        if (is(r, "POST", "/companies/*/resources/directions")) return ok(directions(r));
        if (is(r, "POST", "/companies/*/rate_lookup")) return ok(rateLookup(r, op));
        if (is(r, "GET", "/companies/*/rate_lookup/results/*")) {
            JsonObject res = store.results.get(intArg(r.arg(1), "result id"));
            if (res == null || !res.get("_alias").getAsString().equals(op.get("id").getAsString())) {
                throw notFound("Rate lookup result " + r.arg(1) + " not found.");
            }
            return ok(publicCopy(res));
        }
        if (is(r, "POST", "/companies/*/bookings")) return new Resp(201, book(r, op, requireUser(r)), null);
        if (is(r, "POST", "/companies/*/customers/sign_up")) return signUp(r, op);
        if (is(r, "POST", "/companies/*/customers/passwords/init_set")) {
            String email = str(r.body, "email");
            JsonObject c = store.customerByEmail(email);
            if (c == null || !memberOf(c, op)) throw notFound("There is no customer account with the email address " + email + ".");
            store.passwordResets.add(c.get("email").getAsString());
            return ok(single("message", new JsonPrimitive("Password reset instructions were sent to " + email + ".")));
        }
        throw notFound("No such endpoint: " + r.method + " " + r.path);
    }

    private Resp self(Req r, JsonObject c) {
        if (is(r, "GET", "/customers/self")) return ok(profile(c));
        if (is(r, "PUT", "/customers/self")) return ok(updateProfile(r, c));
        if (is(r, "PUT", "/customers/self/password")) {
            if (!c.get("password").getAsString().equals(str(r.body, "current_password"))) {
                throw bad("The current password is incorrect.");
            }
            c.addProperty("password", checkPassword(str(r.body, "new_password")));
            return ok(single("message", new JsonPrimitive("Password changed.")));
        }
        if (is(r, "GET", "/customers/self/addresses")) return ok(page(list(c.getAsJsonArray("addresses")), r, 50));
        if (is(r, "POST", "/customers/self/addresses")) {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(store.nextAddress++));
            fillAddress(a, r.body);
            c.getAsJsonArray("addresses").add(a);
            return new Resp(201, a, null);
        }
        if (is(r, "PUT", "/customers/self/addresses/*")) {
            JsonObject a = findById(c.getAsJsonArray("addresses"), r.arg(0), "Address");
            fillAddress(a, r.body);
            return ok(a);
        }
        if (is(r, "DELETE", "/customers/self/addresses/*")) {
            c.getAsJsonArray("addresses").remove(findById(c.getAsJsonArray("addresses"), r.arg(0), "Address"));
            return new Resp(204, null, null);
        }
        if (is(r, "GET", "/customers/self/credit_cards")) return ok(page(list(c.getAsJsonArray("credit_cards")), r, 50));
        if (is(r, "POST", "/customers/self/credit_cards")) return new Resp(201, addCard(r, c), null);
        if (is(r, "DELETE", "/customers/self/credit_cards/*")) {
            c.getAsJsonArray("credit_cards").remove(findById(c.getAsJsonArray("credit_cards"), r.arg(0), "Credit card"));
            return new Resp(204, null, null);
        }
        if (is(r, "GET", "/customers/self/reservations/upcoming")) return ok(reservations(r, c, "upcoming"));
        if (is(r, "GET", "/customers/self/reservations/in_progress")) return ok(reservations(r, c, "in_progress"));
        if (is(r, "GET", "/customers/self/reservations/completed")) return ok(reservations(r, c, "completed"));
        long now = System.currentTimeMillis();
        if (is(r, "GET", "/customers/self/reservations/*")) return ok(Store.render(ownReservation(r, c), now));
        if (is(r, "POST", "/customers/self/reservations/*/cancel")) return ok(cancel(ownReservation(r, c), now));
        if (is(r, "GET", "/customers/self/reservations/*/driver")) {
            JsonObject d = publicCopy(driverOf(ownReservation(r, c)));
            d.remove("start");
            return ok(d);
        }
        if (is(r, "GET", "/customers/self/reservations/*/driver/gps")) {
            JsonObject res = ownReservation(r, c);
            if (Store.state(res, now).equals("reserved")) throw notFound("The driver has not set off yet; no position is known.");
            JsonObject gps = Geo.latLng(Store.driverPosition(res, driverOf(res), now), "latitude", "longitude");
            gps.addProperty("recorded_at", Store.formatTime(now));
            return ok(gps);
        }
        throw notFound("No such endpoint: " + r.method + " " + r.path);
    }

    // ================================================================ auth

    private Resp token(Req r) {
        String grant = str(r.body, "grant_type");
        int customerId;
        // The client_credentials grant is issued without reading any client id or secret from the
        // body or an Authorization header, whereas OAuth 2.0 requires the client to authenticate
        // for this grant.
        if ("client_credentials".equals(grant)) {
            customerId = 0;
        } else if ("password".equals(grant)) {
            JsonObject c = store.customerByEmail(str(r.body, "username"));
            if (c == null || !c.get("password").getAsString().equals(str(r.body, "password"))) {
                throw oauthError("invalid_grant", "Invalid email or password.");
            }
            customerId = c.get("id").getAsInt();
        } else if ("refresh_token".equals(grant)) {
            Integer id = store.refreshTokens.remove(str(r.body, "refresh_token"));
            if (id == null) throw oauthError("invalid_grant", "The refresh token is invalid or has expired.");
            customerId = id;
        } else {
            throw oauthError("unsupported_grant_type", "Unsupported grant_type: " + grant);
        }
        JsonObject o = new JsonObject();
        String access = store.newToken();
        store.accessTokens.put(access, customerId);
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        // This reports a fixed lifetime of 3600 seconds, but access tokens here never lapse by the
        // clock; they stop working only when Store.expireAccessTokens clears them. An OAuth 2.0
        // server treats expires_in as the token's actual lifetime.
        o.addProperty("expires_in", 3600);
        if (customerId != 0) {
            String refresh = store.newToken();
            store.refreshTokens.put(refresh, customerId);
            o.addProperty("refresh_token", refresh);
        }
        o.addProperty("scope", customerId == 0 ? "public" : "public customer");
        return ok(o);
    }

    private static ApiError oauthError(String error, String message) {
        ApiError e = bad(message);
        e.extra.addProperty("error", error);
        e.extra.addProperty("error_description", message);
        return e;
    }

    /** Customer id behind the bearer token (0 = anonymous); 401 for a missing or unknown token. */
    private int requireToken(Req r) {
        Integer id = r.token == null ? null : store.accessTokens.get(r.token);
        if (id == null) throw new ApiError(401, "Unauthorized", r.token == null ? "An access token is required." : "The access token is invalid or has expired.");
        return id;
    }

    private JsonObject requireUser(Req r) {
        int id = requireToken(r);
        JsonObject c = id == 0 ? null : store.customerById(id);
        if (c == null) throw new ApiError(401, "Unauthorized", "This request needs a signed-in customer.");
        return c;
    }

    // ================================================================ operators

    private Resp appVersion() {
        if (store.requiredVersion == null && store.recommendedVersion == null) throw notFound("No version information.");
        JsonObject o = new JsonObject();
        if (store.requiredVersion != null) o.add("required_version", single("version", new JsonPrimitive(store.requiredVersion)));
        if (store.recommendedVersion != null) o.add("recommended_version", single("version", new JsonPrimitive(store.recommendedVersion)));
        return ok(o);
    }

    private Resp companies(Req r) {
        String code = r.query.get("code"), email = r.query.get("customer_account_email");
        if (code != null) {
            for (JsonObject op : store.operators.values()) {
                if (op.get("code").getAsString().equalsIgnoreCase(code.trim())) return ok(companySummary(op));
            }
            throw notFound("No operator with the code " + code + ".");
        }
        if (email == null) throw bad("Give code or customer_account_email.");
        JsonArray items = new JsonArray();
        JsonObject c = store.customerByEmail(email);
        if (c != null) {
            for (JsonElement alias : c.getAsJsonArray("operators")) {
                items.add(companySummary(store.operators.get(alias.getAsString())));
            }
        }
        return ok(single("items", items));
    }

    private static JsonObject companySummary(JsonObject op) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "code", "logotype", "system_modules"}) o.add(k, op.get(k));
        return o;
    }

    private JsonObject operator(String alias) {
        JsonObject op = store.operators.get(alias);
        if (op == null) throw notFound("No operator with the alias " + alias + ".");
        return op;
    }

    private static boolean memberOf(JsonObject customer, JsonObject op) {
        return customer.getAsJsonArray("operators").contains(op.get("id"));
    }

    private static JsonObject vehicleType(JsonObject op, int id) {
        for (JsonElement e : op.getAsJsonArray("vehicle_types")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw notFound("Vehicle type " + id + " not found.");
    }

    // ================================================================ customers

    private static JsonObject profile(JsonObject c) {
        JsonObject p = publicCopy(c);
        for (String k : new String[]{"password", "operators", "addresses", "credit_cards"}) p.remove(k);
        return p;
    }

    private Resp signUp(Req r, JsonObject op) {
        String email = checkEmail(str(r.body, "email"));
        String password = checkPassword(str(r.body, "password"));
        String first = required(r.body, "first_name", "First name"), last = required(r.body, "last_name", "Last name");
        JsonObject c = store.customerByEmail(email);
        if (c != null) {
            if (memberOf(c, op) || !c.get("password").getAsString().equals(password)) {
                throw conflict("An account with the email address " + email + " already exists.");
            }
            c.getAsJsonArray("operators").add(op.get("id")); // same person joins another operator
            return new Resp(201, profile(c), null);
        }
        c = new JsonObject();
        int id = store.nextCustomer++;
        c.addProperty("id", id);
        c.addProperty("number", "C" + id);
        for (String k : new String[]{"prefix", "department", "company", "home_phone", "office_phone", "cellular_phone2", "cellular_phone3"}) {
            c.addProperty(k, "");
        }
        c.addProperty("first_name", first);
        c.addProperty("last_name", last);
        c.addProperty("cellular_phone1", str(r.body, "cellular_phone1") == null ? "" : str(r.body, "cellular_phone1"));
        c.addProperty("email", email);
        c.add("emails", emails(r.body, email));
        c.addProperty("is_active", true);
        c.addProperty("password", password);
        JsonArray ops = new JsonArray();
        ops.add(op.get("id"));
        c.add("operators", ops);
        c.add("addresses", new JsonArray());
        c.add("credit_cards", new JsonArray());
        store.customers.add(c);
        return new Resp(201, profile(c), null);
    }

    private JsonObject updateProfile(Req r, JsonObject c) {
        String email = checkEmail(str(r.body, "email"));
        JsonObject other = store.customerByEmail(email);
        if (other != null && other != c) throw conflict("The email address " + email + " is used by another account.");
        c.addProperty("first_name", required(r.body, "first_name", "First name"));
        c.addProperty("last_name", required(r.body, "last_name", "Last name"));
        if (str(r.body, "cellular_phone1") != null) c.addProperty("cellular_phone1", str(r.body, "cellular_phone1"));
        c.addProperty("email", email);
        c.add("emails", emails(r.body, email));
        return profile(c);
    }

    private static JsonArray emails(JsonObject body, String email) {
        if (body.has("emails") && body.get("emails").isJsonArray() && body.getAsJsonArray("emails").size() > 0) {
            return body.getAsJsonArray("emails");
        }
        JsonObject e = new JsonObject();
        JsonArray types = new JsonArray();
        for (String t : EMAIL_TYPES) types.add(t);
        e.add("type", types);
        e.addProperty("email", email);
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String checkEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("A valid email address is required.");
        return email.trim();
    }

    private static String checkPassword(String password) {
        if (password == null || password.length() < 6) throw bad("The password must have at least 6 characters.");
        return password;
    }

    private static void fillAddress(JsonObject target, JsonObject body) {
        String type = str(body, "type") == null ? "other" : str(body, "type");
        if (!type.matches("home|work|other|airport")) throw bad("The address type must be home, work, other or airport.");
        JsonObject in = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : null;
        double[] at = in == null ? null : point(in);
        String line1 = in == null ? null : str(in, "address_line1");
        if (at == null || line1 == null || line1.trim().isEmpty()) throw bad("An address with address_line1, latitude and longitude is required.");
        JsonObject a = new JsonObject();
        for (String k : new String[]{"name", "address_line1", "address_line2", "city", "postal_code", "state_code", "country_code", "country"}) {
            a.addProperty(k, str(in, k) == null ? "" : str(in, k));
        }
        if (a.get("country").getAsString().isEmpty()) a.add("country", a.get("country_code")); // AddStoredAddress sends no country
        a.addProperty("latitude", at[0]);
        a.addProperty("longitude", at[1]);
        target.addProperty("type", type);
        target.add("address", a);
    }

    private JsonObject addCard(Req r, JsonObject c) {
        String number = str(r.body, "card_number") == null ? "" : str(r.body, "card_number").replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw bad("The card number is not valid.");
        String holder = required(r.body, "card_holder_name", "The card holder name");
        String expires = str(r.body, "expires_at");
        if (expires == null || !expires.matches("\\d{4}-\\d{2}.*")) throw bad("The expiry date is not valid.");
        int year = Integer.parseInt(expires.substring(0, 4)), month = Integer.parseInt(expires.substring(5, 7));
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12) throw bad("The expiry date is not valid.");
        if (year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) throw bad("The card has expired.");
        if (str(r.body, "cvv") == null || !str(r.body, "cvv").matches("\\d{3,4}")) throw bad("The security code is not valid.");
        JsonObject card = new JsonObject();
        card.addProperty("id", store.nextCard++);
        card.addProperty("card_number_first_digit", number.substring(0, 1));
        card.addProperty("card_number_last_digits", number.substring(number.length() - 4));
        card.addProperty("card_network", network(number));
        card.addProperty("card_holder_name", holder);
        card.addProperty("expires_at", expires);
        if (r.body.has("billing_address")) card.add("billing_address", r.body.get("billing_address"));
        c.getAsJsonArray("credit_cards").add(card);
        return card;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String network(String n) {
        int two = Integer.parseInt(n.substring(0, 2)), four = Integer.parseInt(n.substring(0, 4));
        if (n.startsWith("4")) return "visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "master_card";
        if (two == 34 || two == 37) return "american_express";
        // Only the 6011 and 65 prefixes count as Discover here, so cards from Discover's other
        // issued ranges, such as numbers starting 644 to 649, are labelled "other".
        if (four == 6011 || two == 65) return "discover";
        return "other";
    }

    // ================================================================ directions and rates

    private JsonObject directions(Req r) {
        JsonObject origin = r.body.has("origin_waypoint") && r.body.get("origin_waypoint").isJsonObject() ? r.body.getAsJsonObject("origin_waypoint") : null;
        double[] from = origin == null ? null : locationOf(origin);
        if (from == null) throw bad("origin_waypoint.location with latitude and longitude is required.");
        boolean withRoute = !"false".equalsIgnoreCase(r.query.get("include_route"));
        double[] ne = from.clone(), sw = from.clone();
        JsonArray others = new JsonArray();
        double[] prev = from;
        double meters = 0;
        int minutes = 0;
        for (JsonObject w : list(r.body.getAsJsonArray("other_waypoints"))) {
            double[] to = locationOf(w);
            if (to == null) throw bad("Every other_waypoints entry needs location.latitude and location.longitude.");
            double d = Geo.haversine(prev, to);
            int min = (int) Math.ceil(d / Geo.SPEED_M_PER_S / 60);
            others.add(waypoint(to, withRoute ? Geo.encodePolyline(java.util.Arrays.asList(prev, to)) : null, d, min));
            meters += d;
            minutes += min;
            ne = new double[]{Math.max(ne[0], to[0]), Math.max(ne[1], to[1])};
            sw = new double[]{Math.min(sw[0], to[0]), Math.min(sw[1], to[1])};
            prev = to;
        }
        JsonObject dir = new JsonObject();
        JsonObject box = new JsonObject();
        box.add("northeast", Geo.latLng(ne, "latitude", "longitude"));
        box.add("southwest", Geo.latLng(sw, "latitude", "longitude"));
        dir.add("bounding_box", box);
        dir.add("origin_waypoint", waypoint(from, withRoute ? "" : null, 0, 0));
        dir.add("other_waypoints", others);
        dir.addProperty("estimated_distance_in_meters", Math.round(meters));
        dir.addProperty("estimated_duration_in_minutes", minutes);
        return single("origin_direction", dir);
    }

    private static JsonObject waypoint(double[] at, String route, double meters, int minutes) {
        JsonObject w = new JsonObject();
        w.add("location", Geo.latLng(at, "latitude", "longitude"));
        if (route != null) w.addProperty("encoded_route", route);
        w.addProperty("estimated_distance_in_meters", Math.round(meters));
        w.addProperty("estimated_duration_in_minutes", minutes);
        return w;
    }

    private JsonObject rateLookup(Req r, JsonObject op) {
        JsonObject b = r.body;
        Long pickupAt = Store.parseTime(str(b, "scheduled_pickup_at"));
        if (pickupAt == null) throw bad("scheduled_pickup_at (yyyy-MM-ddTHH:mm:ss) is required.");
        JsonObject pickup = objOrEmpty(b, "pickup"), dropoff = objOrEmpty(b, "dropoff");
        long duration = b.has("duration") ? number(str(b, "duration"), "duration") : -1;
        if (b.has("duration") && duration <= 0) throw bad("duration must be a positive number of seconds.");
        List<double[]> path = new ArrayList<>();
        JsonArray stops = new JsonArray();
        if (point(objOrEmpty(pickup, "address")) == null) throw new ApiError(400, "Invalid Pickup", "The pickup location is missing.");
        path.add(point(pickup.getAsJsonObject("address")));
        for (JsonObject s : list(b.getAsJsonArray("stops"))) {
            double[] p = point(objOrEmpty(s, "address"));
            if (p == null) throw bad("Every stop needs a latitude and longitude.");
            path.add(p);
            stops.add(storedShape(s));
        }
        double[] drop = point(objOrEmpty(dropoff, "address"));
        if (drop == null && duration < 0) throw new ApiError(400, "Invalid Dropoff", "The dropoff location is missing.");
        if (drop != null) path.add(drop);
        int percent = 0;
        String promo = str(b, "promotion_code");
        if (promo != null && !promo.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : op.getAsJsonObject("promo_codes").entrySet()) {
                if (e.getKey().equalsIgnoreCase(promo.trim())) percent = e.getValue().getAsInt();
            }
            if (percent == 0) throw new ApiError(400, "Invalid Promotion Code", "The promotion code " + promo + " is not valid.");
        }
        double meters = Geo.length(path);
        long rideSeconds = duration > 0 ? duration : Geo.seconds(meters);
        JsonObject mapping = op.getAsJsonObject("preferences_system").getAsJsonObject("service_type_mapping");
        String service = duration > 0 ? "default_hourly_service_type_id" : isAirport(pickup) ? "default_airport_arrival_service_type_id"
                : isAirport(dropoff) ? "default_airport_departure_service_type_id" : "default_point_to_point_service_type_id";
        int searchId = store.nextSearch++;
        JsonObject search = new JsonObject();
        search.addProperty("search_id", searchId);
        search.add("service_type_id", mapping.get(service));
        JsonArray results = new JsonArray();
        long passengers = b.has("passenger_count") ? number(str(b, "passenger_count"), "passenger_count") : 1;
        for (JsonElement e : op.getAsJsonArray("vehicle_types")) {
            JsonObject vt = e.getAsJsonObject();
            if (vt.get("passenger_capacity").getAsInt() < passengers) continue;
            JsonObject res = new JsonObject();
            res.addProperty("id", store.nextResult++);
            res.addProperty("search_id", searchId);
            res.add("vehicle_type_id", vt.get("id"));
            res.add("vehicle_type_name", vt.get("name"));
            res.add("vehicle_type_description", vt.get("description"));
            res.add("images", vt.get("images"));
            res.add("vehicle_type_images", vt.get("images"));
            res.add("passenger_capacity", vt.get("passenger_capacity"));
            res.add("luggage_capacity", vt.get("luggage_capacity"));
            res.add("currency_code", op.getAsJsonObject("config").getAsJsonObject("main").get("currency_code"));
            res.addProperty("estimated_distance_in_meters", Math.round(meters));
            res.addProperty("estimated_duration_in_minutes", (rideSeconds + 59) / 60);
            JsonArray charges = new JsonArray();
            res.add("charges", charges);
            if (vt.get("rates").isJsonObject()) { // no rates: no total_amount (the app offers a quote)
                res.addProperty("total_amount", price(op, vt.getAsJsonObject("rates"), meters, rideSeconds, duration > 0,
                        stops.size(), isAirport(pickup) || isAirport(dropoff), promo, percent, charges) / 100.0);
            }
            // internal, for GET results/{id} and bookings
            res.addProperty("_alias", op.get("id").getAsString());
            res.addProperty("_scheduled_at", pickupAt);
            res.addProperty("_duration", rideSeconds);
            res.add("_pickup", storedShape(pickup));
            res.add("_dropoff", storedShape(dropoff));
            res.add("_stops", stops);
            res.add("_service_type_id", mapping.get(service));
            JsonArray p = new JsonArray();
            for (double[] x : path) p.add(GSON.toJsonTree(x));
            res.add("_path", p);
            store.results.put(res.get("id").getAsInt(), res);
            results.add(publicCopy(res));
        }
        search.add("results", results);
        return search;
    }

    /** Fills the charges and returns their sum, all in cents so the total matches exactly. */
    private static long price(JsonObject op, JsonObject rates, double meters, long seconds, boolean hourly, int stops,
                              boolean airport, String promo, int percent, JsonArray charges) {
        long total = 0;
        if (hourly) {
            double hours = Math.max(rates.get("minimum_hours").getAsDouble(), seconds / 3600.0);
            total += charge(charges, String.format(Locale.US, "Hourly rate (%.2f h)", hours), hours * rates.get("per_hour").getAsDouble());
        } else {
            total += charge(charges, "Base fare", rates.get("base_fare").getAsDouble());
            total += charge(charges, String.format(Locale.US, "Distance (%.1f km)", meters / 1000), meters / 1000 * rates.get("per_km").getAsDouble());
            total += charge(charges, "Time (" + (seconds + 59) / 60 + " min)", (seconds + 59) / 60 * rates.get("per_minute").getAsDouble());
        }
        if (stops > 0) total += charge(charges, "Stops (" + stops + ")", stops * op.get("stop_fee").getAsDouble());
        if (airport) total += charge(charges, "Airport fee", op.get("airport_fee").getAsDouble());
        if (percent > 0) total += charge(charges, "Promotion " + promo.trim().toUpperCase(Locale.ROOT) + " (-" + percent + "%)", -total * percent / 10000.0);
        return total;
    }

    private static long charge(JsonArray charges, String name, double amount) {
        long cents = Math.round(amount * 100);
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("value", cents / 100.0);
        charges.add(c);
        return cents;
    }

    private static boolean isAirport(JsonObject location) {
        return "airport".equals(str(location, "type"));
    }

    /** A rate-lookup location in the shape the app reads for reservation pickup/dropoff/stops. */
    private static JsonObject storedShape(JsonObject loc) {
        JsonObject in = objOrEmpty(loc, "address"), a = new JsonObject();
        String type = str(loc, "type") == null ? "address" : str(loc, "type");
        String line1 = str(in, "address_line1"), name = str(in, "name");
        if (name == null) name = "poi".equals(type) && line1 != null ? line1 : ""; // a POI's street is its name
        a.addProperty("name", name);
        a.addProperty("address_line1", line1 != null ? line1 : name);
        a.addProperty("address_line2", "");
        for (String k : new String[]{"city", "postal_code", "state_code", "country_code"}) a.addProperty(k, str(in, k) == null ? "" : str(in, k));
        a.add("country", a.get("country_code"));
        double[] p = point(in);
        a.addProperty("latitude", p == null ? 0 : p[0]);
        a.addProperty("longitude", p == null ? 0 : p[1]);
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add("address", a);
        if (loc.has("flight")) out.add("flight", loc.get("flight"));
        return out;
    }

    // ================================================================ bookings and reservations

    private JsonObject book(Req r, JsonObject op, JsonObject c) {
        if (!memberOf(c, op)) throw new ApiError(403, "Forbidden", "You have no customer account with " + op.get("name").getAsString() + ".");
        JsonObject ores = op.getAsJsonObject("preferences_system").getAsJsonObject("ores");
        if (!ores.get("is_create_reservation_allowed").getAsBoolean()) throw new ApiError(403, "Forbidden", "Online booking is disabled.");
        JsonObject res = store.results.get(intArg(str(r.body, "search_result_id"), "search_result_id"));
        if (res == null || !res.get("_alias").getAsString().equals(op.get("id").getAsString())) throw notFound("The rate lookup result was not found.");
        int paymentTypeId = intArg(str(r.body, "payment_type_id"), "payment_type_id");
        JsonObject pt = null;
        for (JsonElement e : op.getAsJsonArray("payment_types")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("id").getAsInt() == paymentTypeId && x.get("is_active").getAsBoolean()
                    && ores.getAsJsonArray("allowed_payment_types").contains(x.get("id"))) pt = x;
        }
        if (pt == null) throw bad("Choose a payment type this operator accepts.");
        String cardId = str(r.body, "credit_card_id");
        if ("credit_card".equals(pt.get("type").getAsString())) {
            if (cardId == null) throw bad("Choose a credit card.");
            findById(c.getAsJsonArray("credit_cards"), cardId, "Credit card");
        }
        int id = store.nextReservation++;
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("confirmation_number", op.get("code").getAsString() + "-" + id);
        v.addProperty("company_alias", op.get("id").getAsString());
        v.addProperty("scheduled_pickup_at", Store.formatTime(res.get("_scheduled_at").getAsLong()));
        v.add("pickup", res.get("_pickup"));
        v.add("dropoff", res.get("_dropoff"));
        v.add("stops", res.get("_stops"));
        v.add("vehicle_type_id", res.get("vehicle_type_id"));
        v.add("vehicle_type_name", res.get("vehicle_type_name"));
        v.add("service_type_id", res.get("_service_type_id"));
        v.add("duration", res.get("_duration"));
        v.add("estimated_distance_in_meters", res.get("estimated_distance_in_meters"));
        JsonObject pay = new JsonObject();
        pay.addProperty("total_amount", res.has("total_amount") ? res.get("total_amount").getAsDouble() : 0);
        pay.addProperty("payment_type_id", paymentTypeId);
        if (cardId != null) pay.addProperty("credit_card_id", intArg(cardId, "credit_card_id"));
        pay.add("currency_code", res.get("currency_code"));
        v.add("payment_info", pay);
        v.add("charges", res.get("charges"));
        JsonObject misc = objOrEmpty(r.body, "misc_info");
        v.addProperty("notes", str(misc, "customer_notes") == null ? "" : str(misc, "customer_notes"));
        v.add("passengers", r.body.has("passengers") ? r.body.get("passengers") : new JsonArray());
        long now = System.currentTimeMillis();
        v.addProperty("created_at", Store.formatTime(now));
        v.addProperty("_customer_id", c.get("id").getAsInt());
        v.addProperty("_scheduled_at", res.get("_scheduled_at").getAsLong());
        v.addProperty("_created_at", now);
        v.addProperty("_cancelled", false);
        v.addProperty("_driver", id % op.getAsJsonArray("drivers").size());
        v.add("_path", res.get("_path"));
        store.reservations.add(v);
        return Store.render(v, now);
    }

    private JsonObject reservations(Req r, JsonObject c, String bucket) {
        long now = System.currentTimeMillis();
        Long from = timeParam(r, "from"), to = timeParam(r, "to");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : store.reservations) {
            long s = v.get("_scheduled_at").getAsLong();
            if (v.get("_customer_id").getAsInt() == c.get("id").getAsInt() && bucket.equals(Store.bucket(v, now))
                    && (from == null || s >= from) && (to == null || s <= to)) hits.add(v);
        }
        Collections.sort(hits, Comparator.comparingLong(v -> v.get("_scheduled_at").getAsLong()));
        String order = r.query.get("sort_order");
        if ("desc".equalsIgnoreCase(order) || (order == null && bucket.equals("completed"))) Collections.reverse(hits);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : hits) out.add(Store.render(v, now));
        return page(out, r, 20);
    }

    private static Long timeParam(Req r, String key) {
        String v = r.query.get(key);
        if (v == null || v.isEmpty()) return null;
        Long t = Store.parseTime(v);
        if (t == null) throw bad(key + " must look like yyyy-MM-ddTHH:mm:ss.");
        return t;
    }

    private JsonObject ownReservation(Req r, JsonObject c) {
        JsonObject v = store.reservationById(intArg(r.arg(0), "reservation id"));
        if (v == null || v.get("_customer_id").getAsInt() != c.get("id").getAsInt()) throw notFound("Reservation " + r.arg(0) + " not found.");
        return v;
    }

    private JsonObject cancel(JsonObject v, long now) {
        JsonObject op = operator(v.get("company_alias").getAsString());
        JsonObject ores = op.getAsJsonObject("preferences_system").getAsJsonObject("ores");
        String bucket = Store.bucket(v, now);
        if (bucket == null) throw conflict("The reservation is already cancelled.");
        if (!bucket.equals("upcoming")) throw conflict("The ride has already started and can no longer be cancelled.");
        if (!ores.get("is_cancel_and_modify_reservation_allowed").getAsBoolean()) {
            throw new ApiError(403, "Forbidden", op.get("name").getAsString() + " does not allow cancelling online.");
        }
        long upTo = ores.get("cancel_and_modify_reservation_allowed_up_to").getAsLong();
        if (now + upTo * 1000 > v.get("_scheduled_at").getAsLong()) {
            throw conflict("Reservations can only be cancelled up to " + upTo / 60 + " minutes before pickup.");
        }
        v.addProperty("_cancelled", true);
        v.addProperty("cancelled_at", Store.formatTime(now));
        return Store.render(v, now);
    }

    private JsonObject driverOf(JsonObject v) {
        if (v.get("_cancelled").getAsBoolean()) throw notFound("No driver is assigned to a cancelled reservation.");
        return operator(v.get("company_alias").getAsString()).getAsJsonArray("drivers").get(v.get("_driver").getAsInt()).getAsJsonObject();
    }

    // ================================================================ airlines, airports, flights

    private static List<JsonObject> search(JsonArray all, Req r, String... keys) {
        String q = r.query.get("search_for") == null ? "" : r.query.get("search_for").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(all)) {
            boolean hit = q.isEmpty();
            for (String k : keys) hit |= o.get(k).getAsString().toLowerCase(Locale.ROOT).contains(q);
            if (hit) out.add(o);
        }
        return out;
    }

    private JsonObject flight(Req r, boolean arrival) {
        String airport = r.arg(0), airline = r.arg(1), number = r.arg(2).replaceFirst("(?i)^" + java.util.regex.Pattern.quote(airline), "").replaceFirst("^0+(?=\\d)", "");
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        df.setLenient(false);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(df.parse(r.arg(3)));
        } catch (java.text.ParseException e) {
            throw bad("The date must look like yyyy-MM-dd.");
        }
        for (JsonObject f : list(store.flights)) {
            if (f.get("airline_code").getAsString().equalsIgnoreCase(airline) && f.get("flight_number").getAsString().equals(number)
                    && f.get(arrival ? "arrival_airport_code" : "departure_airport_code").getAsString().equalsIgnoreCase(airport)) {
                int offset = f.get("arrival_day_offset").getAsInt();
                Calendar dep = (Calendar) day.clone();
                if (arrival) dep.add(Calendar.DAY_OF_MONTH, -offset);
                Calendar arr = (Calendar) dep.clone();
                arr.add(Calendar.DAY_OF_MONTH, offset);
                JsonObject out = publicCopy(f);
                out.remove("departure_time");
                out.remove("arrival_time");
                out.remove("arrival_day_offset");
                out.addProperty("scheduled_departure_at", df.format(dep.getTime()) + "T" + f.get("departure_time").getAsString() + ":00");
                out.addProperty("scheduled_arrival_at", df.format(arr.getTime()) + "T" + f.get("arrival_time").getAsString() + ":00");
                for (JsonObject a : list(store.airlines)) {
                    if (a.get("iata").getAsString().equalsIgnoreCase(airline)) out.add("airline_name", a.get("name"));
                }
                return out;
            }
        }
        throw notFound("No " + (arrival ? "arrival at " : "departure from ") + airport + " of flight " + airline + " " + r.arg(2) + " on " + r.arg(3) + ".");
    }

    // ================================================================ small JSON helpers

    private static JsonObject page(List<JsonObject> all, Req r, int defaultSize) {
        int index = r.query.containsKey("page_index") ? intArg(r.query.get("page_index"), "page_index") : 1;
        int size = r.query.containsKey("page_size") ? intArg(r.query.get("page_size"), "page_size") : defaultSize;
        if (index < 1 || size < 1) throw bad("page_index and page_size start at 1.");
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) items.add(all.get(i));
        JsonObject o = single("items", items);
        o.addProperty("page_index", index);
        o.addProperty("page_size", size);
        o.addProperty("total_count", all.size());
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject findById(JsonArray a, String id, String what) {
        for (JsonObject o : list(a)) if (o.get("id").getAsString().equals(id)) return o;
        throw notFound(what + " " + id + " not found.");
    }

    static JsonObject publicCopy(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject objOrEmpty(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key, String label) {
        String v = str(o, key);
        if (v == null || v.trim().isEmpty()) throw bad(label + " is required.");
        return v.trim();
    }

    private static int intArg(String s, String what) {
        return (int) number(s, what);
    }

    private static long number(String s, String what) {
        try {
            return (long) Double.parseDouble(s == null ? "" : s.trim()); // also "7200.0"
        } catch (NumberFormatException e) {
            throw bad(what + " must be a number.");
        }
    }

    /** latitude/longitude of an object, numbers or numeric strings; null if missing or 0,0. */
    private static double[] point(JsonObject o) {
        try {
            double lat = Double.parseDouble(str(o, "latitude")), lng = Double.parseDouble(str(o, "longitude"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private static double[] locationOf(JsonObject waypoint) {
        return point(objOrEmpty(waypoint, "location"));
    }
}
