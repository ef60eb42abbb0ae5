/*
 * Checks the shared request path against ServerTestCase's server. Each test signs in, runs one
 * request with execute() and waits for the success or failure event it posts. Together they cover
 * a refreshed and replayed expired token, a refused request's message reaching ApiFailure, an
 * array body read into a list, and GET parameters sent in the query.
 */
package com.jalvator.laca.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;

import org.junit.Test;

public class BaseRequestTest extends ServerTestCase {

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayedOnce() {
        signIn();
        String oldToken = AuthUtils.getInstance().getAuthData().accessToken;
        server.store().expireAccessTokens();

        new GetProfile().execute();

        NetworkingEvents.ProfileSuccess profile = awaitEvent(NetworkingEvents.ProfileSuccess.class);
        assertEquals(EMAIL, profile.content.email);
        assertFalse(oldToken.equals(AuthUtils.getInstance().getAuthData().accessToken));
        // No ApiFailure means the expired first try was handled inside the request and never
        // reached the failure event.
        assertNull(event(NetworkingEvents.ApiFailure.class));
    }

    @Test
    public void refusedRequestReachesApiFailureWithTheServersMessage() {
        signIn();
        new ChangePassword("wrong", "NewSecret1").execute();

        assertEquals("The current password is incorrect.", awaitEvent(NetworkingEvents.ApiFailure.class).content);
    }

    @Test
    public void arrayResponseReachesTheArraySuccess() {
        signIn();
        new GetPaymentTypes().execute();

        NetworkingEvents.PaymentTypesSuccess types = awaitEvent(NetworkingEvents.PaymentTypesSuccess.class);
        assertFalse(types.content.isEmpty());
        for (PaymentType type : types.content) {
            assertFalse(type.name.isEmpty());
        }
    }

    @Test
    public void getParamsAreEncodedIntoTheQuery() {
        signIn();
        // The space in the query has to survive encoding for the server to match the airport.
        new GetAirports("portland international", 1).execute();

        Airport airport = awaitEvent(NetworkingEvents.AirportsSuccess.class).content.get(0);
        assertEquals("PDX", airport.iata);
    }
}
