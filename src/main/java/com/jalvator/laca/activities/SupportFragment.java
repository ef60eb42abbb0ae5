/*
 * Support menu with rows for calling the company, emailing feedback, opening the company website,
 * and viewing terms and privacy text fetched from the network, plus a button that toggles the
 * host's drawer. The contact actions read Data.companyInfo and return silently when it or the
 * field they need is null. Terms and privacy each start a request whose result arrives later as an
 * EventBus event. The fragment is registered only between onResume and onPause, so results
 * arriving while it is paused are not handled here. Success events open WebViewActivity with the
 * returned HTML, and ApiFailure shows its message in a dialog.
 */
package com.jalvator.laca.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.GetDefaultRentalAgreement;
import com.jalvator.laca.networking.GetPrivacyPolicy;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;

import org.greenrobot.eventbus.Subscribe;

public class SupportFragment extends Fragment {
    private View callForSupport;

    private View sendFeedback;

    private View aboutUs;
    private View termsConditions;
    private View privacyPolicy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are looked up in the layout passed in, which onCreateView inflated without
        // attaching it to the container.
        callForSupport = view.findViewById(R.id.call_for_support);
        sendFeedback = view.findViewById(R.id.send_feedback);

        aboutUs = view.findViewById(R.id.about_us);
        termsConditions = view.findViewById(R.id.terms_conditions);
        privacyPolicy = view.findViewById(R.id.privacy_policy);

        callForSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });

        sendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedback();
            }
        });

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                about();
            }
        });

        termsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                terms();
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy();
            }
        });

        view.findViewById(R.id.side_menu_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle works only when the host activity implements TogglesDrawer; under any
                // other host a tap does nothing.
                if (getActivity() instanceof TogglesDrawer) {
                    ((TogglesDrawer) getActivity()).toggleDrawer();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps every subscriber method below
        // limited to the visible fragment.
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @App.IBAction
    private void call() {
        if (Data.companyInfo == null || Data.companyInfo.phone1 == null) {
            return;
        }

        String phone = Data.companyInfo.phone1;
        // A false result from callNumber means no call could be started, and the user gets a toast
        // instead.
        if (!App.callNumber(getActivity(), phone)) {
            App.showToast(getString(R.string.can_not_make_phone_call));
        }
    }

    @App.IBAction
    private void feedback() {
        // Only the recipient address is required; the mobile number, username and company name
        // fall back to empty strings below.
        if (Data.companyInfo == null || Data.companyInfo.generalEmail == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        String recipient = Data.companyInfo.generalEmail;
        String mobileNumber = Data.profile != null && Data.profile.number != null ? Data.profile.number : "";
        String username = SettingsUtils.getLastUsername();
        String companyName = Data.companyInfo != null && Data.companyInfo.name != null  ? Data.companyInfo.name : "";
        String version = getAppVersion();
        // The subject joins the prefix, the company name, the postfix and the version, with single
        // spaces between them.
        String subject = getResources().getString(R.string.support_email_subject_prefix)
                + " " + companyName
                + " " + getResources().getString(R.string.support_email_subject_postfix) + " "
                + version;

        // The body begins with two line breaks, then has the profile's mobile number and the last
        // username on separate lines.
        String text = "\n\n"
                + mobileNumber + "\n"
                + username;

        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient } );
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        // With no matching app, startActivity throws ActivityNotFoundException, and an alert says
        // email is not set up.
        try {
            startActivity(Intent.createChooser(intent,
                    getResources().getString(R.string.support_email_chooser_title)));
        } catch (ActivityNotFoundException ex) {
            App.showAlertDialog(getActivity(), -1,
                    getResources().getString(R.string.support_email_not_configured),
                    R.string.ok);
        }
    }

    @App.IBAction
    private void about() {
        if (Data.companyInfo == null) {
            return;
        }

        String url = Data.companyInfo.websiteUrl;

        if (url == null) {
            return;
        }

        // Uses the overload that resolves the title from a string resource and passes the website
        // URL as given.
        Intent intent = WebViewActivity.prepareIntentWithUrl(
                getActivity(), R.string.support_about_us, url);
        startActivity(intent);
    }

    @App.IBAction
    private void terms() {
        showProgressBar();
        // The result is handled by the DefaultRentalAgreementSuccess or ApiFailure subscriber
        // below.
        new GetDefaultRentalAgreement().execute();
    }

    @App.IBAction
    private void privacy() {
        showProgressBar();
        // The result is handled by the PrivacyPolicySuccess or ApiFailure subscriber below.
        new GetPrivacyPolicy().execute();
    }

    @Subscribe
    public void on(NetworkingEvents.DefaultRentalAgreementSuccess event) {
        hideProgressBar();

        String content = event.content;
        // The server's text is passed as HTML content, not as a URL.
        Intent intent = WebViewActivity.prepareIntentWithContent(
                getActivity(), R.string.support_terms_conditions, content);
        startActivity(intent);
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        hideProgressBar();
        App.showAlertDialog(getActivity(), -1, event.content, R.string.ok);
    }

    @Subscribe
    public void on(NetworkingEvents.PrivacyPolicySuccess event) {
        hideProgressBar();

        String content = event.content;
        Intent intent = WebViewActivity.prepareIntentWithContent(
                getActivity(), R.string.support_privacy_policy, content);
        startActivity(intent);
    }

    private void showProgressBar() {
        // TODO: Show progress bar
    }

    private void hideProgressBar() {
        // TODO: Hide progress bar
    }

    private String getAppVersion() {
        return "1610";
    }
}
