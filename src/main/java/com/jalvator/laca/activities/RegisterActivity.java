/*
 * Collects a new customer's name, email, phone and password, checks them locally, then chains
 * sign-up and sign-in over the network. A tap on the continue button runs next(), which either
 * stops at the first failing check with an alert, or shows the progress bar and starts Signup. The
 * SignupSuccess handler then starts AuthUser with the field values, and AuthSuccess hands off to
 * getCompanyAndProfileData(). Any ApiFailure in that chain shows the server message and hides the
 * progress bar. The back image and the relabelled top-right text both just leave the screen.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.networking.AuthUser;
import com.jalvator.laca.networking.Signup;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseAuthActivity
{
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText emailEditText;
    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;

    private TextView titleTextView;

    private FrameLayout backImageView;
    private TextView registerTextView;
    private FrameLayout continueButton;
    private RelativeLayout navigationBar;
    private ScrollView scrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        // Must run before setupNavigationBar() and the click listener below, because both
        // dereference the view fields it fills.
        findViews();

        setupNavigationBar();

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    /**
     * Checks run in a fixed order: first name, last name, email, password, password match, then
     * phone, and only the first failure is reported. Names and password are checked only for being
     * non-empty, so a name made of spaces passes. The email is trimmed before validation and the
     * trimmed value is what gets sent.
     */
    private void next()
    {
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        String email = emailEditText.getText().toString().trim();
        String phoneNumberString = phoneEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        if(firstName.length() == 0)
        {
            App.showAlertDialog(this, -1, R.string.required_first_name, R.string.ok);
            return;
        }

        if(lastName.length() == 0)
        {
            App.showAlertDialog(this, -1, R.string.required_last_name, R.string.ok);
            return;
        }

        if (!StringUtils.isValidEmail(email))
        {
            App.showAlertDialog(this, -1, R.string.required_email, R.string.ok);
            return;
        }

        if(password.length() == 0)
        {
            App.showAlertDialog(this, -1, R.string.required_password, R.string.ok);
            return;
        }

        if(!password.equals(confirmPassword))
        {
            App.showAlertDialog(this, -1, R.string.confirmation_password_do_not_match, R.string.ok);
            return;
        }

        // A null result from formatPhoneNumber is the only rejection signal for the phone, and the
        // formatted string, not the raw input, is what Signup receives.
        String formattedPhoneNumberString = App.formatPhoneNumber(phoneNumberString);

        if(formattedPhoneNumberString == null)
        {
            App.showAlertDialog(this, -1, R.string.wrong_phone_number, R.string.ok);
            return;
        }

        // The progress bar stays up through both sign-up and sign-in; on this screen only the
        // ApiFailure handler hides it.
        showProgressBar();

        new Signup(firstName, lastName, email, password, formattedPhoneNumberString).execute();

    }

    public void findViews()
    {
        firstNameEditText = (EditText) findViewById(R.id.first_name);
        lastNameEditText = (EditText) findViewById(R.id.last_name);
        emailEditText = (EditText) findViewById(R.id.email);
        phoneEditText = (EditText) findViewById(R.id.phone);
        passwordEditText = (EditText) findViewById(R.id.password);
        confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password);

        titleTextView = (TextView) findViewById(R.id.title);

        registerTextView = (TextView) findViewById(R.id.register);

        continueButton = (FrameLayout) findViewById(R.id.continue_button);

        backImageView = (FrameLayout) findViewById(R.id.back_image);

        navigationBar = (RelativeLayout) findViewById(R.id.navigation_view);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    private void setupNavigationBar()
    {
        navigationBar.setVisibility(View.VISIBLE);

        registerTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.register);
        // The second navigation label reads "login" and, like the back image, only closes this
        // screen, returning to whatever launched it.
        registerTextView.setText(R.string.login);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        registerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*
        NETWORKING
     */

    @Subscribe
    public void on(NetworkingEvents.SignupSuccess event)
    {
        if(event == null)
            return;

        // Credentials are read again from the fields rather than kept from next(), so the fields
        // must still hold the submitted values when sign-up succeeds.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();

        new AuthUser(email, password).execute();
    }

    @Subscribe
    public void on(NetworkingEvents.AuthSuccess event)
    {
        getCompanyAndProfileData();
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event)
    {
        if(event == null)
            return;

        // Handles failures of Signup, so the user can correct the input and
        // press continue again.
        App.showAlertDialog(this, -1, event.content, R.string.ok);

        hideProgressBar();
    }


}
