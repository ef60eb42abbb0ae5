/*
 * Drives the booking screen under Robolectric: sign in, allow location, put the device at a point,
 * open MainActivity, then use the selector rows and the dialog fragments they open. Results are
 * checked both in the views and in the server's store. Dialog fragments are found in the
 * activity's fragment manager by a tag equal to their class name. Work that runs later shows up
 * only as the main looper's clock moves, so await advances that clock by 100 ms for each check.
 * startMain sets controller and activity, and closeMain tears the screen down after each test.
 */
package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.jalvator.laca.R;
import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.activities.main.BookingSelectorFragment;
import com.jalvator.laca.activities.main.MainFragment;
import com.jalvator.laca.activities.main.SelectLocationFragment;
import com.jalvator.laca.activities.main.dialogs.AddPromoCodeDialogFragment;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.activities.main.dialogs.NoteToDriverDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PaymentTypePickerDialog;
import com.jalvator.laca.activities.main.dialogs.PriceDetailsDialogFragment;
import com.jalvator.laca.activities.main.dialogs.TimePickerDialogFragment;
import com.jalvator.laca.activities.main.dialogs.VehiclePickerDialogFragment;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.util.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

/** The booking screen (MainActivity, MainFragment, BookingSelectorFragment and its dialogs) against the stand-in server. */
public class BookingJobsTest extends ServerTestCase {

    /**
     * Null when a test fails before startMain runs, which is why closeMain checks it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void closeMain() {
        // The screen leaves the app's event bus, so a later test's events don't reach it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in, allows location, puts the device at the point and opens the booking screen. */
    private void startMain(double lat, double lng) {
        signInAndLoad();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the screen is built, so it can read the
        // location right away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be on for the screen to count location as enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The fix is posted before the screen starts, so it is already there when the screen first
        // asks for a location.
        shadowOf(lm).simulateLocation(location);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private TextView row(int id) {
        // The row's title label inside the selector, which shows the chosen value or a prompt.
        return (TextView) activity.findViewById(R.id.booking_selector_fragment).findViewById(id).findViewById(R.id.title);
    }

    private MainFragment main() {
        // The main content fragment, which holds the map, the selector and several dialog
        // fragments in its child fragment manager.
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private GoogleMap map() {
        // A one-slot array, so the callback can hand out the map; it may arrive only later, hence
        // the wait.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) main().getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    private void waitForPickup(String street) {
        // Compares only the start of the text, since the pickup label can hold more than the
        // street.
        waitUntil(() -> row(R.id.pickup).getText().toString().startsWith(street));
    }

    @Test
    public void pickupFollowsLocateMeAndMapDrags() {
        startMain(45.5190, -122.6795);
        waitForPickup("701 SW 6th Ave");
        // Back on the screen, with the location settings checked, it listens to the device's fixes.
        waitUntil(activity::isGpsEnabled);
        controller.pause().resume();
        GoogleMap map = map();

        // The user drags the map to the Moda Center: the first touch, then the camera moving.
        activity.findViewById(R.id.map_drag_start_hack).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(activity.getString(R.string.booking_selector_updating_location), row(R.id.pickup).getText().toString());
        // Two camera moves stand in for the drag; the pickup is looked up for where the camera
        // ends.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(45.5300, -122.6680)));
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(45.5316, -122.6668)));
        // Moves the clock three seconds so that work posted after the camera stops gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForPickup("1 N Center Ct St");
        // A new fix of the device leaves the dragged map and its pickup alone.
        moveDevice(45.5190, -122.6795);
        shadowOf(Looper.getMainLooper()).idle();
        // A tolerance of 0: the camera stayed exactly where the drag left it.
        assertEquals(45.5316, map.getCameraPosition().target.latitude, 0);

        // Locate-me brings the map and the pickup back to the device.
        activity.findViewById(R.id.locate_me).performClick();
        waitForPickup("701 SW 6th Ave");
        // An exact double comparison, since the camera is set to the fix's own coordinates.
        waitUntil(() -> map.getCameraPosition().target.latitude == 45.5190);
        assertEquals(-122.6795, map.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void bookARide() {
        chooseRideToModaInSuv();
        clickRow(R.id.payment);
        // Picks the card ending 4444, which the store lists with id 402 (checked further down).
        listRowAwaited(dialogView(PaymentTypePickerDialog.class), "4444").performClick();
        clickRow(R.id.note);
        View note = dialogView(NoteToDriverDialogFragment.class);
        ((TextView) note.findViewById(R.id.note_text)).setText("Gate code 1234");
        note.findViewById(R.id.publish_button).performClick();
        assertEquals("Gate code 1234", row(R.id.note).getText().toString());
        View bookView = selector().findViewById(R.id.book_view);
        // The book button becomes clickable only once a price has been given.
        await(bookView::isClickable);
        String price = ((TextView) selector().findViewById(R.id.book_view_price)).getText().toString();

        // Cancelled inside the window, nothing is booked.
        bookView.performClick();
        // Booking first shows a progress overlay with a cancel button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.booking_progress_holder).getVisibility());
        activity.findViewById(R.id.cancel).performClick();
        // Five seconds pass after the cancel, yet the overlay stays hidden and no booking is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.booking_progress_holder).getVisibility());
        bookView.performClick();
        View result = dialogView(BookingResultDialogFragment.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.text_is_booked).getVisibility());
        result.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" @ Portland"));
        // Sent to the background, the result still closes by itself after five seconds.
        controller.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(dialog(BookingResultDialogFragment.class));
        controller.restart().resume();

