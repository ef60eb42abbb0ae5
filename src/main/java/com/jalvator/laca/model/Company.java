/*
 * Serializable company reference with an id, a name and a logo URL, all read from JSON.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

public class Company implements Serializable {

    public String id;
    public String name;

    public String logoImageUrl;

    public static Company init(JsonObject companyObject) {
        Company company = new Company();

        company.id = asStringValue(getProperty(companyObject, "id"));
        company.name = asStringValue(getProperty(companyObject, "name"));
        // Read with a null fallback, so a company with a missing or unreadable logotype can keep
        // logoImageUrl null.
        company.logoImageUrl = asString(getProperty(companyObject, "logotype"), null);

        return company;
    }
}
