/*
 * Robolectric tests that run the ride screens against the test server: listing and paging rides,
 * showing and cancelling a ride's details, tracking the driver, and ride history. Each test signs
 * in and seeds reservations through the app's own rate lookup and booking calls in book. It then
 * opens screens with start and waits on views, networking events or the server store's state.
 * Screens built by start are kept in screens and paused after each test. Some tests hold the
 * store's lock while clicking, and some read the tracking screen's private map and marker fields
 * by reflection.
 */
package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.R;
import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PriceDetailsDialogFragment;
import com.jalvator.laca.activities.profile.RideHistoryActivity;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Rate;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.Book;
import com.jalvator.laca.networking.GetReservationDetails;
import com.jalvator.laca.networking.RateLookup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.util.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RidesJobsTest extends ServerTestCase {
    /**
     * Controllers of every screen built by start, in the order opened; index 0 is the first screen
     * of the test, which the paging test pauses and resumes.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void myRidesListsRidesInProgressThenPagedUpcomingRidesAndOpensThem() throws InterruptedException {
        signInAndLoad();
        // Pickup 5 minutes ago and lasting 60 minutes, so this ride is underway; the next line
        // books 21 copies two hours ahead and keeps only the last one.
        JsonObject inProgress = book(-5, 60, 1, "");
        JsonObject upcoming = book(120, 0, 21, "");
        MyRidesActivity activity = start(MyRidesActivity.class, new Intent());
        RecyclerView table = activity.findViewById(R.id.table);

        // There are 22 rides, but the first load shows 21 rows; the 22nd row arrives only with the
        // second page.
        waitUntil(() -> table.getAdapter().getItemCount() == 21);
        assertEquals(View.GONE, activity.findViewById(R.id.no_rides_holder).getVisibility());
        // The user leaves and comes back while the second page is on its way: the screen starts
        // again from the first page.
        synchronized (server.store()) {
            // Scrolling to the last row asks for the next page while the test still holds the
            // store's lock.
            table.scrollToPosition(20);
            waitUntil(() -> table.findViewHolderForAdapterPosition(20) != null);
        }
        long end = System.currentTimeMillis() + 10000;
        // Polls until work is queued on the main looper, meaning the second page's reply has been
        // posted; the assert fails the test after 10 seconds.
        while (shadowOf(Looper.getMainLooper()).isIdle()) { // the second page's reply is waiting
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // Pause and resume land between the page request and its delivery; the next wait uses >=
        // because the reload starts again from page one.
        screens.get(0).pause().resume();
        waitUntil(() -> table.getAdapter().getItemCount() >= 21);
        table.scrollToPosition(20);
        // Scrolling to the bottom again must load exactly the 22nd row, so a stale second page
        // added on top of the reload would push the count past 22.
        waitUntil(() -> table.getAdapter().getItemCount() == 22);

        table.scrollToPosition(0);
        waitUntil(() -> table.findViewHolderForAdapterPosition(1) != null);
        View first = table.findViewHolderForAdapterPosition(0).itemView;
        // The in-progress ride comes first, shows its state holder and opens the tracking screen.
        assertEquals("#" + inProgress.get("confirmation_number").getAsString(), text(first, R.id.id_label));
        assertEquals(View.VISIBLE, first.findViewById(R.id.state_holder).getVisibility());
        first.performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackRideActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(inProgress.get("id").getAsInt(), track.getIntExtra(TrackRideActivity.RESERVATION_ID_KEY, 0));

        table.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 is the first of the 21 upcoming copies: if ids are given in sequence and the last
        // copy got 23, the first got 3, hence minus 20.
        assertEquals(upcoming.get("id").getAsInt() - 20, details.getIntExtra(RideDetailsActivity.RESERVATION_ID_KEY, 0));
    }

    @Test
    public void myRidesWithoutRidesShowsTheEmptyViewWhoseButtonOpensBooking() {
        signInAndLoad();
        MyRidesActivity activity = start(MyRidesActivity.class, new Intent());
        View empty = activity.findViewById(R.id.no_rides_holder);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        empty.findViewById(R.id.make_a_reservation_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving for booking also finishes the empty rides screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rideDetailsShowTheRideAndCancelItOnTheServer() {
        signInAndLoad();
        // One extra stop, between the pickup and dropoff that book always uses.
        JsonObject ride = book(120, 0, 1, "Two bags", address("1 N Center Ct St", 45.5316, -122.6668));
        RideDetailsActivity activity = start(RideDetailsActivity.class, detailsIntent(ride));
        // A visible price label is taken as the sign that the details have loaded.
        waitUntil(() -> activity.findViewById(R.id.price_label).getVisibility() == View.VISIBLE);

        View root = activity.findViewById(android.R.id.content);
        assertEquals("701 SW 6th Ave", text(root, R.id.pickup_title));
        assertEquals("1 N Center Ct St", text(activity.findViewById(R.id.stops_holder), R.id.title));
        assertEquals("1005 W Burnside St", text(root, R.id.dropoff_title));
        Date pickup = DateUtil.Parse.parseServerTime(ride.get("scheduled_pickup_at").getAsString());
        assertEquals(DateUtil.Format.asMediumDateAtTime(pickup), text(root, R.id.time_title));
        assertEquals("Sedan", text(root, R.id.vehicle_title));
        assertEquals("Credit Card", text(root, R.id.payment_title));
        assertEquals("Two bags", text(root, R.id.note_text));
        double total = ride.getAsJsonObject("payment_info").get("total_amount").getAsDouble();
        assertEquals(CurrencyUtils.formatCurrency(total), text(root, R.id.price_label));

        activity.findViewById(R.id.price_details).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PriceDetailsDialogFragment.class.getName()) != null);
        View prices = activity.getSupportFragmentManager().findFragmentByTag(PriceDetailsDialogFragment.class.getName()).getView();
        // The price details list has one row per charge of the ride.
        assertEquals(ride.getAsJsonArray("charges").size(), ((RecyclerView) prices.findViewById(R.id.table)).getAdapter().getItemCount());
        prices.findViewById(R.id.ok_button).performClick();
        // Runs the dialog's dismissal before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        TextView action = activity.findViewById(R.id.action_button_text);
        assertEquals(activity.getString(R.string.cancel), action.getText().toString());
        action.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the cancellation in the question dialog.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertCancelledAndClosed(activity, ride);
    }

    @Test
    public void rideDetailsInsideTheCancelWindowCallTheOperator() {
        signInAndLoad();
        // Pickup only 30 minutes ahead: the action button offers a call instead of cancelling.
        JsonObject ride = book(30, 0, 1, "");
        RideDetailsActivity activity = start(RideDetailsActivity.class, detailsIntent(ride));
        waitUntil(() -> activity.findViewById(R.id.price_label).getVisibility() == View.VISIBLE);
        TextView action = activity.findViewById(R.id.action_button_text);
        assertEquals(activity.getString(R.string.ride_details_call_company_call), action.getText().toString());

        action.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 503 555 0100", dial.getData().toString());
        // Calling leaves the server with the same single reservation, still reserved.
        assertEquals(1, server.store().reservations().size());
        assertEquals("reserved", server.store().reservation(ride.get("id").getAsInt()).get("state").getAsString());
    }

    @Test
    public void trackRideShowsTheDriverAndFollowsItsPositionOnTheTimer() {
        signInAndLoad();
        // Pickup 10 minutes ahead, so a driver is shown.
        JsonObject ride = book(10, 0, 1, "");
        TrackRideActivity activity = start(TrackRideActivity.class, trackIntent(ride));
        long resumed = System.currentTimeMillis();
        View root = activity.findViewById(android.R.id.content);
        waitUntil(() -> driverMarker(activity) != null && activity.findViewById(R.id.driver_view).getVisibility() == View.VISIBLE
                && event(NetworkingEvents.ReservationDetailsSuccess.class) != null);

        JsonObject driver = null;
        // Matches the driver by the full name on screen; if none matches, driver stays null and
        // the next assert fails with a NullPointerException.
        for (JsonElement d : server.store().operator(ALIAS).getAsJsonArray("drivers")) {
            JsonObject o = d.getAsJsonObject();
            if ((o.get("first_name").getAsString() + " " + o.get("last_name").getAsString()).equals(text(root, R.id.driver_name))) driver = o;
        }
        assertEquals(driver.getAsJsonObject("car").get("name").getAsString(), text(root, R.id.car_name));
        assertEquals(driver.getAsJsonObject("car").get("license_plate").getAsString(), text(root, R.id.plate_number));
        assertEquals("701 SW 6th Ave", text(root, R.id.pickup_address_label));
        // Same coordinates as the pickup address in book.
        LatLng pickup = new LatLng(45.5189, -122.6794), first = driverMarker(activity).getPosition();

        // Waits until more than 8 seconds have passed since the screen resumed before counting
        // position updates.
        waitUntil(() -> System.currentTimeMillis() - resumed > 8000);
        waitUntil(() -> count(NetworkingEvents.DriverGpsSuccess.class) >= 2 && event(NetworkingEvents.DistanceMatrixSuccess.class) != null);
        // Compares distances in degrees; that is enough to check that the driver moved toward the
        // pickup.
        assertTrue(distance(driverMarker(activity).getPosition(), pickup) < distance(first, pickup));
        int eta = event(NetworkingEvents.DistanceMatrixSuccess.class).content;
        // The ETA from the distance matrix shows in minutes, for example 7 becomes "7 min" inside
        // the pickup string.
        assertEquals(activity.getString(R.string.track_ride_pickup_in, eta + " min"), text(root, R.id.state_label));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.driver_gps).getVisibility());

        // Each new state zooms again: onto the driver at the pickup, then onto the driver and the dropoff.
        GoogleMap map = ReflectionHelpers.getField(activity, "map");
        // Pickup now: the camera should zoom onto the driver at level 14 or more.
        reschedule(ride, System.currentTimeMillis());
        waitUntil(() -> map.getCameraPosition().target.equals(driverMarker(activity).getPosition()) && map.getCameraPosition().zoom >= 14);
        // Moves the pickup back by duration × 500 ms, so the ride counts as underway toward the
        // dropoff.
        reschedule(ride, System.currentTimeMillis() - ride.get("duration").getAsLong() * 500);
        Marker dropoff = ReflectionHelpers.getField(activity, "dropoffMarker");
        // The camera centres between driver and dropoff, for example latitudes 45.5200 and 45.5231
        // give 45.52155, compared exactly.
        waitUntil(() -> map.getCameraPosition().target.latitude == (dropoff.getPosition().latitude + driverMarker(activity).getPosition().latitude) / 2);
    }

    /** Moves the ride's pickup time on the server, as time passing would, and fetches the ride as the update timer does. */
    private void reschedule(JsonObject ride, long pickupAt) {
        // Calls the store's private lookup by reflection to get the stored object itself, so the
        // change is what the server serves next.
        JsonObject stored = ReflectionHelpers.callInstanceMethod(server.store(), "reservationById",
                ReflectionHelpers.ClassParameter.from(int.class, ride.get("id").getAsInt()));
        // Milliseconds since the epoch.
        stored.addProperty("_scheduled_at", pickupAt);
        // The reply reaches the screen as a networking event, the same way a timer fetch would.
        new GetReservationDetails(ride.get("id").getAsInt()).execute();
    }

    @Test
    public void trackingARideWithoutDriverPositionShowsNoGpsAndCancelsFromTheMenu() {
        signInAndLoad();
        JsonObject ride = book(120, 0, 1, "");
        TrackRideActivity activity;
        synchronized (server.store()) { // opened with the id alone, the ride info is asked for before its details come
            // Only the id is passed, unlike trackIntent, so the screen must fetch the ride itself.
            activity = start(TrackRideActivity.class, new Intent().putExtra(TrackRideActivity.RESERVATION_ID_KEY, ride.get("id").getAsInt()));
            activity.findViewById(R.id.option).performClick();
            activity.findViewById(R.id.ride_info).performClick();
        }
        // Ride info opens with the id even before the details have arrived.
        assertEquals(ride.get("id").getAsInt(), shadowOf(activity).getNextStartedActivity().getIntExtra(RideDetailsActivity.RESERVATION_ID_KEY, 0));
        // A ride two hours ahead has no driver position, so the GPS request fails and the no-GPS
        // notice shows without a marker.
        waitUntil(() -> event(NetworkingEvents.DriverGpsFailure.class) != null && event(NetworkingEvents.ReservationDetailsSuccess.class) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.driver_gps).getVisibility());
        assertNull(driverMarker(activity));

        activity.findViewById(R.id.option).performClick();
        activity.findViewById(R.id.cancel_ride).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertCancelledAndClosed(activity, ride);
    }

    @Test
    public void trackingAFinishedRideShowsTheDoneViewAndCloses() {
        signInAndLoad();
        // Started 32 minutes ago and lasted 30, so the ride ended 2 minutes ago.
        JsonObject ride = book(-32, 30, 1, "");
        start(MainActivity.class, new Intent());
        TrackRideActivity activity = start(TrackRideActivity.class, trackIntent(ride));
        waitUntil(() -> activity.findViewById(R.id.ride_finished_view).getVisibility() == View.VISIBLE);

        // Advances the main looper's clock by 5 seconds; the finished screen closes itself within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rideHistoryListsCompletedRidesOfTheLast180DaysOrTheEmptyView() {
        signInAndLoad();
        // No rides are booked yet, so the list is hidden and the empty view shows.
        RideHistoryActivity none = start(RideHistoryActivity.class, new Intent());
        waitUntil(() -> none.findViewById(R.id.no_rides_holder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.table).getVisibility());

        // -200 × 24 × 60 = -288000 minutes, which is 200 days back and outside the 180-day window.
        book(-200 * 24 * 60, 60, 1, "");
        // Started 180 minutes ago and lasted 60, so it completed two hours ago; it is the only
        // ride that should be listed.
        JsonObject completed = book(-180, 60, 1, "");
        // An in-progress ride and an upcoming ride, both left out of the history.
        book(-5, 60, 1, "");
        book(120, 0, 1, "");
        RideHistoryActivity activity = start(RideHistoryActivity.class, new Intent());
        RecyclerView table = activity.findViewById(R.id.table);
        waitUntil(() -> table.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, table.getAdapter().getItemCount());
        assertEquals("#" + completed.get("confirmation_number").getAsString(),
                text(table.findViewHolderForAdapterPosition(0).itemView, R.id.id_label));
        assertEquals(View.GONE, activity.findViewById(R.id.no_rides_holder).getVisibility());
    }

    /** The cancelled result dialog shows, the server has cancelled the ride, and closing the dialog closes the screen. */
    private void assertCancelledAndClosed(BaseDrawerActivity activity, JsonObject ride) {
        String tag = BookingResultDialogFragment.class.getName();
        // The result dialog comes only after the server replies to the cancellation.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View result = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals(View.VISIBLE, result.findViewById(R.id.text_is_canceled).getVisibility());
        assertEquals("cancelled", server.store().reservation(ride.get("id").getAsInt()).get("state").getAsString());
        result.findViewById(R.id.close_button).performClick();
        // Runs the close click's posted work so the screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static Intent trackIntent(JsonObject ride) {
        // Carries the parsed Reservation as well as the id, so the screen starts with the ride's
        // details.
        return new Intent().putExtra(TrackRideActivity.RESERVATION_ID_KEY, ride.get("id").getAsInt())
                .putExtra(TrackRideActivity.RESERVATION_KEY, Reservation.init(ride));
    }

    private static Marker driverMarker(TrackRideActivity activity) {
        // Null until the screen has placed the driver on the map.
        return ReflectionHelpers.getField(activity, "driverMarker");
    }

    private static double distance(LatLng a, LatLng b) {
        // Planar distance in degrees, not metres; it is used only to compare two positions.
        return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
    }

    private int count(Class<?> type) {
        int n = 0;
        // Counts over a snapshot, so the events list can change while the count runs.
        for (Object e : new ArrayList<>(events)) if (type.isInstance(e)) n++;
        return n;
    }

    /** Builds and shows a screen; it is paused after the test so its timers and subscriptions end. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the screen through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void pauseScreens() {
        // Pauses every screen opened in the test, in the order it was opened.
        for (ActivityController<?> screen : screens) screen.pause();
    }

    private static Intent detailsIntent(JsonObject ride) {
        return new Intent().putExtra(RideDetailsActivity.RESERVATION_ID_KEY, ride.get("id").getAsInt());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Address address(String street, double latitude, double longitude) {
        Address a = new Address();
        a.street = street;
        a.city = "Portland";
        a.latitude = latitude;
        a.longitude = longitude;
        return a;
    }

    /**
     * Books copies of a Sedan ride at metro-limo through the app's rate lookup and booking, paid
     * by card 401: pickup the given minutes from now (negative: in the past), lasting the given
     * minutes (0: as long as the drive). Returns the last reservation as the server shows it.
     */
    private JsonObject book(int inMinutes, int minutes, int copies, String note, Address... stops) {
        // Long arithmetic matters here: -288000 × 60000 overflows an int but fits in a long.
        Date from = new Date(System.currentTimeMillis() + inMinutes * 60000L);
        new RateLookup(address("701 SW 6th Ave", 45.5189, -122.6794), null, null,
                address("1005 W Burnside St", 45.5231, -122.6813), null, null, new ArrayList<>(Arrays.asList(stops)),
                null, from, minutes == 0 ? null : new Date(from.getTime() + minutes * 60000L)).execute();
        Rate rate = awaitEvent(NetworkingEvents.RateLookupSuccess.class).content;
        for (int i = 0; i < copies; i++) {
            // Clearing before each booking makes awaitEvent wait for this copy's success, not one
            // already recorded.
            events.clear();
            // Always books the first rate result.
            new Book(rate.results.get(0).id, 1, 401, note).execute();
            awaitEvent(NetworkingEvents.BookSuccess.class);
        }
        // Leaves the event list empty for the test that follows.
        events.clear();
        List<JsonObject> all = server.store().reservations();
        // The store's last reservation is taken as the newest booking.
        return all.get(all.size() - 1);
    }
}
