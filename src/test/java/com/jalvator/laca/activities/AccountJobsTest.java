/*
 * Drives the account screens (side menu, profile, password change, logout, saved addresses,
 * payment methods, adding a card and support) under Robolectric, and checks both what they show
 * and what the server's store holds afterwards. Each test first calls signInAndLoad, then builds a
 * screen, clicks its views, follows the intent the activity's shadow records as started next, and
 * waits for answers that arrive later. The small helpers share one pattern: find a view, act on
 * it, and read the latest dialog or the next started intent. Because they read only the latest
 * dialog and the next intent, each helper must run right after the click that opens what it reads.
 * bookRide and pick send networking requests themselves and clear the shared events list around
 * them, so each awaitEvent matches only the answer to its own request.
 */
package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.activities.main.SelectLocationActivity;
import com.jalvator.laca.activities.main.SelectLocationFragment;
import com.jalvator.laca.activities.profile.ChangePasswordActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.activities.profile.EditProfileActivity;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.model.Rate;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.Book;
import com.jalvator.laca.networking.RateLookup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.networking.nonapi.GetGooglePlaceDetails;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.SettingsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Relies on the server, its store, the events list, EMAIL, PASSWORD, signInAndLoad, waitUntil and
 * awaitEvent from ServerTestCase.
 */
public class AccountJobsTest extends ServerTestCase {

    /** Books a cash ride from a street address, through the app's rate lookup and booking requests. */
    private void bookRide(String street, double lat, double lng, long pickupInMinutes) {
        // Only the street and coordinates are filled in. The dropoff is the same fixed address on
        // every call, so rides differ only by pickup and time.
        Address pickup = new Address();
        pickup.street = street;
        pickup.latitude = lat;
        pickup.longitude = lng;
        Address dropoff = new Address();
        dropoff.street = "1221 SW 4th Ave";
        dropoff.latitude = 45.5147;
        dropoff.longitude = -122.679;
        // Minutes become milliseconds (×60000). A negative count puts the pickup in the past: -10
        // gives a pickup ten minutes ago, which the menu test uses for a ride already under way.
        Date from = new Date(System.currentTimeMillis() + pickupInMinutes * 60000);
        // Cleared so that the RateLookupSuccess awaited next is this lookup's answer and not one
        // left over from earlier.
        events.clear();
        // The search window runs from the pickup time to 7200000 ms (two hours) later.
        new RateLookup(pickup, null, null, dropoff, null, null, new ArrayList<Address>(), null, from,
                new Date(from.getTime() + 7200000)).execute();
        Rate rate = awaitEvent(NetworkingEvents.RateLookupSuccess.class).content;
        // Books the first result the lookup returned; the test fails here if the lookup came back
        // with no results.
        new Book(rate.results.get(0).id, 2, -1, "").execute();
        awaitEvent(NetworkingEvents.BookSuccess.class);
        // Cleared again so the caller's next awaitEvent can't match this booking's events.
        events.clear();
    }

