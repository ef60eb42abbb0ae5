/*
 * Deletes a saved card by id. On success, if the card saved in settings as the last used one has
 * that id, the last card and the last payment type are both cleared, so neither setting still
 * points at the removed card. deleteCreditCardSuccess then fires with the id.
 */
package com.jalvator.laca.networking;

import com.google.gson.JsonObject;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.networking.base.BaseDeleteRequest;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

public class DeleteCreditCard extends BaseDeleteRequest {
    private final int id;

    public DeleteCreditCard(int id) {
        this.id = id;
    }

    @Override
    protected String path() {
        return "/customers/self/credit_cards/" + this.id;
    }

    @Override
    protected void success(int statusCode, JsonObject response) {
        // clear last selected credit card
        CreditCard lastCreditCard = SettingsUtils.getLastCreditCard();
        // The null check covers the case where no card was ever saved as last used.
        if (lastCreditCard != null && lastCreditCard.id == id) {
            SettingsUtils.setLastCreditCard(null);
            SettingsUtils.setLastPaymentType(null);
        }

        NetworkingEvents.deleteCreditCardSuccess.fire(id);
    }
}
