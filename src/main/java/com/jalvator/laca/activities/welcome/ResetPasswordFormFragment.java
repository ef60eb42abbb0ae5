/*
 * Single-field form that collects an email address for a password reset and passes it to its
 * Delegate when the send button is tapped. LoginFragment slides this form on and off screen and
 * calls clearFields, requestFocus and clearFocus around those slides.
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

public class ResetPasswordFormFragment extends Fragment {

    private Delegate delegate;
    private EditText emailField;
    private View sendButton;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = (EditText) view.findViewById(R.id.email);
        sendButton = view.findViewById(R.id.send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    public void resetPassword() {
        App.hideSoftKeyboard(getActivity());
        String email = emailField.getText().toString().trim();
        delegate.resetPassword(email);
    }

    public void clearFields() {
        emailField.setText("");
    }

    public void requestFocus() {
        emailField.requestFocus();
    }

    public void clearFocus() {
        emailField.clearFocus();
    }

    public interface Delegate {
        public void resetPassword(String email);
    }

}
