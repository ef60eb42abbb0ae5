/*
 * Builds a contact profile from a JSON response and picks one phone number to show. init copies
 * the flat string fields, takes an email from the "emails" array or from the top-level "email"
 * key, and hands the whole response to StoredAddress.init. getPhone reads the stored phone fields
 * in a fixed priority order through App.formatPhoneNumber.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.App;

import static com.jalvator.laca.util.JsonService.*;

public class Profile {

    public int id;
    public String number;
    public String prefix;
    public String firstName;
    public String lastName;
    public String department;
    public String company;

    public String homePhone;
    public String officePhone;
    public String cellularPhone1;
    public String cellularPhone2;
    public String cellularPhone3;
    public String email;

    public Integer defaultPaymentTypeId;
    public Integer defaultCreditCardId;

    public StoredAddress address;

    /**
     * Tries the three cellular numbers first, then home, then office, and returns the first whose
     * formatted text is non-null and non-empty. For example, if cellularPhone1 formats to an empty
     * string and homePhone to a non-empty one, the home number is returned even when officePhone
     * is also set. Returns null when no field qualifies.
     */
    public String getPhone() {
        String phone = App.formatPhoneNumber(cellularPhone1);
        if (phone != null && phone.length() > 0) {
            return phone;
        }
        phone = App.formatPhoneNumber(cellularPhone2);
        if (phone != null && phone.length() > 0) {
            return phone;
        }
        phone = App.formatPhoneNumber(cellularPhone3);
        if (phone != null && phone.length() > 0) {
            return phone;
        }
        phone = App.formatPhoneNumber(homePhone);
        if (phone != null && phone.length() > 0) {
            return phone;
        }
        phone = App.formatPhoneNumber(officePhone);
        if (phone != null && phone.length() > 0) {
            return phone;
        }
        return null;
    }

    public static Profile init(JsonObject response) {
        Profile profile = new Profile();
        // asInt is given -1 here, while the other numeric fields use asIntValue.
        profile.id = asInt(getProperty(response, "id"), -1);
        profile.number = asStringValue(getProperty(response, "number"));
        profile.prefix = asStringValue(getProperty(response, "prefix"));
        profile.firstName = asStringValue(getProperty(response, "first_name"));
        profile.lastName = asStringValue(getProperty(response, "last_name"));
        profile.department = asStringValue(getProperty(response, "department"));
        profile.company = asStringValue(getProperty(response, "company"));

        profile.homePhone = asStringValue(getProperty(response, "home_phone"));
        profile.officePhone = asStringValue(getProperty(response, "office_phone"));
        profile.cellularPhone1 = asStringValue(getProperty(response, "cellular_phone1"));
        profile.cellularPhone2 = asStringValue(getProperty(response, "cellular_phone2"));
        profile.cellularPhone3 = asStringValue(getProperty(response, "cellular_phone3"));

        profile.defaultPaymentTypeId = asIntValue(getProperty(response, "default_payment_type_id"));
        profile.defaultCreditCardId = asIntValue(getProperty(response, "default_credit_card_id"));

        // When the "emails" array exists, the top-level "email" key is never read, so an array
        // holding only empty entries leaves email null. The loop stops at the first non-empty
        // entry.
        JsonArray emails = asJsonArray(getProperty(response, "emails"));
        if (emails != null) {
            int count = emails.size();
            for (int i = 0; i < count; i++) {
                JsonObject obj = asJsonObject(emails.get(i));
                String email = asString(getProperty(obj, "email"), null);
                if (email != null && !email.isEmpty()) {
                    profile.email = email;
                    break;
                }
            }
        } else {
            profile.email = asStringValue(getProperty(response, "email"));
        }

        // The whole response goes to StoredAddress.init, not a nested object, and that method
        // looks for its own "type", "id" and "address" keys in it.
        profile.address = StoredAddress.init(asJsonObject(response));
        return profile;
    }
}
