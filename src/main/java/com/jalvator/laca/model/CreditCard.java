/*
 * Serializable summary of a stored card. init reads the id as an int, and the first digit, last
 * digits, card network, holder name and expiry as strings from the JSON object.
 */
package com.jalvator.laca.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.jalvator.laca.util.JsonService.*;

public class CreditCard implements Serializable {

    public int id;
    /**
     * Only the first digit and the last digits of the card number are kept. No field holds the
     * full number.
     */
    public String firstDigit;
    public String lastDigits;
    public String type;

    public String holderName;
    /**
     * Kept as the raw expires_at string. No date parsing happens here.
     */
    public String expiresAt;

    public static CreditCard init(JsonObject creditCardObject) {
        CreditCard creditCard = new CreditCard();

        creditCard.id = asIntValue(getProperty(creditCardObject, "id"));
        creditCard.firstDigit = asStringValue(getProperty(creditCardObject, "card_number_first_digit"));
        creditCard.lastDigits = asStringValue(getProperty(creditCardObject, "card_number_last_digits"));
        creditCard.type = asStringValue(getProperty(creditCardObject, "card_network"));
        creditCard.holderName = asStringValue(getProperty(creditCardObject, "card_holder_name"));
        creditCard.expiresAt = asStringValue(getProperty(creditCardObject,"expires_at"));

        return creditCard;
    }
}
