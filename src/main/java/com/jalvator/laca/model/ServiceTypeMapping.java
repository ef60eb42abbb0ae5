/*
 * Holds the default service type ids for hourly, airport departure, airport arrival and
 * point-to-point trips. Each id is read from its own key of the "service_type_mapping" object that
 * SystemPreferences passes in.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class ServiceTypeMapping {

    public int defaultHourlyServiceTypeId;
    public int defaultAirportDepartureServiceTypeId;
    public int defaultAirportArrivalServiceTypeId;
    public int defaultPointToPointServiceTypeId;

    /**
     * Each field is filled on its own, and no check ties the four ids together or requires them to
     * differ.
     */
    public static ServiceTypeMapping init(JsonObject serviceTypeMapping) {
        ServiceTypeMapping mapping = new ServiceTypeMapping();
        mapping.defaultHourlyServiceTypeId = asIntValue(getProperty(serviceTypeMapping, "default_hourly_service_type_id"));
        mapping.defaultAirportDepartureServiceTypeId = asIntValue(getProperty(serviceTypeMapping, "default_airport_departure_service_type_id"));
        mapping.defaultAirportArrivalServiceTypeId = asIntValue(getProperty(serviceTypeMapping, "default_airport_arrival_service_type_id"));
        mapping.defaultPointToPointServiceTypeId = asIntValue(getProperty(serviceTypeMapping, "default_point_to_point_service_type_id"));
        return mapping;
    }
}
