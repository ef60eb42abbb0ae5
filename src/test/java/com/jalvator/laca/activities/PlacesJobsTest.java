/*
 * Drives the app's place, flight, airline and stop screens end to end under Robolectric, starting
 * each test from the booking screen and checking what lands in the booking selector fragment.
 * Screens live on a stack of activity controllers. open pauses the top screen and pushes a new
 * one, next builds the activity the app last asked to start, and back pops finishing screens,
 * handing their results to the screen below before resuming it. Waiting relies on the inherited
 * event log and its waitUntil and awaitEvent helpers, fed by the app's networking events. The last
 * helpers make rides and places through the app's own request classes.
 */
package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.networking.Book;
import com.jalvator.laca.networking.GetStoredAddresses;
import com.jalvator.laca.networking.RateLookup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.networking.nonapi.GetGooglePlaceDetails;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.SettingsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;

/** The place-choosing screens, run from the booking screen against the stand-in server. */
public class PlacesJobsTest extends ServerTestCase {
    /**
     * Top of the stack is the screen in front. startBooking pushes MainActivity first, and back
     * relies on a screen lying below every one that finishes.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The main fragment of the MainActivity opened by startBooking, read from its weak instance;
     * the rebuilt-stops test sets it back to null.
     */
    private MainFragment booking;

    /**
     * Only the top screen is still resumed, since open pauses each screen it covers; the stack is
     * empty if a test fails before opening anything.
     */
    @After
    public void closeScreens() {
        if (!screens.isEmpty()) screens.peek().pause();
    }

    @Test
    public void searchListsPlacesAndAirportsAndHandsBackTheChosenPlace() {
        startBooking();
        booking.selectDropoff();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        // Cleared so the check below sees only events caused by typing.
        events.clear();
        type(search, "in");
        // After a two-letter text and 1.5 seconds, no address results may have come in; the longer
        // text then gets results.
        waitMillis(1500);
        assertNull(event(NetworkingEvents.GoogleAddressSuccess.class));

        type(search, "international");
        clickRow(search, "International Rose Test Garden");
        assertTrue(titles(search).contains("Portland International Airport"));
        back();

        Address dropoff = selector().getDropoffAddress();
        assertEquals("400 SW Kingston Ave", dropoff.street);
        // The latitude is compared as a boxed Double inside the list, so it must equal 45.519
        // exactly.
        assertEquals(Arrays.asList("Portland", "OR", "97205", 45.519), Arrays.asList(dropoff.city, dropoff.state, dropoff.postalCode, dropoff.latitude));
    }

    @Test
    public void searchOpenedWithTheNetworkDownLetsGoOfTheScreen() {
        startBooking();
        // No server answers: the saved places and past rides fail, and the progress bar goes.
        SettingsUtils.saveGlobal("ServerUrl", "http://localhost:1");
        // The URL is changed before the search screen opens, so every request it makes goes to
        // port 1 and fails.
        booking.selectDropoff();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        // Two failures are awaited, one for the saved places and one for the past rides.
        waitUntil(() -> events.stream().filter(NetworkingEvents.NetworkFailure.class::isInstance).count() >= 2);
        // Idling the main looper a second lets delayed UI work run before the progress bar is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, search.progressBarView.getVisibility());
    }

    @Test
    public void firstListShowsCurrentLocationSavedPlacesAndRecentRidesAndHandsBackTheChoice() {
        // Signing in first loads the saved places Home and Office; startBooking then skips sign-in
        // because a profile is set.
        signInAndLoad();
        // The ride is booked before the search opens, so its addresses show as recent rows titled
        // by street and city.
        pastRide(place("powells-books"), place("omsi"));
        startBooking();
        booking.selectPickup();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        waitUntil(() -> titles(search).containsAll(Arrays.asList("Current location", "Home", "Office",
                "1005 W Burnside St, Portland", "1945 SE Water Ave, Portland")));

        // Permission and a GPS fix are given only after the list is shown; the current-location
        // row is then resolved from the point 45.5316, -122.6668.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5316);
        here.setLongitude(-122.6668);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        clickRow(search, "Current location");
        back();
        assertTrue(selector().getPickupAddress().street.startsWith("1 N Center Ct St"));

        booking.selectDropoff();
        SelectLocationActivity dropoff = next(SelectLocationActivity.class);
        clickRow(dropoff, "1945 SE Water Ave, Portland");
        back();
        assertEquals("1945 SE Water Ave", selector().getDropoffAddress().street);
    }

