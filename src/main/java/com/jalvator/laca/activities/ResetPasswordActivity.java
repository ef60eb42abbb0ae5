/*
 * Asks the server to send a password reset for an email address, which can be prefilled from the
 * launching intent. The send button and the keyboard's done action both call resetPassword(),
 * which validates the address, stores it and first requests an anonymous session. The AuthSuccess
 * handler then sends ResetPassword for the stored address. ResetPasswordSuccess hides the progress
 * bar, returns RESULT_OK and closes the screen.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.networking.AuthAnonymous;
import com.jalvator.laca.networking.ResetPassword;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordActivity extends BaseAuthActivity {

    private EditText emailEditText;

    private FrameLayout sendButton;
    private FrameLayout backImageView;

    private RelativeLayout navigationBar;

    private boolean waitingForAuthForPasswordReset = false;
    private String resetPasswordEmail;
    /**
     * Intent extra key a caller uses to prefill the email field.
     */
    public static final String RESET_PASSWORD_EMAIL = "reset_password_email";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);

        findViews();

        setupNavigationBar();

        App.hideSoftKeyboard(this);

        // The extra may be absent, which leaves resetPasswordEmail null and the field empty.
        if(getIntent() != null)
            resetPasswordEmail = getIntent().getStringExtra(RESET_PASSWORD_EMAIL);
        if(resetPasswordEmail != null)
            emailEditText.setText(resetPasswordEmail);
        //Move cursor to end of the text
        emailEditText.setSelection(emailEditText.length());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        App.setOnDoneCallback(emailEditText, new Runnable() {
            @Override
            public void run() {
                resetPassword();
            }
        });


    }

    public void findViews()
    {
        emailEditText = (EditText) findViewById(R.id.email);

        sendButton = (FrameLayout) findViewById(R.id.send_button);

        backImageView = (FrameLayout) findViewById(R.id.back_image);

        navigationBar = (RelativeLayout) findViewById(R.id.navigation_view);

    }

    private void resetPassword()
    {
        // The address is trimmed before validation, so surrounding spaces typed by the user do not
        // cause a rejection.
        String email = emailEditText.getText().toString().trim();

        if (!StringUtils.isValidEmail(email))
        {
            App.showAlertDialog(this, "", getString(R.string.edit_profile_email_is_required),  getString(R.string.ok));
            return;
        }

        // Kept in a field because the reset request is sent later, from the AuthSuccess handler,
        // not here.
        resetPasswordEmail = email;

        waitingForAuthForPasswordReset = true;
        showProgressBar();

        new AuthAnonymous().execute();
    }

    /*
        NETWORKING
     */

    @Subscribe
    public void on(NetworkingEvents.AuthSuccess event)
    {
        // Sends the reset only for the anonymous session that resetPassword() asked for, to the
        // address it stored.
        if(waitingForAuthForPasswordReset)
        {
            waitingForAuthForPasswordReset = false;
            new ResetPassword(resetPasswordEmail).execute();
        }
    }

    @Subscribe
    public void on(NetworkingEvents.ResetPasswordSuccess event)
    {
        hideProgressBar();
        // RESULT_OK lets the caller tell a completed reset apart from a plain back press, which
        // leaves the default cancelled result.
        setResult(RESULT_OK);
        onBackPressed();
    }

    private void setupNavigationBar()
    {
        navigationBar.setVisibility(View.VISIBLE);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }
}
