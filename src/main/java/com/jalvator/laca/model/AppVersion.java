package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class AppVersion {

    public String required;
    public String recommended;

    public static AppVersion init(JsonObject jsonObject) {
        AppVersion appVersion = new AppVersion();

        JsonObject requiredObject = asJsonObject(getProperty(jsonObject, "required_version"));
        if (requiredObject != null) {
            appVersion.required = asString(getProperty(requiredObject, "version"), "0.0.0.0");
        }
        // Covers both a missing required_version object and a null result from asString, so
        // required is never null after init.
        if (appVersion.required == null) {
            appVersion.required = "0.0.0.0";
        }

        JsonObject recommendedObject = asJsonObject(getProperty(jsonObject, "recommended_version"));
        if (recommendedObject != null) {
            appVersion.recommended = asString(getProperty(recommendedObject, "version"), "0.0.0.0");
        }
        if (appVersion.recommended == null) {
            appVersion.recommended = "0.0.0.0";
        }

        return appVersion;
    }

    public static AppVersion init () {
        AppVersion appVersion = new AppVersion();

        appVersion.required = "0.0.0.0";
        appVersion.recommended = "0.0.0.0";

        return appVersion;
    }
}
