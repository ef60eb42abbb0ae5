/*
 * Holds app-wide session state in public static fields that any code may read or overwrite, and
 * offers getters for the profile's contact fields. Each getter returns an empty string when either
 * the profile or the field is null, so callers such as the booking request can use the value
 * without their own checks.
 */
package com.jalvator.laca.model.locator;

import com.jalvator.laca.model.CompanyConfig;
import com.jalvator.laca.model.CompanyInfo;
import com.jalvator.laca.model.Profile;
import com.jalvator.laca.model.SystemPreferences;
import com.jalvator.laca.model.UiPreferences;

public class Data {
    public static String username;
    public static UiPreferences uiPreferences;
    public static SystemPreferences systemPreferences;
    public static Profile profile;
    public static CompanyConfig companyConfig;
    public static CompanyInfo companyInfo;

    public static String getProfileFirstName() {
        return profile != null && profile.firstName != null ? profile.firstName : "";
    }

    public static String getProfileLastName() {
        return profile != null && profile.lastName != null ? profile.lastName : "";
    }

    public static String getProfilePhone() {
        // getPhone() is called only when a profile exists, but its result may still be null, so a
        // second check follows.
        String phone = profile != null ? profile.getPhone() : null;
        return phone != null ? phone : "";
    }

    public static String getEmail() {
        return profile != null && profile.email != null ? profile.email : "";
    }
}
