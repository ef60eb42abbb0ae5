package com.jalvator.laca.networking.config;

/**
 * Credentials sent to the Google web services (place autocomplete, geocode).
 */
public class GoogleKeys {
    public static String clientKey = "laca-client-key";
    public static String channel = "laca-android";
}
