/*
 * Reads reservation permissions from JSON. They cover whether a billing address is required,
 * whether creating reservations is allowed, and whether cancelling or modifying them is allowed.
 * Each allowance has a matching "up to" int, and the allowed payment types are kept as an int
 * array.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class Ores {

    public boolean billingAddressRequired;

    public boolean createReservationAllowed;
    public int createReservationAllowedUpTo;

    public boolean cancelAndModifyReservationAllowed;
    public int cancelAndModifyReservationAllowedUpTo;

    public int[] allowedPaymentTypes;

    public static Ores init(JsonObject oresObject) {
        Ores ores = new Ores();

        ores.billingAddressRequired = asBooleanValue(getProperty(oresObject,
                "is_billing_address_required"));
        ores.createReservationAllowed =  asBooleanValue(getProperty(oresObject,
                "is_create_reservation_allowed"));
        ores.createReservationAllowedUpTo = asIntValue(getProperty(oresObject,
                "create_reservation_allowed_up_to"));
        ores.cancelAndModifyReservationAllowed = asBooleanValue(getProperty(oresObject,
                "is_cancel_and_modify_reservation_allowed"));
        ores.cancelAndModifyReservationAllowedUpTo = asIntValue(getProperty(oresObject,
                "cancel_and_modify_reservation_allowed_up_to"));

        JsonArray allowedPaymentTypes = asJsonArray(getProperty(oresObject,
                "allowed_payment_types"));

        // Sizing the array from the JSON, with 0 when "allowed_payment_types" is absent, gives an
        // empty array rather than null. The loop below then does nothing.
        ores.allowedPaymentTypes = new int[allowedPaymentTypes != null ?
                allowedPaymentTypes.size() : 0];

        for (int i=0; i< ores.allowedPaymentTypes.length; i++) {
            // Each element is read with Gson's getAsInt, so [1, 3] becomes {1, 3} in the same
            // order.
            ores.allowedPaymentTypes[i] = allowedPaymentTypes.get(i).getAsInt();
        }

        return ores;
    }
}
