/*
 * Bundles two nested preference objects from one response: "ores" goes to Ores.init and
 * "service_type_mapping" goes to ServiceTypeMapping.init, each receiving whatever asJsonObject
 * returns for its key.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class SystemPreferences {

    public Ores ores;
    public ServiceTypeMapping serviceTypeMapping;

    public static SystemPreferences init(JsonObject response) {
        SystemPreferences sp = new SystemPreferences();
        sp.ores = Ores.init(asJsonObject(getProperty(response, "ores")));
        sp.serviceTypeMapping = ServiceTypeMapping.init(asJsonObject(getProperty(response, "service_type_mapping")));
        return sp;
    }
}
