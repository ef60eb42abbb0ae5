/*
 * Describes one payment type. init reads the numeric id, the code, name and type strings, and the
 * "is_active" flag into active, all from top-level properties of a single JSON object.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import static com.jalvator.laca.util.JsonService.*;

public class PaymentType {

    public int id;
    public String code;
    public String name;
    public String type;
    public boolean active;

    public static PaymentType init(JsonObject paymentTypeObject) {
        PaymentType pt = new PaymentType();
        pt.id = asIntValue(getProperty(paymentTypeObject, "id"));
        pt.code = asStringValue(getProperty(paymentTypeObject, "code"));
        pt.name = asStringValue(getProperty(paymentTypeObject, "name"));
        pt.type = asStringValue(getProperty(paymentTypeObject, "type"));
        pt.active = asBooleanValue(getProperty(paymentTypeObject, "is_active"));

        return pt;
    }
}
