/*
 * Drives the welcome screen: two buttons open the login and signup overlays, whose delegate
 * callbacks land here and start network requests, and results come back as events to the
 * @Subscribe handlers. Sign up chains into login: the typed email and password are kept until
 * SignupSuccess, then AuthUser runs with them. Password reset chains through a fresh anonymous
 * token: the email is parked, AuthAnonymous runs, and the next AuthSuccess sends the reset. Within
 * this class the progress bar is hidden only on a failure or a finished reset.
 */
package com.jalvator.laca.activities.welcome;

import android.os.Bundle;
import android.view.View;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseAuthActivity;
import com.jalvator.laca.networking.AuthAnonymous;
import com.jalvator.laca.networking.AuthUser;
import com.jalvator.laca.networking.ResetPassword;
import com.jalvator.laca.networking.Signup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Welcome screen of an app made for one operator (config.json names it): the rider logs in,
 * signs up or resets the password in the overlays of LoginFragment and SignupFragment.
 */
public class WelcomeActivity extends BaseAuthActivity implements LoginFragment.Delegate, SignupFragment.Delegate {
    private LoginFragment loginFragment;
    private SignupFragment signupFragment;
    /** Set while a password reset waits for its anonymous token. */
    private String resetPasswordEmail;
    /**
     * Kept from signUp so the SignupSuccess handler can log in with the same credentials.
     */
    private String signupEmail;
    private String signupPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        signupFragment = (SignupFragment) getSupportFragmentManager().findFragmentById(R.id.signup_fragment);
        loginFragment.setDelegate(this);
        signupFragment.setDelegate(this);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFragment.show(true);
            }
        });
        findViewById(R.id.sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signupFragment.show(true);
            }
        });

        // Sign up and password reset need the operator's anonymous token.
        new AuthAnonymous().execute();
    }

    @Override
    public void onBackPressed() {
        // The login overlay is checked first; back leaves the activity only when neither overlay
        // is visible.
        if (loginFragment.getView().getVisibility() == View.VISIBLE) {
            loginFragment.getOnBackPressedCallback().run();
        } else if (signupFragment.getView().getVisibility() == View.VISIBLE) {
            signupFragment.getOnBackPressedCallback().run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void skipLogin() {
        loginFragment.hide(true);
    }

    @Override
    public void login(String username, String password) {
        showProgressBar();
        new AuthUser(username, password).execute();
    }

    @Override
    public void toggleSignup() {
        loginFragment.hide(true);
        signupFragment.show(true);
    }

    @Override
    public void resetPassword(String email) {
        resetPasswordEmail = email;
        showProgressBar();
        new AuthAnonymous().execute();
    }

    @Override
    public void hidingLogin() {
    }

    @Override
    public void toggleLogin() {
        signupFragment.hide(true);
        loginFragment.show(true);
    }

    @Override
    public void skipSignup() {
        signupFragment.hide(true);
    }

    /**
     * The full name splits at its last space into first and last name.
     */
    @Override
    public void signUp(String fullName, String phone, String email, String password) {
        // Example: "Ann Lee Smith" has its last space at 7, giving first name "Ann Lee" and last
        // name "Smith"; a single word gives -1 and is rejected, and trimming means index 0 cannot
        // occur.
        String name = fullName.trim();
        int space = name.lastIndexOf(' ');
        String phoneNumber = App.formatPhoneNumber(phone);
        if (space < 1 || phoneNumber == null) {
            // When both checks fail the missing last name is reported; an empty phone passes,
            // since formatPhoneNumber gives "" rather than null for it.
            App.showAlertDialog(this, -1, space < 1 ? R.string.required_last_name : R.string.wrong_phone_number, R.string.ok);
            return;
        }
        signupEmail = email;
        signupPassword = password;
        showProgressBar();
        new Signup(name.substring(0, space), name.substring(space + 1), email, password, phoneNumber).execute();
    }

    @Override
    public void hidingSignup() {
    }

    @Subscribe
    public void on(NetworkingEvents.AuthSuccess event) {
        // Clearing the email after sending keeps a later AuthSuccess, such as one from a login,
        // from sending a second reset; an anonymous success with no reset pending does nothing
        // here.
        if (resetPasswordEmail != null) {
            new ResetPassword(resetPasswordEmail).execute();
            resetPasswordEmail = null;
        } else if (!AuthUtils.getInstance().getAnonymous()) {
            getCompanyAndProfileData();
        }
    }

    @Subscribe
    public void on(NetworkingEvents.SignupSuccess event) {
        // Logs in with the credentials stored by signUp, so a successful sign up ends in the same
        // AuthSuccess path as a login.
        new AuthUser(signupEmail, signupPassword).execute();
    }

    @Subscribe
    public void on(NetworkingEvents.ResetPasswordSuccess event) {
        hideProgressBar();
        // Runs the login overlay's back action before the confirmation shows; the empty title
        // makes the dialog show none.
        loginFragment.getOnBackPressedCallback().run();
        App.showAlertDialog(this, "", getString(R.string.check_email_for_reset_password), getString(R.string.ok));
    }

    @Subscribe
    public void on(NetworkingEvents.AuthFailure event) {
        hideProgressBar();
        // Every auth failure reads as a wrong email or password, whatever the server sent.
        App.showAlertDialog(this, -1, R.string.incorrect_email_or_password, R.string.ok);
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        hideProgressBar();
        App.showAlertDialog(this, -1, event.content, R.string.ok);
    }
}