    @Test
    public void airportPickupWithAFlightHandsBackTheAirportAndTheFlight() {
        startBooking();
        booking.selectPickup();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        type(search, "portland int");
        clickRow(search, "Portland International Airport");
        SelectFlightActivity flight = next(SelectFlightActivity.class);

        // A date three days ahead. It is compared with the flight's arrival through the same
        // formatter at the end.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        flight.findViewById(R.id.time_label).performClick();
        waitUntil(() -> true);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        flight.findViewById(R.id.lookup_airline).performClick();
        LookupAirlineActivity airlines = next(LookupAirlineActivity.class);
        // The field is typed only after the airline screen opened with its unfiltered list.
        type(airlines, "alaska");
        // The unfiltered list and the search each fit in one page, so no further page is asked for.
        waitUntil(() -> titles(airlines).equals(Arrays.asList("AS Alaska Airlines")));
        // The extra half second gives any further page request time to arrive before the successes
        // are counted: two, one unfiltered and one for the text.
        waitMillis(500);
        assertEquals(2, events.stream().filter(NetworkingEvents.AirlinesSuccess.class::isInstance).count());
        clickRow(airlines, "AS Alaska Airlines");
        back();
        TextView number = flight.findViewById(R.id.flight_code);
        // The field already holds the airline code handed back by the lookup, so appending joins
        // code and number in one text.
        number.append("305");
        // The first confirm looks the flight up and reveals the pickup options; the second
        // confirm, after an option is picked, hands the flight back.
        flight.findViewById(R.id.confirm_button).performClick();
        TextView options = flight.findViewById(R.id.greet_options_button);
        waitUntil(() -> options.getVisibility() == View.VISIBLE);
        options.performClick();
        waitUntil(() -> true);
        // The options dialog is found by its simple class name as tag, while the confirm-flight
        // dialog uses the full class name.
        dialog(flight, PickupOptionsDialogFragment.class.getSimpleName()).findViewById(R.id.curbside_pickup_option).performClick();
        waitUntil(() -> true);
        assertEquals("Pickup: Curbside pickup", options.getText().toString());
        flight.findViewById(R.id.confirm_button).performClick();
        // The search screen finishes along with the flight screen, so this one back unwinds both.
        back();

        assertTrue(search.isFinishing());
        assertEquals("PDX", selector().getPickupAirport().iata);
        ScheduledFlight chosen = selector().getPickupFlight();
        assertEquals(Arrays.asList("AS", "305", "SEA", "curbside"), Arrays.asList(chosen.airlineCode, chosen.flightNumber,
                chosen.departureAirportCode, chosen.airportPickupOption));
        assertEquals(DateUtil.Format.asFilterParam(day.getTime()), DateUtil.Format.asFilterParam(chosen.arrivalTime));
        // The pickup time is taken from the flight's arrival time.
        assertEquals(chosen.arrivalTime, selector().getPickupTime());
    }

    @Test
    public void severalArrivingFlightsAreOfferedInADialogThatOutlivesARotation() {
        SelectFlightActivity flight = openPickupFlightAtTheAirport();
        ArrayList<ScheduledFlight> found = new ArrayList<>(Arrays.asList(arrival("AS", "305", "SEA"), arrival("DL", "1401", "JFK")));
        // The event is fired directly with two arrivals, which makes the screen offer them in the
        // confirm dialog instead of using a server answer.
        NetworkingEvents.scheduledFlightsSuccess.fire(found);
        waitUntil(() -> true);
        // The flight picked goes on to the pickup options with the screen free again.
        ((RecyclerView) dialog(flight, ConfirmFlightDetailsDialogFragment.class.getName()).findViewById(R.id.table)).getChildAt(0).findViewById(R.id.arrival_info).performClick();
        View options = flight.findViewById(R.id.greet_options_button);
        waitUntil(() -> options.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, flight.progressBarView.getVisibility());

        // Offered again and rotated before the choice, the dialog still lists both and hands back the pick.
        NetworkingEvents.scheduledFlightsSuccess.fire(found);
        waitUntil(() -> true);
        // recreate keeps the same controller on the stack but gives it a new activity, so later
        // calls read the rotated screen through screens.peek().
        SelectFlightActivity rotated = (SelectFlightActivity) screens.peek().recreate().get();
        waitUntil(() -> true);
        ((RecyclerView) dialog(rotated, ConfirmFlightDetailsDialogFragment.class.getName()).findViewById(R.id.table)).getChildAt(1).findViewById(R.id.arrival_info).performClick();
        waitUntil(() -> rotated.findViewById(R.id.greet_options_button).getVisibility() == View.VISIBLE);
        rotated.findViewById(R.id.confirm_button).performClick();
        back();
        assertEquals("JFK", selector().getPickupFlight().departureAirportCode);
    }

