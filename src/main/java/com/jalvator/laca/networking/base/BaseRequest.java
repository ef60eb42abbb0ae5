/*
 * execute() builds the URL and body on the caller's thread and captures the auth data, then hands
 * the work to a shared thread pool. send() does the blocking HTTP exchange there and posts the
 * outcome back to the main thread, where dispatch() routes it. A 401 on an authorized request
 * triggers at most one token refresh per request object; 2xx goes to one of the two success()
 * overloads by JSON shape, and every other status goes to failure(). An IOException skips dispatch
 * and fires a network failure event instead. Subclasses choose the path and may override params(),
 * headers, base URL, version and the result callbacks.
 */
package com.jalvator.laca.networking.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.networking.AuthRefresh;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP call to baseUrl() + apiVersion() + path(). The I/O runs on a background thread; success()
 * and failure() run on the main thread, whatever thread execute() was called from.
 */
public abstract class BaseRequest {
    /**
     * One cached pool shared by every request: each concurrent call gets its own thread and idle
     * threads are reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final String method;
    private final boolean paramsInQuery;
    /** A 401 is answered by one token refresh, which replays this request. */
    private boolean refreshed;

    protected BaseRequest(String method, boolean paramsInQuery) {
        this.method = method;
        this.paramsInQuery = paramsInQuery;
    }

    protected abstract String path();

    protected HashMap<String, Object> params() {
        return null;
    }

    protected boolean includeAuthHeaders() {
        return true;
    }

    protected String baseUrl() {
        return SettingsUtils.getServerUrl();
    }

    protected String apiVersion() {
        return "/v2";
    }

    protected void success(int statusCode, JsonObject response) {
    }

    protected void success(int statusCode, JsonArray response) {
    }

    protected void failure(int statusCode, JsonObject response) {
        NetworkingEvents.apiFailure.fire(extractErrorMessage(response));
    }

    /**
     * The server's message, else its reason phrase, else "".
     */
    protected String extractErrorMessage(JsonObject response) {
        // Example: {"message":"x"} gives "x"; {"reason_phrase":"Not Found"} gives "Not Found";
        // neither field gives "".
        String message = JsonService.asString(JsonService.getProperty(response, "message"), null);
        return message != null ? message : JsonService.asString(JsonService.getProperty(response, "reason_phrase"), "");
    }

    public void execute() {
        // params() and the auth data are read at each call to execute(), not when the request is
        // sent.
        HashMap<String, Object> params = params();
        String url = baseUrl() + apiVersion() + path();
        String body = null;
        if (paramsInQuery) {
            // Example: a path "/rides?x=1" with params {a=b} becomes "/rides?x=1&a=b"; without a
            // "?" it becomes "/rides?a=b".
            url += query(params, url.contains("?") ? "&" : "?");
        } else {
            // Null params become an empty map, so a body-carrying request always has a non-null
            // body and always writes one.
            body = JsonService.fromMap(params == null ? new HashMap<String, Object>() : params);
        }
        // With includeAuthHeaders() false no Authorization header goes out, and a 401 is not
        // treated as a refresh case in dispatch.
        final AuthData authData = includeAuthHeaders() ? AuthUtils.getInstance().getAuthData() : null;
        final String requestUrl = url;
        final String requestBody = body;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(requestUrl, requestBody, authData);
            }
        });
    }

    private void send(String url, String body, AuthData authData) {
        final int status;
        final String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (authData != null) {
                connection.setRequestProperty("Authorization", "Bearer " + authData.accessToken);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            // Statuses from 400 up are read from the error stream, which can be null; a missing
            // stream yields an empty response.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : read(in);
            connection.disconnect();
        } catch (final IOException e) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    NetworkingEvents.networkFailure.fire(String.valueOf(e.getMessage()));
                }
            });
            return;
        }
        final boolean authorized = authData != null;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(status, response, authorized);
            }
        });
    }

    private void dispatch(int status, String response, boolean authorized) {
        // refreshed is set before the refresh starts, so a second 401 for this request object goes
        // to failure(); dispatch runs only on the main thread, so the flag needs no locking.
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED && authorized && !refreshed) {
            refreshed = true;
            new AuthRefresh(this).execute();
            return;
        }
        JsonElement json = JsonService.parseJson(response);
        if (status >= 200 && status < 300) {
            // Only a top-level JSON array goes to the array overload; anything else, including an
            // empty or unparsable body, goes through asJsonObject to the object overload.
            if (json != null && json.isJsonArray()) {
                success(status, json.getAsJsonArray());
            } else {
                success(status, JsonService.asJsonObject(json));
            }
        } else {
            // Every status outside 200 to 299 other than the refresh case, including any 1xx or
            // 3xx that reaches here, counts as a failure.
            failure(status, JsonService.asJsonObject(json));
        }
    }

    private static String query(HashMap<String, Object> params, String separator) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Example: {q="a b"} with "?" gives "?q=a+b"; a null value gives "q="; pairs
                // follow HashMap order, which is unspecified.
                query.append(query.length() == 0 ? separator : "&")
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue().toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrap only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads the whole stream into memory in 8192-byte chunks, then decodes it as UTF-8.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static void onMainThread(Runnable runnable) {
        // Posting always defers the runnable to a later pass of the main loop, even when called
        // from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
