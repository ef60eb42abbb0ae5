package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.activities.main.BookingSelectorFragment;
import com.jalvator.laca.activities.main.LookupAirlineActivity;
import com.jalvator.laca.activities.main.MainFragment;
import com.jalvator.laca.activities.main.SelectFlightActivity;
import com.jalvator.laca.activities.main.SelectLocationActivity;
import com.jalvator.laca.activities.main.SelectLocationFragment.SelectLocationMode;
import com.jalvator.laca.activities.main.dialogs.ConfirmFlightDetailsDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PickupOptionsDialogFragment;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.networking.Book;
import com.jalvator.laca.networking.GetAirports;
import com.jalvator.laca.networking.GetStoredAddresses;
import com.jalvator.laca.networking.RateLookup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.networking.nonapi.GetGooglePlaceDetails;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;

/** The place-choosing screens, run from the booking screen against the stand-in server. */
public class PlacesJobsTest extends ServerTestCase {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private MainFragment booking;

    @After
    public void closeScreens() {
        if (!screens.isEmpty()) screens.peek().pause();
    }

    @Test
    public void searchListsPlacesAndAirportsAndHandsBackTheChosenPlace() {
        startBooking();
        booking.selectDropoff();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        events.clear();
        type(search, "in");
        waitMillis(1500);
        assertNull(event(NetworkingEvents.GoogleAddressSuccess.class));

        type(search, "international");
        clickRow(search, "International Rose Test Garden");
        assertTrue(titles(search).contains("Portland International Airport"));
        waitUntil(search::isFinishing);
        back();

        Address dropoff = selector().getDropoffAddress();
        assertEquals("400 SW Kingston Ave", dropoff.street);
        assertEquals(Arrays.asList("Portland", "OR", "97205", 45.519), Arrays.asList(dropoff.city, dropoff.state, dropoff.postalCode, dropoff.latitude));
    }

    @Test
    public void firstListShowsCurrentLocationSavedPlacesAndRecentRidesAndHandsBackTheChoice() {
        signInAndLoad();
        pastRide(place("powells-books"), place("omsi"));
        startBooking();
        booking.selectPickup();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        waitUntil(() -> titles(search).containsAll(Arrays.asList("Current location", "Home", "Office",
                "1005 W Burnside St, Portland", "1945 SE Water Ave, Portland")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5316);
        here.setLongitude(-122.6668);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        clickRow(search, "Current location");
        waitUntil(search::isFinishing);
        back();
        assertTrue(selector().getPickupAddress().street.startsWith("1 N Center Ct St"));

        booking.selectDropoff();
        SelectLocationActivity dropoff = next(SelectLocationActivity.class);
        clickRow(dropoff, "1945 SE Water Ave, Portland");
        back();
        assertEquals("1945 SE Water Ave", selector().getDropoffAddress().street);
    }

    private BookingSelectorFragment selector() {
        return (BookingSelectorFragment) booking.getChildFragmentManager().findFragmentById(R.id.booking_selector_fragment);
    }

    // ---- driving the screens

    private void startBooking() {
        if (Data_profileMissing()) signInAndLoad();
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        booking = MainFragment.WEAK_INSTANCE.get();
    }

    private static boolean Data_profileMissing() {
        return com.jalvator.laca.model.locator.Data.profile == null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) screens.peek().pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.push(screen);
        waitUntil(() -> true);
        return screen.get();
    }

    /** Opens the screen the app asked for last, over the current one. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Closes the finished screens on top, handing their results down, and resumes the one below. */
    private void back() {
        while (screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause();
            Activity below = screens.peek().get();
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            screens.peek().resume();
            waitUntil(() -> true);
        }
    }

    private void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.search_bar)).setText(text);
    }

    private static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static ArrayList<String> titles(Activity screen) {
        ArrayList<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.results_table);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Waits for the row titled so in the screen's list and taps it. */
    private static void clickRow(Activity screen, String title) {
        waitUntil(() -> titles(screen).contains(title));
        RecyclerView list = screen.findViewById(R.id.results_table);
        list.getChildAt(titles(screen).indexOf(title)).performClick();
        waitUntil(() -> true);
    }

    // ---- data through the app's requests

    private Address place(String placeId) {
        events.clear();
        new GetGooglePlaceDetails(placeId, Address.LocationType.POI).execute();
        return awaitEvent(NetworkingEvents.GooglePlaceDetailsSuccess.class).content;
    }

    /** Books and completes a ride two days ago, as the booking screen would book it. */
    private void pastRide(Address pickup, Address dropoff) {
        events.clear();
        new RateLookup(pickup, null, null, dropoff, null, null, new ArrayList<Address>(), null,
                new Date(System.currentTimeMillis() - 2 * 86400000L), null).execute();
        VehicleTypeWithRate vehicle = awaitEvent(NetworkingEvents.RateLookupSuccess.class).content.results.get(0);
        new Book(vehicle.id, 2, -1, "").execute();
        awaitEvent(NetworkingEvents.BookSuccess.class);
        events.clear();
    }
}