    @Test
    public void airlineLookupStartsOverAfterAPauseHandsBackAfterARotationAndStopsWhenLeft() {
        // Sixty charters are added to the server's airline list by reflection. The asserted counts
        // make it 72 in all: a first page of 50, and scrolling to row 49 loads the remaining 22.
        JsonArray known = ReflectionHelpers.getField(server.store(), "airlines");
        for (int i = 0; i < 60; i++) {
            JsonObject charter = new JsonObject();
            charter.addProperty("name", "Charter " + i);
            charter.addProperty("iata", "C" + i);
            known.add(charter);
        }
        SelectFlightActivity flight = openPickupFlightAtTheAirport();
        flight.findViewById(R.id.lookup_airline).performClick();
        RecyclerView list = next(LookupAirlineActivity.class).findViewById(R.id.results_table);
        waitUntil(() -> list.getAdapter().getItemCount() == 50);
        list.scrollToPosition(49);
        waitUntil(() -> list.getAdapter().getItemCount() == 72);

        // Back from a pause, the list starts again from its first page.
        list.scrollToPosition(0);
        waitUntil(() -> true);
        events.clear();
        // Pausing and resuming the same screen refetches it; after one success the list holds just
        // the first 50 rows again.
        screens.peek().pause().resume();
        awaitEvent(NetworkingEvents.AirlinesSuccess.class);
        assertEquals(50, list.getAdapter().getItemCount());

        // Rotated, the screen still hands the chosen airline back.
        clickRow(screens.peek().recreate().get(), "AS Alaska Airlines");
        back();
        assertEquals("AS", ((TextView) flight.findViewById(R.id.flight_code)).getText().toString());

        // Once left, the screen polls no more: a text it still holds is not searched for.
        flight.findViewById(R.id.lookup_airline).performClick();
        LookupAirlineActivity airlines = next(LookupAirlineActivity.class);
        // The old activity object stays reachable after it is left, so text can still be typed
        // into it below.
        waitUntil(() -> titles(airlines).contains("DL Delta Air Lines"));
        airlines.findViewById(R.id.back_button).performClick();
        back();
        events.clear();
        // No airline results within 1.5 seconds means the left screen no longer searches.
        type(airlines, "delta");
        waitMillis(1500);
        assertNull(event(NetworkingEvents.AirlinesSuccess.class));
    }

    @Test
    public void unknownFlightShowsItsMessageAndSkipHandsBackTheAirportAlone() {
        SelectFlightActivity flight = openPickupFlightAtTheAirport();
        ((TextView) flight.findViewById(R.id.flight_code)).setText("ZZ 999");
        flight.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> event(NetworkingEvents.ScheduledFlightFailure.class) != null);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Could not find the flight.", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        message.dismiss();

