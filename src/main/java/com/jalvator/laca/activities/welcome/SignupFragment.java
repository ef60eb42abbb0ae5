/*
 * Sign-up panel that collects name, phone, email and password and hands each button press to a
 * Delegate supplied by the host. Animated showing and hiding go through WelcomeActivity's static
 * showView and hideView. show and hide work on getView(), so they need the fragment's view to
 * exist. hide calls delegate.hidingSignup without a null check, so setDelegate must be called
 * before the panel is hidden.
 */
package com.jalvator.laca.activities.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvator.laca.App;
import com.jalvator.laca.R;

public class SignupFragment extends Fragment {
    /**
     * Callbacks to the host: switch to login, skip sign-up, submit the entered details, and a
     * notice that the panel is being hidden.
     */
    public interface Delegate {
        void toggleLogin();
        void skipSignup();
        void signUp(String fullName, String phone, String email, String password);
        void hidingSignup();
    }

    private Delegate delegate;
    private EditText fullNameField;
    private EditText phoneField;
    private EditText emailField;
    private EditText passwordField;
    private View signUpButton;
    private View loginButton;

    public void setDelegate(Delegate delegate){this.delegate = delegate;}

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fullNameField = (EditText) view.findViewById(R.id.full_name);
        phoneField = (EditText) view.findViewById(R.id.phone);
        emailField = (EditText) view.findViewById(R.id.email);
        passwordField = (EditText) view.findViewById(R.id.password);
        signUpButton = view.findViewById(R.id.sign_up);
        loginButton = view.findViewById(R.id.login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });

        view.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
    }

    /**
     * Gives the host a back-press action that hides the panel with animation, the same as the hide
     * button.
     */
    public Runnable getOnBackPressedCallback(){
        return new Runnable() {
            @Override
            public void run() {
                backPressed();
            }
        };
    }

    private void backPressed(){
        hide(true);
    }

    /**
     * Does nothing when the panel is already visible, so repeated calls do not restart the
     * animation.
     */
    public void show(boolean animate){
        View v = getView();
        if (v.getVisibility() != View.VISIBLE) {
            if (animate) {
                WelcomeActivity.showView(v);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only when the panel is visible, so hidingSignup fires once per hide of a visible panel.
     * The non-animated path uses INVISIBLE, which keeps the panel's layout space.
     */
    public void hide(boolean animate){
        View v = getView();
        if (v.getVisibility() == View.VISIBLE) {
            if (animate) {
                WelcomeActivity.hideView(v);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
            delegate.hidingSignup();
        }
    }

    public void login(){
        App.hideSoftKeyboard(getActivity());
        if (delegate != null) delegate.toggleLogin();
    }

    public void skip(){
        App.hideSoftKeyboard(getActivity());
        if (delegate != null) delegate.skipSignup();
    }

    /**
     * Only the email is trimmed. Name, phone and password are passed exactly as typed, and no
     * field is checked here.
     */
    public void signUp(){
        App.hideSoftKeyboard(getActivity());
        String fullName = fullNameField.getText().toString();
        String phone = phoneField.getText().toString();
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();

        if (delegate != null) delegate.signUp(fullName, phone, email, password);
    }
}
