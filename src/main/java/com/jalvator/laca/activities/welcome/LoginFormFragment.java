/*
 * Login form inside the login screen that reads the username and password fields and hands each
 * user action to a Delegate. A tap on the reset-password label, the login button or the sign-up
 * label, and the done action on the password field, each hide the soft keyboard and then call the
 * matching delegate method. setDelegate must run before any of these actions fire, because the
 * delegate is used without a null check.
 */
package com.jalvator.laca.activities.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;

public class LoginFormFragment extends Fragment {

    private EditText usernameField;
    private EditText passwordField;
    private TextView resetPasswordLabel;
    private View loginButton;
    private TextView signUpLabel;
    private Delegate delegate;
    private final String usernameTest = "tester@mail.example";
    private final String passwordTest = "testpass";
    /**
     * When true, show() fills both fields with the fixed test credentials above after clearing
     * them; it starts false.
     */
    boolean test = false;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameField = (EditText) view.findViewById(R.id.username);
        passwordField = (EditText) view.findViewById(R.id.password);
        resetPasswordLabel = (TextView) view.findViewById(R.id.reset_it);
        loginButton = view.findViewById(R.id.login);
        signUpLabel = (TextView) view.findViewById(R.id.sign_up);

        resetPasswordLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        signUpLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });

        // Registers login() through App.setOnDoneCallback on the password field, so finishing the
        // password takes the same path as the login button.
        App.setOnDoneCallback(passwordField, new Runnable() {
            public void run() {
                login();
            }
        });
    }

    private void test() {
        usernameField.setText(usernameTest);
        passwordField.setText(passwordTest);
    }

    /**
     * Both fields are cleared first, so the test fill, when enabled, is all that remains in them.
     */
    public void show() {
        clearFields();
        if (test) {
            test();
        }
    }

    public void hide() {

    }

    public void clearFields() {
        usernameField.setText("");
        passwordField.setText("");
    }

    /**
     * LoginFragment calls this before hiding the screen so that neither field keeps focus.
     */
    public void clearFocus() {
        passwordField.clearFocus();
        usernameField.clearFocus();
    }

    public void resetPassword() {
        App.hideSoftKeyboard(getActivity());
        delegate.showResetPassword();
    }

    public void login() {
        App.hideSoftKeyboard(getActivity());

        // Both values are passed as typed, untrimmed and possibly empty; no check happens here.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        delegate.login(username, password);
    }

    public void signUp() {
        App.hideSoftKeyboard(getActivity());
        delegate.showSignup();
    }

    /**
     * LoginFragment implements this; skipLogin is declared, but this form never calls it.
     */
    public interface Delegate {
        public void skipLogin();
        public void login(String username, String password);
        public void showSignup();
        public void showResetPassword();
    }
}
