/*
 * Reads company settings from two nested JSON objects: the currency code from "main", and the
 * curbside and inside airport pickup option labels from "reservation".
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class CompanyConfig {

    public String currencyCode;

    public String curbsidePickupOptionLabel;
    public String insidePickupOptionLabel;

    public static CompanyConfig init (JsonObject companyConfigObject) {

        CompanyConfig companyConfig = new CompanyConfig();

        JsonObject mainObject = asJsonObject(getProperty(companyConfigObject, "main"));
        JsonObject reservationObject = asJsonObject(getProperty(companyConfigObject,"reservation"));

        // The two sections are read independently. When either one is absent, its fields stay null
        // while the other section is still read.
        if (mainObject != null) {
            companyConfig.currencyCode = asString(getProperty(mainObject, "currency_code"), null);
        }

        if (reservationObject != null) {
            companyConfig.curbsidePickupOptionLabel = asString(
                    getProperty(reservationObject, "airport_curbside_pickup_option_label"), null);
            companyConfig.insidePickupOptionLabel = asString(
                    getProperty(reservationObject, "airport_inside_pickup_option_label"), null);
        }

        return companyConfig;
    }
}