        // Skip finishes the flight screen with the airport but no flight.
        flight.findViewById(R.id.skip).performClick();
        back();
        assertEquals("PDX", selector().getPickupAirport().iata);
        assertNull(selector().getPickupFlight());
    }

    @Test
    public void airportDropoffWithADepartureFlightHandsBackTheAirportAndTheFlight() {
        startBooking();
        booking.selectDropoff();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        type(search, "pdx");
        clickRow(search, "Portland International Airport");
        SelectFlightActivity flight = next(SelectFlightActivity.class);
        ((TextView) flight.findViewById(R.id.flight_code)).setText("WN 2001");
        flight.findViewById(R.id.confirm_button).performClick();
        back();
        assertEquals("PDX", selector().getDropoffAirport().iata);
        assertEquals("DEN", selector().getDropoffFlight().arrivalAirportCode);

        // Changing the flight: several found, one chosen in the confirm dialog.
        booking.selectDropoffFlight();
        flight = next(SelectFlightActivity.class);
        // An airline looked up meanwhile stays in the field.
        flight.findViewById(R.id.lookup_airline).performClick();
        clickRow(next(LookupAirlineActivity.class), "AS Alaska Airlines");
        back();
        assertEquals("AS", ((TextView) flight.findViewById(R.id.flight_code)).getText().toString());
        // Two departures from PDX, which brings up the confirm dialog.
        NetworkingEvents.scheduledFlightsSuccess.fire(new ArrayList<>(Arrays.asList(departure("AS", "520", "LAX"), departure("DL", "418", "JFK"))));
        waitUntil(() -> true);
        RecyclerView found = dialog(flight, ConfirmFlightDetailsDialogFragment.class.getName()).findViewById(R.id.table);
        // Row 1 is the flight to JFK; choosing it finishes the screen.
        found.getChildAt(1).findViewById(R.id.arrival_info).performClick();
        back();
        assertEquals("PDX", selector().getDropoffAirport().iata);
        assertEquals("JFK", selector().getDropoffFlight().arrivalAirportCode);
    }

    @Test
    public void stopsAreAddedEditedAndDeletedAndTheBookingFollows() {
        signInAndLoad();
        // The saved places are fetched directly so the test can pass them to the booking as pickup
        // and dropoff.
        new GetStoredAddresses().execute();
        ArrayList<StoredAddress> saved = awaitEvent(NetworkingEvents.StoredAddressesSuccess.class).content;
        startBooking();
        booking.addressSelected(SelectLocationMode.Pickup, saved.get(0));
        booking.getView().findViewById(R.id.confirm_pickup).performClick();
        booking.addressSelected(SelectLocationMode.Dropoff, saved.get(1));
        // One day ahead (86,400,000 ms); with pickup, dropoff and time all set, a rate lookup
        // follows and is awaited.
        booking.timeSelected(new Date(System.currentTimeMillis() + 86400000L), null);
        awaitEvent(NetworkingEvents.RateLookupSuccess.class);

        booking.manageStops();
        ManageStopsActivity stops = next(ManageStopsActivity.class);
        // Cleared so the rate lookup awaited after the first stop is the new one.
        events.clear();
        stops.findViewById(R.id.add_stop).performClick();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        type(search, "alberta");
        clickRow(search, "1500 NE Alberta St");
        back();
        assertEquals(Arrays.asList("1500 NE Alberta St"), streets(selector().getStops()));
        // The first vehicle's charges include a line for one stop.
        assertTrue(awaitEvent(NetworkingEvents.RateLookupSuccess.class).content.results.get(0).charges.stream().anyMatch(c -> c.name.equals("Stops (1)")));
        stops.findViewById(R.id.add_stop).performClick();
        search = next(SelectLocationActivity.class);
        type(search, "thurman");
        clickRow(search, "2300 NW Thurman St");
        back();

        // Action 0 is edit on the first stop; the search bar opens holding that stop's street.
        stopAction(stops, 0);
        search = next(SelectLocationActivity.class);
        assertEquals("1500 NE Alberta St", ((TextView) search.findViewById(R.id.search_bar)).getText().toString());
        type(search, "mississippi");
        clickRow(search, "4000 N Mississippi Ave");
        back();
        // The edited stop keeps its place ahead of the second stop.
        assertEquals(Arrays.asList("4000 N Mississippi Ave", "2300 NW Thurman St"), streets(selector().getStops()));
        events.clear();
        // Finishing the stops screen and going back hands the stops to the booking screen, which
        // relabels its button and asks for directions again.
        stops.finish();
        back();
        assertEquals("2 stops", ((TextView) booking.getView().findViewById(R.id.stops_button)).getText().toString());
        assertEquals(3, awaitEvent(NetworkingEvents.DirectionsSuccess.class).content.otherWaypoints.size());

        booking.manageStops();
        stops = next(ManageStopsActivity.class);
        // Action 1 is delete on the first stop, so only the second remains, both in the booking
        // and in the list.
        stopAction(stops, 1);
        assertEquals(Arrays.asList("2300 NW Thurman St"), streets(selector().getStops()));
        assertEquals(1, ((RecyclerView) stops.findViewById(R.id.stops_table)).getAdapter().getItemCount());
    }

    @Test
    public void stopsAndTheOpenStopActionsOutlastATurnOfTheScreen() {
        ArrayList<StoredAddress> saved = manageSavedPlacesAsStops();
        RecyclerView list = next(ManageStopsActivity.class).findViewById(R.id.stops_table);
        // Row 1's options are opened, then the screen is recreated while their dialog shows.
        list.getChildAt(1).findViewById(R.id.more_options).performClick();
        waitUntil(() -> true);

        screens.peek().recreate();
        // The options dialog must show again after recreation before its delete item, at index 1,
        // is clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitUntil(() -> true);
        assertEquals(Arrays.asList(saved.get(0).street), streets(selector().getStops()));
        // screens.peek().get() reads the recreated activity, not the one recreate replaced.
        assertEquals(1, ((RecyclerView) screens.peek().get().findViewById(R.id.stops_table)).getAdapter().getItemCount());
    }

    @Test
    public void stopsCanStillBeChangedOnceTheBookingScreenIsGone() {
        ArrayList<StoredAddress> saved = manageSavedPlacesAsStops();
        // The stack now holds the booking screen under the stops screen.
        next(ManageStopsActivity.class);
        // The system ends the app in the background and later brings the stops screen back alone.
        Bundle state = new Bundle();
        Intent intent = screens.peek().getIntent();
        // The stops screen is saved and destroyed first, then the booking screen; clearing the
        // weak instance leaves no booking fragment to reach.
        screens.pop().saveInstanceState(state).stop().destroy();
        screens.pop().stop().destroy();
        booking = null;
        MainFragment.WEAK_INSTANCE.clear();
        // The stops screen is rebuilt alone from its own intent and saved state, so it becomes the
        // bottom of the stack.
        screens.push(Robolectric.buildActivity(ManageStopsActivity.class, intent).setup(state));
        Activity stops = screens.peek().get();
        RecyclerView list = stops.findViewById(R.id.stops_table);

        stopAction(stops, 1);
        // Two saved places as stops, one deleted, leaves one row; adding one makes two.
        assertEquals(1, list.getChildCount());
        stops.findViewById(R.id.add_stop).performClick();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        type(search, "alberta");
        clickRow(search, "1500 NE Alberta St");
        back();
        assertEquals(2, list.getChildCount());
    }

    /** Signs in, makes the saved places the booking's stops and opens the stops screen. */
    private ArrayList<StoredAddress> manageSavedPlacesAsStops() {
        signInAndLoad();
        new GetStoredAddresses().execute();
        ArrayList<StoredAddress> saved = awaitEvent(NetworkingEvents.StoredAddressesSuccess.class).content;
        startBooking();
        // The saved places are passed as a plain Address list to become the booking's stops.
        booking.onStopsChanged(new ArrayList<Address>(saved));
        booking.manageStops();
        return saved;
    }

    /** Books a pickup at the airport found by a search, which opens the flight screen. */
    private SelectFlightActivity openPickupFlightAtTheAirport() {
        startBooking();
        booking.selectPickup();
        SelectLocationActivity search = next(SelectLocationActivity.class);
        type(search, "portland int");
        clickRow(search, "Portland International Airport");
        return next(SelectFlightActivity.class);
    }

    private BookingSelectorFragment selector() {
        // The selector is looked up in the booking fragment's child fragment manager by its
        // container id.
        return (BookingSelectorFragment) booking.getChildFragmentManager().findFragmentById(R.id.booking_selector_fragment);
    }

    // ---- driving the screens

    private void startBooking() {
        // Signs in only when no profile is loaded, so data set up earlier in the test is kept.
        if (Data.profile == null) signInAndLoad();
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Read after the activity is set up, when its main fragment has been created.
        booking = MainFragment.WEAK_INSTANCE.get();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The covered screen is paused as the platform would pause it; back resumes it.
        if (!screens.isEmpty()) screens.peek().pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.push(screen);
        waitUntil(() -> true);
        return screen.get();
    }

    /** Opens the screen the app asked for last, over the current one. */
    private <T extends Activity> T next(Class<T> type) {
        // Robolectric hands back, and removes, the next intent the app started, so each call
        // consumes one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Extras cross to the new screen parcelled, as copies.
        Parcel parcel = Parcel.obtain();
        // Writing the intent into a parcel and reading it back gives the new screen copies of the
        // extras, not the caller's objects.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return open(type, Intent.CREATOR.createFromParcel(parcel));
    }

    /** Waits for the screen on top to finish, then closes finished screens, handing their results down. */
    private void back() {
        // Loops while the top screen finishes, so a chain such as a flight screen and its search
        // screen unwinds in one call.
        waitUntil(() -> screens.peek().get().isFinishing());
        while (screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause();
            Activity below = screens.peek().get();
            // The finishing screen's own intent serves as the request, which lets the shadow match
            // the result to the start made from the screen below.
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            screens.peek().resume();
            waitUntil(() -> true);
        }
    }

    private void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.search_bar)).setText(text);
    }

    /**
     * Waits by polling the clock through waitUntil until the given time has passed.
     */
    private static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Reads only the row views laid out at the moment, in display order, so rows scrolled off
     * screen are not included.
     */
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
        // The index from titles matches the child index, since both walk the laid-out children in
        // the same order.
        list.getChildAt(titles(screen).indexOf(title)).performClick();
        waitUntil(() -> true);
    }

    private static View dialog(Activity screen, String tag) {
        // The tag must be the one the app showed the dialog with; the fragment's view is returned
        // so its widgets can be found.
        return ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Taps a stop's more-options button and the action at the index (edit, delete, cancel). */
    private static void stopAction(Activity stops, int action) {
        RecyclerView list = stops.findViewById(R.id.stops_table);
        // Always the first row; stopAction works on stop 0 only.
        list.getChildAt(0).findViewById(R.id.more_options).performClick();
        waitUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        waitUntil(() -> true);
    }

    private static ArrayList<String> streets(ArrayList<Address> addresses) {
        ArrayList<String> streets = new ArrayList<>();
        for (Address address : addresses) streets.add(address.street);
        return streets;
    }

    private static ScheduledFlight arrival(String airline, String number, String from) {
        // Built as a departure from PDX, then given another origin, so the flight lands at PDX.
        ScheduledFlight flight = departure(airline, number, "PDX");
        flight.departureAirportCode = from;
        return flight;
    }

    private static ScheduledFlight departure(String airline, String number, String to) {
        ScheduledFlight flight = new ScheduledFlight();
        flight.airlineCode = airline;
        flight.flightNumber = number;
        flight.departureAirportCode = "PDX";
        flight.arrivalAirportCode = to;
        // Both times are now, so only codes and airports tell the flights apart.
        flight.departureTime = new Date();
        flight.arrivalTime = new Date();
        return flight;
    }

    // ---- data through the app's requests

    private Address place(String placeId) {
        // Cleared so awaitEvent returns this lookup's details and no earlier ones.
        events.clear();
        new GetGooglePlaceDetails(placeId, Address.LocationType.POI).execute();
        return awaitEvent(NetworkingEvents.GooglePlaceDetailsSuccess.class).content;
    }

    /** Books and completes a ride two days ago, as the booking screen would book it. */
    private void pastRide(Address pickup, Address dropoff) {
        events.clear();
        // The ride is set 172,800,000 ms (two days) in the past, and the first vehicle offered is
        // booked.
        new RateLookup(pickup, null, null, dropoff, null, null, new ArrayList<Address>(), null,
                new Date(System.currentTimeMillis() - 2 * 86400000L), null).execute();
        VehicleTypeWithRate vehicle = awaitEvent(NetworkingEvents.RateLookupSuccess.class).content.results.get(0);
        new Book(vehicle.id, 2, -1, "").execute();
        awaitEvent(NetworkingEvents.BookSuccess.class);
        // Cleared again so the caller starts from an empty event log.
        events.clear();
    }
}
