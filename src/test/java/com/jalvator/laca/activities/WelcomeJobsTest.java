/*
 * Robolectric tests that drive the app's sign-in screens against the server that ServerTestCase
 * provides. The screens covered are the splash with its version check, invite links, the
 * operator-code or email form, the operator list, login, registration, password reset and the
 * fragment-based welcome screen. Every activity is built through start, which records its
 * controller so that pauseScreens can pause each one after the test. Waiting goes through waitFor,
 * which moves the main looper 16 ms per check, so animations and server replies advance only while
 * a test waits. A started screen's intent is captured with awaitStarted and often used to build
 * the next screen, so one test can chain the whole flow.
 */
package com.jalvator.laca.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.ServerTestCase;
import com.jalvator.laca.activities.welcome.SSOWelcomeActivity;
import com.jalvator.laca.activities.welcome.WelcomeActivity;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.AuthAnonymous;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.SettingsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class WelcomeJobsTest extends ServerTestCase {
    /**
     * Controllers in the order start built them. Tests use index 0 to pause and resume their first
     * screen.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The splash logo pulses until the form shows: frames run only as a test advances the clock. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Paused, the screens leave the app's bus, which outlives the test. */
    @After
    public void pauseScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause();
        }
    }

    @Test
    public void startShowsTheFormAfterAnAnonymousTokenAndTheVersionCheck() {
        // setup() runs create, start and resume. The form shows only after the anonymous token and
        // the version check have answered, so the asserts after the wait read state those replies
        // left.
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class).setup().get();
        View form = welcome.findViewById(R.id.scroll_view);
        waitFor(() -> form.getVisibility() == View.VISIBLE);
        assertTrue(AuthUtils.getInstance().getAnonymous());
        assertNotNull(event(NetworkingEvents.CheckAppVersionSuccess.class));
        // INVISIBLE rather than GONE, so the logo keeps its place in the layout once the form
        // shows.
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.company_logo).getVisibility());
    }

    @Test
    public void requiredUpdateOnlyOffersTheStore() {
        // Only the first of the two versions is set. The dialog that follows cannot be cancelled
        // and hides its neutral button, so the positive button is the one way on.
        server.store().setAppVersions("2.0", null);
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class).setup().get();
        AlertDialog dialog = awaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(welcome::isFinishing);
        // The positive button starts a market: URI naming the app's package and finishes the
        // welcome screen.
        assertEquals("market://details?id=com.jalvator.laca", shadowOf(welcome).getNextStartedActivity().getDataString());
    }

    @Test
    public void recommendedUpdateCanBeSkipped() {
        server.store().setAppVersions(null, "2.0");
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class).setup().get();
        // Clicking the neutral button reaches the same visible form as a start with no update
        // pending.
        awaitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        waitFor(() -> welcome.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedSessionIsRefreshedAndLoadedIntoTheMainScreen() {
        // signIn leaves a stored session. Its refresh token is read before the screen starts so
        // that the compare below shows the session was refreshed, not reused.
        signIn();
        String refreshToken = AuthUtils.getInstance().getAuthData().refreshToken;

        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class).setup().get();
        awaitStarted(welcome, MainActivity.class);
        assertFalse(refreshToken.equals(AuthUtils.getInstance().getAuthData().refreshToken));
        assertEquals(EMAIL, Data.profile.email);
        assertNotNull(Data.companyInfo);
        assertNotNull(Data.companyConfig);
        assertNotNull(Data.systemPreferences);
        assertNotNull(Data.uiPreferences);
        // A stored session skips the form entirely, which is why it is GONE here but VISIBLE after
        // an anonymous start.
        assertEquals(View.GONE, welcome.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.company_logo).getVisibility());
    }

    @Test
    public void inviteLinkOpensTheOperatorsLoginWithRegistration() {
        // The company_alias parameter picks the operator. The extra utm_source parameter checks
        // that other query parameters leave the alias as given.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://laca.example/invite?company_alias=harbor-cars&utm_source=sms"));
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class, link).setup().get();

        Intent login = awaitStarted(welcome, LoginActivity.class);
        assertEquals(LoginActivity.LoginActivityMode.WithRegister, login.getSerializableExtra(LoginActivity.LOGIN_ACTIVITY_MODE));
        assertEquals("harbor-cars", ((Company) login.getSerializableExtra(LoginActivity.COMPANY)).id);
        // The alias is saved to settings as well as sent as the Company extra's id.
        assertEquals("harbor-cars", SettingsUtils.getCompanyAlias());
    }

    @Test
    public void linkWithoutAnOperatorLeadsToTheForm() {
        // Without company_alias the screen starts no login and falls back to the form.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://laca.example/invite"));
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class, link).setup().get();
        waitFor(() -> welcome.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void operatorCodeOpensItsLoginAndAnUnknownCodeIsTold() {
        SSOWelcomeActivity welcome = startForm();
        // An unknown code gives the dialog and starts nothing, so the same form then takes the
        // code the server knows. METRO resolves to the operator whose id is ALIAS.
        submit(welcome, "nope");
        assertEquals(welcome.getString(R.string.unknown_operator_code_message), dialogMessage(awaitDialog()));

        submit(welcome, "METRO");
        Intent login = awaitStarted(welcome, LoginActivity.class);
        assertEquals(ALIAS, ((Company) login.getSerializableExtra(LoginActivity.COMPANY)).id);
        assertEquals(ALIAS, SettingsUtils.getCompanyAlias());
    }

    @Test
    public void aTapOnTheClearIconClearsTheFieldOnlyWhileItShows() {
        SSOWelcomeActivity welcome = startForm();
        EditText field = welcome.findViewById(R.id.mail_or_operator_code);
        // tapRightEdge aims at the field's width, so the taps wait for layout. At width 0 they
        // would land at x = -4.
        waitFor(() -> field.getWidth() > 0);
        field.requestFocus();
        type(welcome, R.id.mail_or_operator_code, "METRO");
        welcome.findViewById(R.id.continue_button).requestFocus(); // as the keyboard's Tab moves it
        // With focus moved away the clear icon is hidden, so this first tap leaves METRO in place.
        // The tap also focuses the field, which is why the second tap finds the icon and empties
        // it.
        tapRightEdge(field);
        assertEquals("METRO", field.getText().toString());

        tapRightEdge(field);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emailListsItsOperatorsAndTheChosenOneOpensItsLogin() {
        SSOWelcomeActivity welcome = startForm();
        // Three addresses go to one form in turn: one the server does not know, one with a single
        // operator, and EMAIL with two. A known address opens the operator list even when it has
        // one entry.
        submit(welcome, "nobody@example.com");
        assertEquals(welcome.getString(R.string.unknown_account_alert_message), dialogMessage(awaitDialog()));
        submit(welcome, "sam.lee+rides@example.com");
        Intent sams = awaitStarted(welcome, SelectOperatorActivity.class);
        assertEquals(1, ((ArrayList<?>) sams.getSerializableExtra(SelectOperatorActivity.COMPANIES)).size());

        submit(welcome, EMAIL);
        Intent list = awaitStarted(welcome, SelectOperatorActivity.class);
        assertEquals(2, ((ArrayList<?>) list.getSerializableExtra(SelectOperatorActivity.COMPANIES)).size());

        // The captured intent builds the list screen, as the system would have done from the
        // startActivity call.
        SelectOperatorActivity select = start(SelectOperatorActivity.class, list).setup().get();
        RecyclerView rows = select.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        // Position 1 takes the second row, so matching its label to the Company in the login
        // intent shows that the chosen row, not the first, is the one sent on.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) row.findViewById(R.id.label)).getText().toString();
        row.findViewById(R.id.choose_button).performClick();

        Intent login = shadowOf(select).getNextStartedActivity();
        Company company = (Company) login.getSerializableExtra(LoginActivity.COMPANY);
        assertEquals(name, company.name);
        assertEquals(company.id, SettingsUtils.getCompanyAlias());

        LoginActivity screen = start(LoginActivity.class, login).setup().get();
        // The login screen fills its email field from the intent that the list screen built.
        assertEquals(EMAIL, ((EditText) screen.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void loginWithTheRightPasswordLoadsTheMainScreen() {
        LoginActivity login = startAuthScreen(LoginActivity.class);
        type(login, R.id.email, EMAIL);
        type(login, R.id.email_password, PASSWORD);
        login.findViewById(R.id.continue_button).performClick();

        awaitStarted(login, MainActivity.class);
        assertFalse(AuthUtils.getInstance().getAnonymous());
        assertEquals(EMAIL, Data.profile.email);
        assertEquals(EMAIL, SettingsUtils.getLastUsername());
        assertNotNull(Data.uiPreferences);
        // By the time MainActivity starts, the login has finished itself, so Back does not return
        // to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void dataLoadedWhileTheLoginIsPausedStillLeadsToTheMainScreen() {
        LoginActivity login = startAuthScreen(LoginActivity.class);
        type(login, R.id.email, EMAIL);
        type(login, R.id.email_password, PASSWORD);
        login.findViewById(R.id.continue_button).performClick();
        // The pause falls after the token arrives but while the data loads. The resume must then
        // start MainActivity from data that arrived while the screen was paused.
        waitFor(() -> event(NetworkingEvents.AuthSuccess.class) != null);
        started.get(0).pause(); // the user switches apps while the data loads
        waitFor(() -> Data.companyInfo != null && Data.companyConfig != null && Data.systemPreferences != null
                && Data.uiPreferences != null && Data.profile != null);

        started.get(0).resume();
        awaitStarted(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordIsTold() {
        LoginActivity login = startAuthScreen(LoginActivity.class);
        type(login, R.id.email, EMAIL);
        type(login, R.id.email_password, "wrong");
        login.findViewById(R.id.continue_button).performClick();

        waitFor(() -> event(NetworkingEvents.AuthFailure.class) != null);
        // Exactly one dialog has been shown in this test, so the failure is told once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(login.getString(R.string.incorrect_email_or_password), dialogMessage((AlertDialog) ShadowDialog.getLatestDialog()));
        // The refused password starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerCreatesTheCustomerAndSignsIn() {
        RegisterActivity register = startAuthScreen(RegisterActivity.class);
        // Submitting the empty form shows the first-name message in a dialog.
        register.findViewById(R.id.continue_button).performClick();
        assertEquals(register.getString(R.string.required_first_name), dialogMessage(awaitDialog()));

        type(register, R.id.first_name, "Ada");
        type(register, R.id.last_name, "Lovelace");
        // The trailing space is trimmed. The server's customer is found under the address without
        // it, and the profile and last username match it too.
        type(register, R.id.email, "ada@example.com ");
        type(register, R.id.phone, "5035550142");
        type(register, R.id.password, "Engine1843");
        type(register, R.id.confirm_password, "Engine1843");
        register.findViewById(R.id.continue_button).performClick();

        awaitStarted(register, MainActivity.class);
        assertEquals("Lovelace", server.store().customer("ada@example.com").get("last_name").getAsString());
        assertEquals("ada@example.com", Data.profile.email);
        assertEquals("ada@example.com", SettingsUtils.getLastUsername());
    }

    @Test
    public void resetPasswordReachesTheServerAndLoginSaysToCheckTheEmail() {
        LoginActivity login = startAuthScreen(LoginActivity.class);
        type(login, R.id.email, EMAIL);
        login.findViewById(R.id.forgot_password_holder).performClick();
        // The forgot-password click starts the reset screen for a result. The same intent then
        // builds that screen and is used again to return the result to the login.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        started.get(0).pause(); // covered by the reset screen

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, request).setup().get();
        reset.findViewById(R.id.send_button).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertTrue(server.store().passwordResetRequests().contains(EMAIL));

        // receiveResult hands RESULT_OK to the login's onActivityResult, as the system does when
        // the reset screen finishes, and the login answers with the check-email dialog.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(login.getString(R.string.check_email_for_reset_password), dialogMessage(awaitDialog()));
    }

    @Test
    public void welcomeFragmentsResetThePasswordAndLogIn() {
        // WelcomeActivity reads the stored alias. The AuthSuccess wait is for the anonymous token
        // it requests on start.
        SettingsUtils.setCompanyAlias(ALIAS);
        WelcomeActivity welcome = start(WelcomeActivity.class).setup().get();
        waitFor(() -> event(NetworkingEvents.AuthSuccess.class) != null);
        View loginOverlay = welcome.findViewById(R.id.login_fragment);
        // The fragments' inflater keeps the activity's AppCompat factory behind the fragment one.
        assertTrue(loginOverlay.findViewById(R.id.username) instanceof AppCompatEditText);

        // The login button opens the overlay. reset_it switches it to the reset form, whose email
        // field and send button sit inside the same overlay view.
        welcome.findViewById(R.id.login).performClick();
        loginOverlay.findViewById(R.id.reset_it).performClick();
        type(loginOverlay, R.id.email, EMAIL);
        loginOverlay.findViewById(R.id.send).performClick();
        assertEquals(welcome.getString(R.string.check_email_for_reset_password), dialogMessage(awaitDialog()));
        assertTrue(server.store().passwordResetRequests().contains(EMAIL));

        // The same overlay then logs in: a wrong password is told in a dialog, and the right one,
        // typed into the same fields, reaches MainActivity.
        type(loginOverlay, R.id.username, EMAIL);
        type(loginOverlay, R.id.password, "wrong");
        loginOverlay.findViewById(R.id.login).performClick();
        waitFor(() -> event(NetworkingEvents.AuthFailure.class) != null);
        assertEquals(welcome.getString(R.string.incorrect_email_or_password), dialogMessage(awaitDialog()));
        type(loginOverlay, R.id.password, PASSWORD);
        loginOverlay.findViewById(R.id.login).performClick();
        awaitStarted(welcome, MainActivity.class);
        assertEquals(EMAIL, Data.profile.email);
    }

    @Test
    public void welcomeSignupCreatesTheCustomerAndSignsIn() {
        SettingsUtils.setCompanyAlias(ALIAS);
        WelcomeActivity welcome = start(WelcomeActivity.class).setup().get();
        waitFor(() -> event(NetworkingEvents.AuthSuccess.class) != null);
        View signup = welcome.findViewById(R.id.signup_fragment);

        welcome.findViewById(R.id.sign_up).performClick();
        // Given a three-word full name, the server stores all but the last word as first_name,
        // here "Grace Brewster".
        type(signup, R.id.full_name, "Grace Brewster Hopper");
        type(signup, R.id.phone, "5035550199");
        type(signup, R.id.email, "grace@example.com");
        type(signup, R.id.password, "Cobol1959");
        signup.findViewById(R.id.sign_up).performClick();

        awaitStarted(welcome, MainActivity.class);
        assertEquals("Grace Brewster", server.store().customer("grace@example.com").get("first_name").getAsString());
        assertEquals("grace@example.com", Data.profile.email);
    }

    // ---- helpers

    private <T extends Activity> ActivityController<T> start(Class<T> type) {
        return start(type, null);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // This only builds the controller, and callers run setup() themselves. Recording it here
        // is what lets pauseScreens reach every screen a test made.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller;
    }

    private SSOWelcomeActivity startForm() {
        SSOWelcomeActivity welcome = start(SSOWelcomeActivity.class).setup().get();
        waitFor(() -> welcome.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        return welcome;
    }

    private void submit(SSOWelcomeActivity welcome, String text) {
        // setText replaces what the field held, so repeated submits on one form do not run
        // together.
        type(welcome, R.id.mail_or_operator_code, text);
        welcome.findViewById(R.id.continue_button).performClick();
    }

    /** A screen of the seeded operator, after the anonymous token the welcome screen got. */
    private <T extends Activity> T startAuthScreen(Class<T> type) {
        // The alias is stored before the anonymous token is requested. events.clear() then drops
        // that AuthSuccess, so later waits on AuthSuccess or AuthFailure see only the screen's own
        // login.
        SettingsUtils.setCompanyAlias(ALIAS);
        new AuthAnonymous().execute();
        awaitEvent(NetworkingEvents.AuthSuccess.class);
        events.clear();
        // Only id and name are set, which is what these screens are given here in place of an
        // operator chosen from the list.
        Company company = new Company();
        company.id = ALIAS;
        company.name = "Metro Limo";
        Intent intent = new Intent()
                .putExtra(LoginActivity.LOGIN_ACTIVITY_MODE, LoginActivity.LoginActivityMode.WithRegister)
                .putExtra(LoginActivity.COMPANY, company);
        return start(type, intent).setup().get();
    }

    /**
     * setText goes straight to the field, with no key events and no focus change, though its text
     * watchers still run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static void tapRightEdge(View view) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and then UP at time 0, 4 px in from the right edge at mid-height. A 300 x 48
            // field, for example, is touched at (296, 24).
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() - 4, view.getHeight() / 2f, 0));
        }
    }

    private static Intent awaitStarted(Activity activity, Class<?> type) {
        // peek waits without taking the intent. getNextStartedActivity then removes it, so a later
        // awaitStarted on the same activity waits for the next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Starts are taken in order, so if the next start is a different screen the assert fails
        // rather than skipping it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits as the user does: frames go on while the server answers. */
    private static void waitFor(Callable<Boolean> condition) {
        waitUntil(() -> {
            // Each check first advances the main looper 16 ms, about one frame at 60 Hz. Ten
            // failed checks, for example, move its clock 160 ms.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    private static AlertDialog awaitDialog() {
        // isShowing is needed as well, because a dialog that was shown and then dismissed stays
        // the latest until another is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage(AlertDialog dialog) {
        // android.R.id.message is the framework id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
