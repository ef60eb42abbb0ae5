/*
 * Flat record of a company's identity, postal address, phone numbers, email addresses and web
 * links, built by init from snake_case properties of a single JSON object.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class CompanyInfo {

    /**
     * id and parentId are read as ints, and every other field is read as a string.
     */
    public int id;
    public int parentId;
    public String companyAlias;
    public String name;

    public String countryCode;
    public String stateCode;
    public String postalCode;
    public String city;
    public String addressLine1;
    public String addressLine2;

    public String phone1;
    public String phone2;

    public String generalEmail;
    public String reservationEmail;
    public String billingEmail;
    public String quoteEmail;

    public String websiteUrl;
    /**
     * Read from logo_image_url. Company, by contrast, reads its logo URL from "logotype" with a
     * null fallback.
     */
    public String logoImageUrl;

    /**
     * Every property is read from the top level of companyObject, with no nested lookup, unlike
     * Airport or CompanyConfig.
     */
    public static CompanyInfo init(JsonObject companyObject) {
        CompanyInfo ci = new CompanyInfo();

        ci.id = asIntValue(getProperty(companyObject, "id"));
        ci.parentId = asIntValue(getProperty(companyObject, "parent_id"));
        ci.companyAlias = asStringValue(getProperty(companyObject, "company_alias"));
        ci.name = asStringValue(getProperty(companyObject, "name"));

        ci.countryCode = asStringValue(getProperty(companyObject, "country_code"));
        ci.stateCode = asStringValue(getProperty(companyObject, "state_code"));
        ci.postalCode = asStringValue(getProperty(companyObject, "postal_code"));
        ci.city = asStringValue(getProperty(companyObject, "city"));
        ci.addressLine1 = asStringValue(getProperty(companyObject, "address_line1"));
        ci.addressLine2 = asStringValue(getProperty(companyObject, "address_line2"));

        ci.phone1 = asStringValue(getProperty(companyObject, "phone1"));
        ci.phone2 = asStringValue(getProperty(companyObject, "phone2"));

        ci.generalEmail = asStringValue(getProperty(companyObject, "general_email"));
        ci.reservationEmail = asStringValue(getProperty(companyObject, "reservation_email"));
        ci.billingEmail = asStringValue(getProperty(companyObject, "billing_email"));
        ci.quoteEmail = asStringValue(getProperty(companyObject, "quote_email"));

        ci.websiteUrl = asStringValue(getProperty(companyObject, "website_url"));
        ci.logoImageUrl = asStringValue(getProperty(companyObject, "logo_image_url"));

        return ci;
    }
}