    /** Starts the screen the intent names, as the app would. */
    private static Activity start(Intent intent) {
        // setup() runs the screen through create, start and resume, so its views are ready when it
        // returns.
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name a component; the class is looked up by that name and must be an
            // Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * The lookup is limited to the left menu fragment's views, so a row id is matched only inside
     * the menu.
     */
    private static View menu(Activity activity, int row) {
        return activity.findViewById(R.id.left_menu_fragment).findViewById(row);
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheUserOpensAndMarksEachScreenAndTheNextRide() {
        // Each pass starts the host screen, clicks one menu row, then opens the screen that row
        // started and checks its header and row markers.
        signInAndLoad();
        int[] rows = {R.id.profile, R.id.payment, R.id.my_rides, R.id.my_addresses, R.id.support, R.id.book};
        Class<?>[] screens = {MyProfileActivity.class, PaymentActivity.class, MyRidesActivity.class,
                MyAddressesActivity.class, SupportActivity.class, MainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // The host is the support screen except on the pass that clicks the support row. That
            // pass uses the profile screen, so the click always leads to a screen other than the
            // host.
            Activity host = start(new Intent(App.getContext(), i == 4 ? MyProfileActivity.class : SupportActivity.class));
            menu(host, rows[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's list, so each pass reads
            // only its own click's intent.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Moving through the menu also closes the screen it was opened from.
            assertTrue(host.isFinishing());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(next), next).setup();
            assertEquals("Jane Doe", text(screen.get(), R.id.full_name));
            // Only the opened screen's row shows its indicator; every other row is INVISIBLE, not
            // GONE.
            for (int row : rows) {
                assertEquals(row == rows[i] ? View.VISIBLE : View.INVISIBLE,
                        menu(screen.get(), row).findViewById(R.id.indicator).getVisibility());
            }
            // Destroyed before the next pass, so at most one screen from this loop is alive at a
            // time.
            screen.pause().stop().destroy();
        }

        // The soonest upcoming ride is shown and opens its details.
        bookRide("4000 N Mississippi Ave", 45.5517, -122.6756, 300);
        bookRide("1500 NE Alberta St", 45.559, -122.6497, 120);
        // A new support screen, so the menu loads the rides booked just now.
        ActivityController<SupportActivity> support = Robolectric.buildActivity(SupportActivity.class).setup();
        View card = menu(support.get(), R.id.next_ride);
        // The next-ride card shows only once the rides have loaded.
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("1500 NE Alberta St", text(support.get(), R.id.address));
        card.performClick();
        Intent details = shadowOf(support.get()).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), details.getComponent().getClassName());

        // A ride in progress comes before any upcoming one and opens live tracking.
        bookRide("2300 NW Thurman St", 45.5357, -122.7003, -10);
        support = Robolectric.buildActivity(SupportActivity.class).setup();
        View tracked = menu(support.get(), R.id.next_ride);
        waitUntil(() -> tracked.getVisibility() == View.VISIBLE);
        assertEquals("2300 NW Thurman St", text(support.get(), R.id.address));
        // The track-ride marker shows only when the shown ride is in progress.
        assertEquals(View.VISIBLE, menu(support.get(), R.id.track_ride).getVisibility());
        tracked.performClick();
        assertEquals(TrackRideActivity.class.getName(),
                shadowOf(support.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerTellsItsListenerOnceAfterTheUserComesBack() {
        signInAndLoad();
        ActivityController<SupportActivity> support = Robolectric.buildActivity(SupportActivity.class).setup();
        // The listener below is set only after this restart, so any listener the screen set up
        // while resuming has already been set.
        support.pause().stop().restart().resume(); // the user leaves the app and comes back
        // A one-slot array, so the anonymous listener can change the count.
        final int[] changes = {0};
        support.get().setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                changes[0]++;
            }
        });
        support.get().openDrawer();
        // Exactly one call; the count would be two or more if the state change reached the
        // listener more than once.
        assertEquals(1, changes[0]);
        support.pause().stop().destroy();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The message of the alert on screen, which is then closed. */
    private static String alert() {
        // Must be called right after the action that opens the alert, since it reads whichever
        // dialog opened last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so the alert no longer covers the screen for the next step.
        dialog.dismiss();
        return message;
    }

    @Test
    public void profileShowsTheServersProfileSavesEditsAndPasswordAndLogsOut() {
        signInAndLoad();
        // The controller is kept so the profile screen can be paused and resumed further down,
        // which makes it show the saved edits.
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        Activity profile = controller.get();
        assertEquals("Jane Doe", text(profile, R.id.name_label));
        assertEquals("+15035550142", text(profile, R.id.phone_label));
        assertEquals(EMAIL, text(profile, R.id.email_label));

        profile.findViewById(R.id.action_button).performClick();
        // The action button starts the edit screen; start builds it from the recorded intent.
        Activity edit = start(shadowOf(profile).getNextStartedActivity());
        // The name has two spaces in it. It is saved as first name "Janet" and last name "Mary
        // Doe", and shown back as "Janet Mary Doe". So the first word becomes the first name and
        // the remaining words, joined by one space, the last name.
        type(edit, R.id.name, "Janet Mary  Doe");
        // Saved as "5035550199": the brackets, space and dash are dropped and only the digits are
        // kept.
        type(edit, R.id.phone, "(503) 555-0199");
        type(edit, R.id.email, "janet@example.com");
        edit.findViewById(R.id.action_button).performClick();
        // The screen closes once the server has taken the change.
        waitUntil(edit::isFinishing);
        // The customer is looked up under the new email, which shows that the email change was
        // saved too.
        JsonObject stored = server.store().customer("janet@example.com");
        assertEquals("Janet", stored.get("first_name").getAsString());
        assertEquals("Mary Doe", stored.get("last_name").getAsString());
        assertEquals("5035550199", stored.get("cellular_phone1").getAsString());
        assertEquals(edit.getString(R.string.edit_profile_changes_saved), ShadowToast.getTextOfLatestToast());
        // Pause and resume make the profile screen read the saved profile again.
        controller.pause().resume();
        assertEquals("Janet Mary Doe", text(profile, R.id.name_label));
        assertEquals("janet@example.com", text(profile, R.id.email_label));

        profile.findViewById(R.id.change_password).performClick();
        Activity password = start(shadowOf(profile).getNextStartedActivity());
        type(password, R.id.current_password, PASSWORD);
        type(password, R.id.new_password_1, "Harbor789");
        type(password, R.id.new_password_2, "Harbor789");
        password.findViewById(R.id.action_button).performClick();
        waitUntil(password::isFinishing);
        // The store now holds the new password for the customer under the new email.
        assertEquals("Harbor789", server.store().customer("janet@example.com").get("password").getAsString());
        assertEquals(password.getString(R.string.change_password_password_changed_toast), ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.logout).performClick();
        // The welcome screen is started through the application, so its intent is read from the
        // application's shadow and not from the profile screen's.
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(App.getWelcomeActivityClass().getName(), welcome.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the signed-in screens from the back stack.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logout clears both the saved sign-in and the loaded profile.
        assertNull(AuthUtils.getInstance().getAuthData());
        assertNull(Data.profile);
        assertTrue(profile.isFinishing());

        // A rider of another operator signs in, and the screens take that operator's colours.
        SettingsUtils.setCompanyAlias("harbor-cars");
        Company harbor = new Company();
        harbor.id = "harbor-cars";
        harbor.name = "Harbor Cars";
        // Opens the login screen in its with-register mode, with the company handed over as an
        // extra.
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()
                .putExtra(LoginActivity.LOGIN_ACTIVITY_MODE, LoginActivity.LoginActivityMode.WithRegister)
                .putExtra(LoginActivity.COMPANY, harbor)).setup().get();
        type(login, R.id.email, "sam.lee+rides@example.com");
        type(login, R.id.email_password, "Harbor456");
        login.findViewById(R.id.continue_button).performClick();
        // peekNextStartedActivity leaves the intent in place; the login is finished once it starts
        // its next screen.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // After the sign-in, the customization data holds the operator's button colour.
        JsonObject button = CustomizerPipe.getInstance().getCustomizationData().getAsJsonObject("classes").getAsJsonObject("button");
        assertEquals("#00695C", button.get("backgroundColor").getAsString());
    }

    @Test
    public void profileFormsShowTheirMessages() {
        signInAndLoad();
        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A single space counts as no first name.
        type(edit, R.id.name, " ");
        edit.findViewById(R.id.action_button).performClick();
        assertEquals(edit.getString(R.string.edit_profile_first_name_required), alert());
        type(edit, R.id.name, "Jane Roe");
        // Too few digits for a phone number, so saving is refused with the phone message.
        type(edit, R.id.phone, "555-01");
        edit.findViewById(R.id.action_button).performClick();
        assertEquals(edit.getString(R.string.edit_profile_valid_phone_number_is_required), alert());
        // The last name is still the old one, so neither refused save reached the server.
        assertEquals("Doe", server.store().customer(EMAIL).get("last_name").getAsString());

        Activity password = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(password, R.id.current_password, "Wrong123");
        // The current password is wrong, yet the length check answers first. New passwords must be
        // at least 3 characters, so "ab" (2) is refused before anything is sent.
        type(password, R.id.new_password_1, "ab");
        password.findViewById(R.id.action_button).performClick();
        assertEquals("The new password must be at least 3 characters long.", alert());
        type(password, R.id.new_password_1, "Harbor789");
        // The two new passwords differ in the last digit, so the mismatch message comes next.
        type(password, R.id.new_password_2, "Harbor780");
        password.findViewById(R.id.action_button).performClick();
        assertEquals(password.getString(R.string.change_password_passwords_do_not_match), alert());
        type(password, R.id.new_password_2, "Harbor789");
        password.findViewById(R.id.action_button).performClick();
        // Only the server can tell that the current password is wrong, and its answer comes later,
        // so the test waits for the alert to show.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The current password is incorrect.", alert());
        // The stored password is unchanged after the refusal.
        assertEquals(PASSWORD, server.store().customer(EMAIL).get("password").getAsString());
    }

    /** Hands the screen the place the search screen it opened returns when the user picks it. */
    private void pick(Activity screen, String placeId) {
        // The screen started the search screen; that screen is never built here, and its intent is
        // only checked.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), search.getComponent().getClassName());
        events.clear();
        // The place is fetched by its id. The events list is cleared first, so the answer awaited
        // is this request's.
        new GetGooglePlaceDetails(placeId, Address.LocationType.POI).execute();
        Address place = awaitEvent(NetworkingEvents.GooglePlaceDetailsSuccess.class).content;
        // The address goes back through the screen's delegate as the search screen would send it.
        // The weak reference must still point to that delegate.
        SelectLocationActivity.delegateWeakRef.get().addressSelected(SelectLocationFragment.SelectLocationMode.StoredAddress, place);
    }

    /** Opens the row's options and chooses one (0 edit, 1 delete). */
    private static void rowAction(RecyclerView table, String name, int action) {
        // Every visible row whose name matches has its options opened, so names are expected to be
        // unique.
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                row.findViewById(R.id.more_options).performClick();
            }
        }
        // The options list opens as an AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the list item at the position of the action, using a view the adapter builds for
        // that position.
        items.performItemClick(items.getAdapter().getView(action, null, items), action, action);
        // Reset so a later wait for an AlertDialog doesn't match this one.
        ShadowDialog.reset();
    }

