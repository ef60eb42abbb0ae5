/*
 * Screen for editing the user's name, phone and email. It fills the fields from Data.profile, then
 * on save checks the input, splits the name and sends an UpdateProfile request. When the update
 * succeeds, a GetProfile request is chained to refresh the local profile, and only that second
 * success closes the screen. Any API failure hides the progress bar and shows the message. Events
 * arrive only between onResume and onPause.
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
import com.jalvator.laca.model.Profile;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.GetProfile;
import com.jalvator.laca.networking.UpdateProfile;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

public class EditProfileActivity extends BaseDrawerActivity {

    private TextView name;
    private TextView phone;
    private TextView email;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        email = (TextView) findViewById(R.id.email);

        // Data.profile may be null; the fields then start empty.
        profile = Data.profile;

        if (profile != null) {

            // The phone is shown in the form returned by App.formatPhoneNumber, the same routine
            // save uses to check the number.
            String formattedPhone = App.formatPhoneNumber(profile.cellularPhone1);
            phone.setText(formattedPhone);
            email.setText(profile.email);

            // trim removes the space left when one part is empty. Example: "Ann" and an empty last
            // name give "Ann".
            String fullName = Data.getProfileFirstName() + " " + Data.getProfileLastName();
            name.setText(fullName.trim());
        }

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

        CustomizerPipe.customize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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

        // Only the name is trimmed; the phone and email are checked as typed.
        String n = name.getText().toString().trim();
        String p = phone.getText().toString();
        String e = email.getText().toString();

        if (n.length() == 0) {
            showAlert(getString(R.string.edit_profile_first_name_required));
            return;
        }

        // A null from formatPhoneNumber counts as an invalid number; otherwise the formatted form
        // replaces what was typed and is the value sent.
        p = App.formatPhoneNumber(p);
        if (p == null) {
            showAlert(getString(R.string.edit_profile_valid_phone_number_is_required));
            return;
        }

        if (!StringUtils.isValidEmail(e)) {
            showAlert(getString(R.string.edit_profile_email_is_required));
            return;
        }

        // The name is split on runs of whitespace: the first word becomes the first name, and the
        // other words, rejoined with single spaces and trimmed, become the last name. Example:
        // "Mary Ann  Smith" gives "Mary" and "Ann Smith".
        String[] split = n.split("\\s+");
        String firstName = split[0];
        String lastName = "";

        for (int i = 1; i < split.length; i++) {
            lastName += split[i] + " ";
        }

        // A single word leaves lastName empty, so the last name must be given as a second word.
        if (lastName.length() == 0) {
            showAlert(getString(R.string.edit_profile_last_name_required));
            return;
        }

        // The progress bar stays up through both the update and the refresh request, until
        // ProfileSuccess or ApiFailure hides it.
        showProgressBar();

        new UpdateProfile(
                firstName,
                lastName.trim(),
                p, e
        ).execute();
    }

    //endregion

    private void showAlert(String message) {
        App.showAlertDialog(
                this,
                -1,
                message,
                R.string.ok
        );
    }

    //region Api Callbacks

    @Subscribe
    public void on(NetworkingEvents.UpdateProfileSuccess event) {

        // Profile updated on the server
        // Get it so we have the new profile locally

        new GetProfile().execute();

    }

    /**
     * Ends the save flow once the refreshed profile has arrived after the update.
     */
    @Subscribe
    public void on(NetworkingEvents.ProfileSuccess event) {
        hideProgressBar();
        finish();
        App.showToast(getString(R.string.edit_profile_changes_saved));
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        // Shown for a failure of either the update or the refresh request.
        hideProgressBar();
        showAlert(event.content);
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