        // Exactly one reservation: the cancelled attempt never reached the server.
        assertEquals(1, server.store().reservations().size());
        JsonObject reservation = server.store().reservations().get(0);
        assertEquals("1 N Center Ct St", reservation.getAsJsonObject("dropoff").getAsJsonObject("address").get("address_line1").getAsString());
        assertTrue(reservation.getAsJsonObject("pickup").getAsJsonObject("address").get("address_line1").getAsString().startsWith("701 SW 6th Ave"));
        assertEquals("SUV", reservation.get("vehicle_type_name").getAsString());
        JsonObject payment = reservation.getAsJsonObject("payment_info");
        assertEquals(1, payment.get("payment_type_id").getAsInt());
        assertEquals(402, payment.get("credit_card_id").getAsInt());
        // The price shown on the book button equals the stored total, formatted the same way.
        assertEquals(CurrencyUtils.formatCurrency(payment.get("total_amount").getAsDouble()), price);
        assertEquals("Gate code 1234", reservation.get("notes").getAsString());
    }

    @Test
    public void promoCodeChangesThePriceAndAnInvalidOneIsRefused() {
        chooseRideToModaInSuv();
        // The price without any code, to compare against.
        String full = bookPrice();
        enterPromoCode("WELCOME10");
        waitUntil(() -> !full.equals(bookPrice()));
        assertEquals("WELCOME10", row(R.id.promo_code).getText().toString());

        enterPromoCode("NOPE");
        // An unknown code comes back as an alert with the invalid-code message.
        AlertDialog refused = latestAlert(activity.getString(R.string.invalid_promo_code));
        // Cleared before the alert is closed, so only the events of the price lookup that follows
        // are counted.
        events.clear();
        press(refused, AlertDialog.BUTTON_POSITIVE);
        // The refused code is dropped: the ride is priced again without it.
        waitUntil(() -> full.equals(bookPrice()));
        // After the refusal, the promo row shows its add prompt again.
        assertEquals(activity.getString(R.string.add_promo_code), row(R.id.promo_code).getText().toString());
    }

    @Test
    public void priceDetailsListTheVehiclesCharges() {
        chooseRideToModaInSuv();
        View details = selector().findViewById(R.id.price_details);
        await(() -> details.getVisibility() == View.VISIBLE);
        details.performClick();
        String tag = PriceDetailsDialogFragment.class.getName();
        // This dialog sits in the main fragment's child fragment manager, not in the activity's,
        // so dialog() would not find it.
        await(() -> main().getChildFragmentManager().findFragmentByTag(tag) != null);
        View dialog = main().getChildFragmentManager().findFragmentByTag(tag).getView();
        // SUV base fare at metro-limo: 60.00
        View baseFare = listRowAwaited(dialog, "Base fare");
        assertEquals(CurrencyUtils.formatCurrency(60.0), ((TextView) baseFare.findViewById(R.id.price)).getText().toString());
        // The total in the details equals the price on the book button.
        assertEquals(bookPrice(), ((TextView) dialog.findViewById(R.id.total_amount)).getText().toString());
    }

    @Test
    public void timeRules() {
        startMain(45.5190, -122.6795);
        clickRow(R.id.time);
        View picker = dialogView(TimePickerDialogFragment.class);
        // The earliest start offered is taken when its day is picked again.
        pickDay(picker, 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // A day before the one shown is too early, and the alert names the earliest allowed time.
        pickDay(picker, -1);
        // The start label keeps the earliest time, which is the value the alert message should
        // quote.
        String earliest = ((TextView) picker.findViewById(R.id.start_time_label)).getText().toString();
        latestAlert(activity.getString(R.string.time_picker_reservation_not_possible_before_time, earliest)).dismiss();

        // By the hour: an end set before the start is kept two hours after it.
        picker.findViewById(R.id.use_by_hour_switch).performClick();
        picker.findViewById(R.id.end_time_holder).performClick();
        pickDay(picker, -1);
        picker.findViewById(R.id.confirm_button).performClick();
        BookingSelectorFragment selector = (BookingSelectorFragment) main().getChildFragmentManager().findFragmentById(R.id.booking_selector_fragment);
        assertEquals(earliest, DateUtil.Format.asMediumDateAndTime(selector.getPickupTime()));
        // The end is kept 2 × 3600 × 1000 = 7,200,000 ms (two hours) after the start.
        assertEquals(2 * 3600 * 1000L, selector.getDropoffTime().getTime() - selector.getPickupTime().getTime());
    }

    @Test
    public void paymentPickerListsCardsDeletesOnLongPressAndAddsCards() {
        startMain(45.5190, -122.6795);
        clickRow(R.id.payment);
        View picker = dialogView(PaymentTypePickerDialog.class);
        listRowAwaited(picker, "Direct Bill");
        listRowAwaited(picker, "4444");
        // A long press on a card row asks to delete it.
        listRowAwaited(picker, "1111").performLongClick();
        press(latestAlert(activity.getString(R.string.delete_credit_card_dialog_text)), AlertDialog.BUTTON_POSITIVE);
        await(() -> listRow(picker, "1111") == null);
        assertEquals(1, server.store().creditCards(EMAIL).size());
        // The card left over is the one with id 402.
        assertEquals(402, server.store().creditCards(EMAIL).get(0).getAsJsonObject().get("id").getAsInt());

        picker.findViewById(R.id.add_credit_card_button).performClick();
        assertEquals(AddCreditCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goingBackWithABookingAsksAndClearsIt() {
        startMain(45.5190, -122.6795);
        waitForPickup("701 SW 6th Ave");
        GoogleMap map = map();
        activity.findViewById(R.id.confirm_pickup).performClick();
        // The lock is held on the store, so the state can be checked before any answer from the
        // server arrives.
        synchronized (server.store()) { // the server answers nothing meanwhile, so no route arrives
            main().addressSelected(SelectLocationFragment.SelectLocationMode.Dropoff, moda());
            shadowOf(Looper.getMainLooper()).idle();
            // The camera fits the pickup and the dropoff.
            Address pickup = ((BookingSelectorFragment) main().getChildFragmentManager().findFragmentById(R.id.booking_selector_fragment)).getPickupAddress();
            // The camera is centred halfway between pickup and dropoff: its latitude is the mean
            // of the two, within 1e-9.
            assertEquals((pickup.latitude + moda().latitude) / 2, map.getCameraPosition().target.latitude, 1e-9);
        }
        // Deleting the chosen card keeps the booking's earlier changes.
        clickRow(R.id.payment);
        View picker = dialogView(PaymentTypePickerDialog.class);
        listRowAwaited(picker, "1111").performLongClick();
        press(latestAlert(activity.getString(R.string.delete_credit_card_dialog_text)), AlertDialog.BUTTON_POSITIVE);
        await(() -> listRow(picker, "1111") == null);
        DrawerLayout drawer = activity.findViewById(R.id.navigation_drawer);
        // With a booking in progress, the side drawer stays locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        activity.onBackPressed();
        // The negative answer keeps the booking, so the dropoff is still set.
        press(latestAlert(activity.getString(R.string.reset_dialog_message)), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1 N Center Ct St", row(R.id.dropoff).getText().toString());
        activity.onBackPressed();
        // The positive answer resets the booking: the dropoff prompt comes back, the drawer
        // unlocks and the screen stays open.
        press(latestAlert(activity.getString(R.string.reset_dialog_message)), AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.booking_selector_select_dropoff), row(R.id.dropoff).getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetWhileTheRouteIsOnItsWayDrawsNoRoute() {
        startMain(45.5190, -122.6795);
        waitForPickup("701 SW 6th Ave");
        activity.findViewById(R.id.confirm_pickup).performClick();
        synchronized (server.store()) { // the route is asked for and not yet answered
            main().addressSelected(SelectLocationFragment.SelectLocationMode.Dropoff, moda());
            // The reset happens while the route request is still unanswered.
            activity.onBackPressed();
            press(latestAlert(activity.getString(R.string.reset_dialog_message)), AlertDialog.BUTTON_POSITIVE);
        }
        // The route answer arrives only after the lock is released.
        awaitEvent(NetworkingEvents.DirectionsSuccess.class);
        // Read through reflection; the route that arrives after the reset draws no line.
        assertNull(ReflectionHelpers.getField(main(), "directionPolyline"));
    }

    /** Reports a new position of the device, as its GPS does. */
    private static void moveDevice(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Delivers a new GPS fix stamped with the current time.
        shadowOf(lm).simulateLocation(location);
    }

    private String bookPrice() {
        // Waits until the book button is clickable, which is when it shows a price.
        await(selector().findViewById(R.id.book_view)::isClickable);
        return ((TextView) selector().findViewById(R.id.book_view_price)).getText().toString();
    }

    private void enterPromoCode(String code) {
        // Cleared first, so that what the caller awaits next comes from this code.
        events.clear();
        clickRow(R.id.promo_code);
        View dialog = dialogView(AddPromoCodeDialogFragment.class);
        ((TextView) dialog.findViewById(R.id.note_text)).setText(code);
        dialog.findViewById(R.id.publish_button).performClick();
    }

    /** The alert on screen, once it shows the message. */
    private AlertDialog latestAlert(String message) {
        // Waits until an AlertDialog is showing with exactly this message, so an older or
        // different alert doesn't match.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        // Running the looper lets the button's click handlers and what they post finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker's calendar and picks the day the given number of days after the one it shows. */
    private void pickDay(View picker, int days) {
        picker.findViewById(R.id.date_picker_holder).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker shown = calendar.getDatePicker();
        // The day is added with a calendar, so it rolls over months and years: -1 from the 1st of
        // March gives the last day of February.
        Calendar day = new GregorianCalendar(shown.getYear(), shown.getMonth(), shown.getDayOfMonth());
        day.add(Calendar.DAY_OF_MONTH, days);
        calendar.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the date choice posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting its clock move on, until the condition holds. */
    private void await(Callable<Boolean> condition) {
        waitUntil(() -> {
            // Each check moves the main looper's clock on by 100 ms first, so timers and delayed
            // posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private View selector() {
        return activity.findViewById(R.id.booking_selector_fragment);
    }

    private void clickRow(int id) {
        selector().findViewById(id).performClick();
    }

    private View dialogView(Class<? extends DialogFragment> type) {
        // Waits for the fragment and for its view, which exists only after the fragment is
        // created.
        await(() -> dialog(type) != null && dialog(type).getView() != null);
        return dialog(type).getView();
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        // Looks in the activity's fragment manager under the class-name tag; gives null when that
        // dialog is not shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The row of the dialog's list that shows the text. */
    private View listRow(View dialog, String text) {
        ViewGroup table = dialog.findViewById(R.id.table);
        for (int i = 0; i < table.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the given text, case-insensitively,
            // so "1111" finds a row that shows more than those digits.
            table.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return table.getChildAt(i);
            }
        }
        // Null when no laid-out row shows the text.
        return null;
    }

    private View listRowAwaited(View dialog, String text) {
        await(() -> listRow(dialog, text) != null);
        return listRow(dialog, text);
    }

    /** Pickup from the device at Pioneer Courthouse Square, destination the Moda Center, the first time offered, an SUV. */
    private void chooseRideToModaInSuv() {
        startMain(45.5190, -122.6795);
        waitForPickup("701 SW 6th Ave");
        activity.findViewById(R.id.confirm_pickup).performClick();
        // The dropoff is handed to the main fragment as if it came back from the address search.
        main().addressSelected(SelectLocationFragment.SelectLocationMode.Dropoff, moda());
        clickRow(R.id.time);
        // Confirms the time the picker offers first.
        dialogView(TimePickerDialogFragment.class).findViewById(R.id.confirm_button).performClick();
        clickRow(R.id.vehicle);
        View suv = listRowAwaited(dialogView(VehiclePickerDialogFragment.class), "SUV");
        assertEquals("Cadillac Escalade or similar", ((TextView) suv.findViewById(R.id.desc_label)).getText().toString());
        // Cleared so the awaited rate lookup is the one the vehicle choice sets off.
        events.clear();
        suv.performClick();
        awaitEvent(NetworkingEvents.RateLookupSuccess.class);
    }

    /** The Moda Center as SelectLocationActivity hands a chosen address back. */
    private static Address moda() {
        // Only the fields an address chosen from a search result carries are filled in.
        Address moda = new Address();
        moda.locationType = Address.LocationType.Address;
        moda.street = "1 N Center Ct St";
        moda.city = "Portland";
        moda.state = "OR";
        moda.country = "US";
        moda.latitude = 45.5316;
        moda.longitude = -122.6668;
        return moda;
    }
}
