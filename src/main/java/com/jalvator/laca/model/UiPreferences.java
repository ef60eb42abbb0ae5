/*
 * Parses interface preferences: three booleans from the nested "ores" object, and a logo URL plus
 * four colour strings from "ores_mobile". Colours stay as text until they are asked for. Each
 * named getter parses its colour once with Color.parseColor and caches the int in a matching
 * Integer field. getColor maps a colour resource id to the same strings but parses on every call.
 */
package com.jalvator.laca.model;

import android.graphics.Color;
import android.support.annotation.ColorRes;

import com.google.gson.JsonObject;
import com.jalvator.laca.R;

import static com.jalvator.laca.util.JsonService.*;

public class UiPreferences {

    public boolean isBookingCreationEnabledIfRatesNotFound;
    public boolean isQuoteCreationEnabledIfRatesNotFound;
    public boolean isAirportPickupOptionsVisible;

    public String logoUrl;
    public String backgroundColor;
    public String themeColor;
    public String attentionColor;
    public String textColor;

    /**
     * A null value means the colour is not yet parsed. Each field is set on the first call of its
     * getter and never reset, so changing the matching string afterwards does not change the
     * cached value.
     */
    private Integer backgroundColorInt;
    private Integer themeColorInt;
    private Integer attentionColorInt;
    private Integer textColorInt;

    /**
     * Only the four resource ids listed are served from the preference strings, and any other id
     * gives Color.MAGENTA. Color.parseColor accepts forms such as #RRGGBB and throws
     * IllegalArgumentException on text it cannot read.
     */
    public int getColor(@ColorRes int colorId) {
        switch (colorId) {
            case R.color.background_color:
                return Color.parseColor(backgroundColor);
            case R.color.theme_color:
                return Color.parseColor(themeColor);
            case R.color.attention_color:
                return Color.parseColor(attentionColor);
            case R.color.text_color:
                return Color.parseColor(textColor);
        }
        return Color.MAGENTA;
    }

    public int getBackgroundColor() {
        if (backgroundColorInt == null) {
            backgroundColorInt = Color.parseColor(backgroundColor);
        }
        // The Integer is unboxed here. A first call on "#FF0000", for example, stores 0xFFFF0000,
        // and later calls return it without parsing again.
        return backgroundColorInt;
    }

    public int getThemeColor() {
        if (themeColorInt == null) {
            themeColorInt = Color.parseColor(themeColor);
        }
        return themeColorInt;
    }

    public int getTextColor() {
        if (textColorInt == null) {
            textColorInt = Color.parseColor(textColor);
        }
        return textColorInt;
    }

    public int getAttentionColor() {
        if (attentionColorInt == null) {
            attentionColorInt = Color.parseColor(attentionColor);
        }
        return attentionColorInt;
    }

    public static UiPreferences init(JsonObject preferencesResponse) {
        UiPreferences prefs = new UiPreferences();
        JsonObject ores = asJsonObject(getProperty(preferencesResponse, "ores"));
        // Without "ores", the three flags stay false.
        if (ores != null) {
            prefs.isBookingCreationEnabledIfRatesNotFound = asBooleanValue(getProperty(ores, "is_booking_creation_enabled_if_rates_not_found"));
            prefs.isQuoteCreationEnabledIfRatesNotFound = asBooleanValue(getProperty(ores, "is_quote_creation_enabled_if_rates_not_found"));
            prefs.isAirportPickupOptionsVisible = asBooleanValue(getProperty(ores, "is_airport_pickup_options_visible"));
        }
        // "ores_mobile" is read whether or not "ores" exists. Without it, all colours stay null and
        // the colour getters throw.
        JsonObject oresMobile = asJsonObject(getProperty(preferencesResponse, "ores_mobile"));
        if (oresMobile != null) {
            prefs.logoUrl = asStringValue(getProperty(oresMobile, "logotype"));
            prefs.backgroundColor = asStringValue(getProperty(oresMobile, "background_color"));
            prefs.themeColor = asStringValue(getProperty(oresMobile, "theme_color"));
            prefs.attentionColor = asStringValue(getProperty(oresMobile, "attention_color"));
            prefs.textColor = asStringValue(getProperty(oresMobile, "text_color"));
        }
        return prefs;
    }
}
