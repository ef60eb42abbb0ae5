/*
 * Profile screen showing the stored profile's name, phone and email, with buttons that open the
 * editing, password change and ride history screens or log out. The labels are filled from
 * Data.profile in onResume rather than in onViewCreated, so returning from the edit screen shows
 * the latest values. The drawer button works only in hosts that implement TogglesDrawer.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.activities.profile.ChangePasswordActivity;
import com.jalvator.laca.activities.profile.EditProfileActivity;
import com.jalvator.laca.activities.profile.RideHistoryActivity;
import com.jalvator.laca.model.Profile;
import com.jalvator.laca.model.locator.Data;

public class MyProfileFragment extends Fragment {
    private TextView phoneLabel;
    private TextView emailLabel;
    private TextView nameLabel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameLabel = view.findViewById(R.id.name_label);
        phoneLabel = view.findViewById(R.id.phone_label);
        emailLabel = view.findViewById(R.id.email_label);

        view.findViewById(R.id.change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });

        view.findViewById(R.id.ride_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rideHistory();
            }
        });

        view.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });

        view.findViewById(R.id.side_menu_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TogglesDrawer) {
                    ((TogglesDrawer)getActivity()).toggleDrawer();
                }
            }
        });

        view.findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editProfile();
            }
        });
    }

    /**
     * Does nothing when Data.profile is null, leaving the labels as inflated. A missing phone or
     * email becomes an empty string before display, so App.formatPhoneNumber never receives null.
     */
    private void prepareViews() {
        Profile profile = Data.profile;
        if (profile != null) {
            String phone = null;
            String email = profile.email;

            if (profile.cellularPhone1 != null) {
                phone = profile.cellularPhone1;
            }

            if (phone == null) {
                phone = "";
            }

            if (email == null) {
                email = "";
            }

            phoneLabel.setText(App.formatPhoneNumber(phone));
            emailLabel.setText(email);

            // Trimming drops the joining space when one part is empty; for example, "" and "Smith"
            // give "Smith".
            String name = Data.getProfileFirstName() + " " + Data.getProfileLastName();
            nameLabel.setText(name.trim());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the labels on every resume, including after EditProfileActivity closes.
        prepareViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @App.IBAction
    public void editProfile() {
        startActivity(new Intent(getActivity(), EditProfileActivity.class));
    }

    @App.IBAction
    public void changePassword() {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @App.IBAction
    public void rideHistory() {
        startActivity(new Intent(getActivity(), RideHistoryActivity.class));
    }

    @App.IBAction
    public void logout() {
        // Calls App.logout, then finishes the host activity, which closes this screen.
        App.logout();
        getActivity().finish();
    }
}