    private JsonObject storedAddress(String type) {
        // Returns the first stored address of the type, or null when the customer has none of that
        // type.
        for (JsonElement a : server.store().addresses(EMAIL)) {
            if (a.getAsJsonObject().get("type").getAsString().equals(type)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void myAddressesAddsEditsAndDeletesOnTheServerWithOneHomeAndWork() {
        signInAndLoad();
        Activity screen = Robolectric.buildActivity(MyAddressesActivity.class).setup().get();
        RecyclerView table = screen.findViewById(R.id.table);
        // The customer starts with two saved addresses.
        waitUntil(() -> table.getChildCount() == 2);

        // The action button shows the home, work and favourite choices.
        screen.findViewById(R.id.action_button).performClick();
        screen.findViewById(R.id.home_holder).performClick();
        screen.findViewById(R.id.work_holder).performClick();
        // Home and work are already saved, so tapping them opens no search screen: at most one of
        // each.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A favourite can always be added, so this opens the search.
        screen.findViewById(R.id.favourite_holder).performClick();
        pick(screen, "powells-books");
        waitUntil(() -> table.getChildCount() == 3);
        // The id is kept to check that editing changes this address and doesn't create a new one.
        String id = storedAddress("other").get("id").getAsString();

        // Option 0 edits the new favourite's row, which opens the search again.
        rowAction(table, "1005 W Burnside St", 0);
        pick(screen, "omsi");
        // The store is polled until the edit has reached the server.
        waitUntil(() -> storedAddress("other").getAsJsonObject("address").get("address_line1").getAsString().equals("1945 SE Water Ave"));
        // Same id, so the edit updated the existing address.
        assertEquals(id, storedAddress("other").get("id").getAsString());

        // Option 1 deletes Home, which frees the home slot for the steps below.
        rowAction(table, "Home", 1);
        waitUntil(() -> table.getChildCount() == 2);
        assertNull(storedAddress("home"));
        // With no home saved, the home choice opens the search again.
        screen.findViewById(R.id.action_button).performClick();
        screen.findViewById(R.id.home_holder).performClick();
        pick(screen, "nines-hotel");
        waitUntil(() -> table.getChildCount() == 3);
        assertEquals("525 SW Morrison St", storedAddress("home").getAsJsonObject("address").get("address_line1").getAsString());
    }

    @Test
    public void myAddressesRowActionsOutlastATurnOfTheScreen() {
        signInAndLoad();
        ActivityController<MyAddressesActivity> screen = Robolectric.buildActivity(MyAddressesActivity.class).setup();
        RecyclerView before = screen.get().findViewById(R.id.table);
        waitUntil(() -> before.getChildCount() == 2);
        // The first row's name is kept to check later that it was the other row that got deleted.
        String kept = label(before, 0, R.id.name);
        // Opens the options for the second row just before the screen is rebuilt.
        before.getChildAt(1).findViewById(R.id.more_options).performClick();

        // recreate rebuilds the activity as a configuration change would.
        screen.recreate();
        RecyclerView table = screen.get().findViewById(R.id.table);
        // After the rebuild, the table has loaded again and the options dialog shows once more.
        waitUntil(() -> table.getChildCount() == 2 && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Chooses delete (position 1) in the options dialog that came back after the rebuild.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        waitUntil(() -> table.getChildCount() == 1);
        // The remaining row is the one that was kept, so the delete still applied to the row
        // chosen before the rebuild.
        assertEquals(kept, label(table, 0, R.id.name));
    }

    private static String label(RecyclerView table, int row, int id) {
        // Reads the label of a row that is laid out now; the row index counts only laid-out
        // children.
        return ((TextView) table.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void paymentMethodsShowTheServersAndDeleteCardsOnIt() {
        signInAndLoad();
        Activity screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        RecyclerView table = screen.findViewById(R.id.table);
        // Three rows: the direct bill first, then the two cards.
        waitUntil(() -> table.getChildCount() == 3);
        assertEquals("Direct Bill", label(table, 0, R.id.title_label));
        assertEquals("1111", label(table, 1, R.id.title_label));
        assertEquals("12/30", label(table, 1, R.id.subtitle_label));
        assertEquals("4444", label(table, 2, R.id.title_label));
        for (int row = 0; row < 3; row++) { // Jane pays by her Visa card unless she chooses otherwise
            assertEquals(row == 1 ? View.VISIBLE : View.INVISIBLE, table.getChildAt(row).findViewById(R.id.checkmark).getVisibility());
        }

        // The action button switches the table into edit mode, and the button then reads done.
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(screen.getString(R.string.payment_method_done), text(screen, R.id.action_button_text));
        // Edit mode shows the delete control on card rows.
        waitUntil(() -> table.getChildAt(1).findViewById(R.id.delete_card).getVisibility() == View.VISIBLE);
        // In edit mode, tapping a card row asks to delete it, and confirming removes it from both
        // the table and the server.
        table.getChildAt(1).performClick();
        confirm();
        waitUntil(() -> table.getChildCount() == 2);
        assertEquals("4444", label(table, 1, R.id.title_label));
        assertEquals(1, server.store().creditCards(EMAIL).size());

        // After the action button is pressed a second time, a long press on a card row still asks
        // to delete it.
        screen.findViewById(R.id.action_button).performClick();
        table.getChildAt(1).performLongClick();
        confirm();
        waitUntil(() -> table.getChildCount() == 1);
        assertEquals(0, server.store().creditCards(EMAIL).size());
    }

    @Test
    public void addCardCreatesItOnTheServerListsItAndShowsTheTerms() {
        signInAndLoad();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        RecyclerView table = payment.findViewById(R.id.table);
        waitUntil(() -> table.getChildCount() == 3);
        payment.findViewById(R.id.add_credit_card_button).performClick();
        // The intent is kept so the new card screen's result can be handed back to the payment
        // screen below.
        Intent addIntent = shadowOf(payment).getNextStartedActivity();
        Activity add = start(addIntent);

        // The terms row opens a web screen whose header and loaded text page() joins as "header:
        // content".
        assertTrue(page(add, R.id.terms_and_conditions).matches(add.getString(R.string.support_terms_conditions)
                + ": .*Metro Limousine rental agreement.*"));

        type(add, R.id.name, "Jane Doe");
        type(add, R.id.number, "4012888888881881");
        type(add, R.id.expiration_date, "08/31");
        type(add, R.id.cvv, "123");
        type(add, R.id.address_1, "3500 SE Hawthorne Blvd");
        type(add, R.id.city, "Portland");
        type(add, R.id.zipcode, "97214");
        type(add, R.id.state, "OR");
        add.findViewById(R.id.action_button).performClick();
        waitUntil(add::isFinishing);
        // Index 2: the new card follows the two cards the customer already had.
        JsonObject card = server.store().creditCards(EMAIL).get(2).getAsJsonObject();
        assertEquals("1881", card.get("card_number_last_digits").getAsString());
        // "08/31" is stored as a date in August 2031; the two-digit year is read as 20yy.
        assertTrue(card.get("expires_at").getAsString().startsWith("2031-08"));
        assertEquals("97214", card.getAsJsonObject("billing_address").get("postal_code").getAsString());

        // Robolectric does not send results between screens by itself, so the result of the new
        // card screen is delivered here.
        shadowOf(payment).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitUntil(() -> table.getChildCount() == 4);
        // The new card becomes the fourth row.
        assertEquals("1881", label(table, 3, R.id.title_label));
    }

    @Test
    public void addCardShowsWhatIsWrongAndSendsNothing() {
        signInAndLoad();
        Activity add = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        type(add, R.id.name, "Jane Doe");
        // A card number that is too short is refused first.
        type(add, R.id.number, "4012 8888");
        type(add, R.id.expiration_date, "08/31");
        type(add, R.id.cvv, "123");
        add.findViewById(R.id.action_button).performClick();
        assertEquals(add.getString(R.string.add_credit_card_please_enter_valid_number), alert());
        type(add, R.id.number, "4012888888881881");
        // A valid number with an expiry month already past is refused next.
        type(add, R.id.expiration_date, "01/20");
        add.findViewById(R.id.action_button).performClick();
        assertEquals(add.getString(R.string.add_credit_card_exp_date_must_be_in_future), alert());
        type(add, R.id.expiration_date, new SimpleDateFormat("MM/yy").format(new Date())); // good to the end of this month
        add.findViewById(R.id.action_button).performClick();
        // The street check comes last, after the number and the expiry date.
        assertEquals(add.getString(R.string.add_credit_card_please_enter_street), alert());
        // Still only the two cards, so the refused forms sent nothing.
        assertEquals(2, server.store().creditCards(EMAIL).size());
    }

    /** The web page the screen opened once its row is tapped: its title and what it loaded. */
    private static String page(Activity screen, int row) {
        // Opening the web screen may take a while, so the test waits for the intent first.
        screen.findViewById(row).performClick();
        // peek leaves the intent for the start below, which takes it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity web = start(shadowOf(screen).getNextStartedActivity());
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.web_view));
        // A page loaded from a URL gives that URL; one loaded from data with a base URL gives the
        // data itself.
        return text(web, R.id.header) + ": " + (view.getLastLoadedUrl() != null ? view.getLastLoadedUrl()
                : view.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void supportCallsWritesAndShowsTheOperatorsPages() {
        signInAndLoad();
        Activity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.call_for_support).performClick();
        Intent call = shadowOf(support).getNextStartedActivity();
        // Calling support opens the dialler with the number filled in.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+1 503 555 0100", call.getDataString());

        support.findViewById(R.id.send_feedback).performClick();
        // The feedback email is wrapped in a chooser, so the actual send intent is read from its
        // EXTRA_INTENT.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@metro-limo.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the prefix, the operator's name, the postfix and a space, followed by
        // text that isn't checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(support.getString(R.string.support_email_subject_prefix)
                + " Metro Limousine " + support.getString(R.string.support_email_subject_postfix) + " "));

        assertEquals("About us: https://metro-limo.example", page(support, R.id.about_us));
        assertTrue(page(support, R.id.terms_conditions).matches(support.getString(R.string.support_terms_conditions)
                + ": .*Metro Limousine rental agreement.*"));
        assertTrue(page(support, R.id.privacy_policy).matches(support.getString(R.string.support_privacy_policy)
                + ": .*Metro Limousine privacy policy.*"));
    }
}
