/*
 * Turns a reservation JSON response into a Serializable model and answers questions about its trip
 * state. init reads the top-level fields and the nested "payment_info" object, builds the pickup,
 * dropoff and stop addresses through StoredAddress.init, and builds the charges through
 * Charge.init. It also keeps the whole response converted by toMap, so asMap can hand back the raw
 * data. The state predicates all compare reservationState, which comes from the "state" key.
 */
package com.jalvator.laca.model;

import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.JsonService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import static com.jalvator.laca.util.JsonService.*;

public class Reservation implements Serializable {

    /**
     * Filled by init from the full response, and asMap returns this same reference.
     */
    private Map<String, Object> originalMap;

    public int id;
    public double totalAmount;
    public StoredAddress pickupAddress;
    public StoredAddress dropoffAddress;
    public Date pickupTime;
    public long duration;
    public String confirmationNumber;
    public ArrayList<Charge> charges;
    public String note;

    public int vehicleTypeId;
    public int serviceTypeId;

    public StoredAddress[] stops;

    public String statusCode;
    public String reservationState;

    public int paymentTypeId;

    public LatLng getPickupLatLng() {
        if (pickupAddress != null) {
            return new LatLng(pickupAddress.latitude, pickupAddress.longitude);
        }
        return null;
    }

    public LatLng getDropoffLatLng() {
        if (dropoffAddress != null) {
            return new LatLng(dropoffAddress.latitude, dropoffAddress.longitude);
        }
        return null;
    }

    public boolean isPickup() {
        return reservationState.equals("driver_is_on_the_way");
    }

    public boolean isOnLocation() {
        return reservationState.equals("driver_is_at_pickup");
    }

    public boolean isDropoff() {
        return reservationState.equals("driving_passenger");
    }

    /**
     * True for any of the three states between dispatch and drop-off: driver on the way, driver at
     * pickup, or driving the passenger. The closing state checked by isDone is not included.
     */
    public boolean isInProgressState() {
        return isPickup() || isOnLocation() || isDropoff();
    }

    public boolean isDone() {
        return reservationState.equals("driver_is_closing_job");
    }

    public static Reservation init(JsonObject response) {
        Reservation reservation = new Reservation();
        reservation.originalMap = toMap(response);
        reservation.id = asIntValue(getProperty(response, "id"));

        JsonObject paymentInfo = asJsonObject(getProperty(response, "payment_info"));
        // Without "payment_info", totalAmount and paymentTypeId keep the Java defaults 0.0 and 0.
        if (paymentInfo != null) {
            reservation.totalAmount = asDoubleValue(getProperty(paymentInfo, "total_amount"));
            reservation.paymentTypeId = asIntValue(getProperty(paymentInfo, "payment_type_id"));
        }

        reservation.statusCode = asStringValue(getProperty(response, "status_code"));
        reservation.reservationState = asStringValue(getProperty(response, "state"));

        reservation.pickupAddress = StoredAddress.init(asJsonObject(getProperty(response, "pickup")));
        reservation.dropoffAddress = StoredAddress.init(asJsonObject(getProperty(response, "dropoff")));
        JsonArray stops = asJsonArray(getProperty(response, "stops"));
        // The array length is 0 when "stops" is absent, so the loop below only indexes stops when
        // it is non-null.
        reservation.stops = new StoredAddress[stops != null ? stops.size() : 0];
        for (int i = 0; i < reservation.stops.length; i++) {
            reservation.stops[i] = StoredAddress.init(asJsonObject(stops.get(i)));
        }
        reservation.confirmationNumber = asStringValue(getProperty(response, "confirmation_number"));
        reservation.vehicleTypeId = asIntValue(getProperty(response, "vehicle_type_id"));
        reservation.note = asStringValue(getProperty(response, "notes"));
        // Only the first 19 characters of "scheduled_pickup_at" are passed to the parser.
        reservation.pickupTime = DateUtil.Parse.parseServerTime(asStringValue(getProperty(response, "scheduled_pickup_at")).substring(0, 19));
        // asLong is given -1 for duration.
        reservation.duration = asLong(getProperty(response, "duration"), -1);

        JsonArray charges = asJsonArray(getProperty(response, "charges"));
        // charges is always a list, and it stays empty when the response has no "charges" array.
        reservation.charges = new ArrayList<Charge>();
        if (charges != null) {
            for (int i = 0; i < charges.size(); i++) {
                reservation.charges.add(Charge.init(JsonService.asJsonObject(charges.get(i))));
            }
        }

        reservation.serviceTypeId = JsonService.asIntValue(JsonService.getProperty(response, "service_type_id"));
        return reservation;
    }

    /**
     * Returns the response as it was converted at parse time, not a map rebuilt from the public
     * fields, so later changes to those fields do not show here.
     */
    public Map<String, Object> asMap() {
        return originalMap;
    }
}
