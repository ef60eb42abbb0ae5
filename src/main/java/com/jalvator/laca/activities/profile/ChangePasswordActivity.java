/*
 * Screen for changing the account password. The save button checks the three fields locally, shows
 * a progress bar and starts a ChangePassword request. The result comes back as an event on the
 * app's event bus, which this activity listens to only between onResume and onPause. On success
 * the screen closes with a toast; on failure the progress bar is hidden and the server message is
 * shown.
 */
package com.jalvator.laca.activities.profile;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.networking.ChangePassword;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends BaseDrawerActivity {

    private TextView currentPassword;
    private TextView newPassword1;
    private TextView newPassword2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        currentPassword = (TextView) findViewById(R.id.current_password);
        newPassword1 = (TextView) findViewById(R.id.new_password_1);
        newPassword2 = (TextView) findViewById(R.id.new_password_2);

        findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Applied after setContentView and the listeners, so the inflated views already exist.
        CustomizerPipe.customize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscription lasts only while the activity is in the foreground, and each register
        // here is balanced by the unregister in onPause.
        EventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    //region Button Actions

    public void save() {

        App.hideSoftKeyboard(this);

        String current = currentPassword.getText().toString();
        String pass1 = newPassword1.getText().toString();
        String pass2 = newPassword2.getText().toString();

        // Checks run in order and stop at the first failure, so only one dialog is shown: empty
        // current password, then a new password under 3 characters, then a mismatch. Example: a
        // new password "ab" fails the length check before the two new fields are compared.
        if (current.isEmpty()) {
            showDialog(getString(R.string.change_password_need_to_enter_current));
            return;
        }

        if (pass1.length() < 3) {
            showDialog(getString(R.string.change_password_password_should_be));
            return;
        }

        if (!pass2.equals(pass1)) {
            showDialog(getString(R.string.change_password_passwords_do_not_match));
            return;
        }

        // The progress bar stays up until one of the event handlers below hides it.
        showProgressBar();

        // The request runs outside this method, and its outcome comes back through the on(...)
        // subscribers.
        new ChangePassword(current, pass1).execute();

    }

    //endregion

    private void showDialog(String message) {

        App.showAlertDialog(
                this,
                -1,
                message,
                R.string.ok
        );
    }

    //region Api Callbacks


    @Subscribe
    public void on(NetworkingEvents.ChangePasswordSuccess event) {
        // The screen is finished after the progress bar is hidden, and the confirmation toast is
        // shown through App.
        hideProgressBar();
        finish();
        App.showToast(getString(R.string.change_password_password_changed_toast));
    }

    /**
     * Receives any ApiFailure posted while this screen is registered; event.content holds the
     * message shown in the dialog.
     */
    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        hideProgressBar();
        App.showAlertDialog(
                this, -1, event.content, R.string.ok
        );
    }

    //endregion


    //region Menu Actions

    @Override
    protected View findDrawer() {
        // Neither a drawer view nor a drawer layout is given to BaseDrawerActivity for this
        // screen.
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }
    //endregion
}
