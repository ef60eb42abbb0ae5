/*
 * Runs the welcome screen that decides where a launch goes. It pulses a logo, checks Google Play
 * services, authenticates anonymously or by refresh token, and checks the app version. It then
 * follows a deep link, resumes a stored company, loads the signed-in user's data, or shows a form
 * asking for an email or operator code. Network calls return their results as events to the
 * @Subscribe methods, so each handler starts the next step: auth success starts the version check,
 * and afterVersionCheck may request company modules and then login page info before opening
 * LoginActivity. waitingForGooglePlay and firstResume keep onResume from showing the form before
 * that chain has decided.
 */
package com.jalvator.laca.activities.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseAuthActivity;
import com.jalvator.laca.activities.LoginActivity;
import com.jalvator.laca.activities.SelectOperatorActivity;
import com.jalvator.laca.model.AuthData;
import com.jalvator.laca.networking.AuthAnonymous;
import com.jalvator.laca.networking.AuthRefresh;
import com.jalvator.laca.networking.CheckAppVersion;
import com.jalvator.laca.networking.GetCompaniesByEmail;
import com.jalvator.laca.networking.GetCompanyByCode;
import com.jalvator.laca.networking.GetCompanyLoginPageInfo;
import com.jalvator.laca.networking.GetCompanyModules;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AppVersionUtils;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.CompanyUtils;
import com.jalvator.laca.util.DynamicLinkUtils;
import com.jalvator.laca.util.SettingsUtils;
import com.jalvator.laca.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SSOWelcomeActivity extends BaseAuthActivity {
    /**
     * Passed to the Play services check and matched in onActivityResult to pick up the flow after
     * the user answers its prompt.
     */
    private final int PLAY_SERVICES_REQUEST_CODE = 42;

    private ImageView logoImageView;
    private EditText emailOrOperatorCodeTextView;
    private FrameLayout continueButton;
    private ScrollView scrollView;

    /**
     * onResume runs right after onCreate. This flag makes that first call return early so the
     * splash stays up until the auth chain decides. Later resumes, such as coming back from
     * LoginActivity, show the form.
     */
    private boolean firstResume = true;
    /**
     * True while the Play services prompt is pending. While it is set, onResume does nothing and
     * authentication is not started from onCreate.
     */
    private boolean waitingForGooglePlay = false;
    private AppVersionUtils.AppVersionCheckResult appVersionCheckResult = AppVersionUtils.AppVersionCheckResult.UpToDate;

    /**
     * Reads the launch intent. Its isDeepLink flag decides whether afterVersionCheck hands control
     * back to it, and whether LoginActivity is opened with registration.
     */
    private DynamicLinkUtils.DeepLinkHandler deepLinkHandler = new DynamicLinkUtils.DeepLinkHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_welcome);

        App.hideSoftKeyboard(this);
        findViews();

        showSplashLogo();

        // If the check passes, deep-link handling starts now. Otherwise the activity waits for
        // onActivityResult. The Runnable clears both flags and starts authentication whenever the
        // utility runs it.
        if (DynamicLinkUtils.checkGooglePlayServices(this, PLAY_SERVICES_REQUEST_CODE, new Runnable() {
            @Override
            public void run() {
                waitingForGooglePlay = false;
                firstResume = false;

                tryAuth();
            }
        })) {
            // The first callback stores a found company alias and requests its modules. The second
            // routes to afterVersionCheck.
            deepLinkHandler.handleIntent(getIntent(), new DynamicLinkUtils.DeepLinkHandler.CompanyAliasReadyListener() {
                @Override
                public void onCompanyAliasReady(String companyAlias) {
                    companyAliasReady(companyAlias);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    afterVersionCheck();
                }
            });
        } else {
            waitingForGooglePlay = true;
        }

        // Authentication starts at once only when Play services did not need a prompt.
        if (!waitingForGooglePlay) tryAuth();

        // The keyboard's done action and the continue button both submit through next().
        App.setOnDoneCallback(emailOrOperatorCodeTextView, new Runnable() {
            @Override
            public void run() {
                next();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (waitingForGooglePlay) return;

        // Example: launch runs onCreate, then onResume with firstResume true, which returns and
        // leaves the logo pulsing. After the user backs out of a later screen, onResume reaches
        // showScrollView.
        if (firstResume) {
            firstResume = false;
            return;
        }

        showScrollView();
    }

    /**
     * The next screen covers this one: the splash pulse would otherwise run on behind it for good.
     */
    @Override
    public void startActivity(Intent intent) {
        // Hiding the logo also ends the pulse, because ScaleUp and ScaleDown return early once the
        // view is not VISIBLE.
        logoImageView.setVisibility(View.INVISIBLE);
        super.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PLAY_SERVICES_REQUEST_CODE:
                // Cleared on every result, so later resumes can show the form.
                waitingForGooglePlay = false;
                // RESULT_OK goes on to deep-link handling. Any other result skips it and
                // authenticates directly.
                if (resultCode == RESULT_OK) {
                    deepLinkHandler.handleIntent(getIntent(), new DynamicLinkUtils.DeepLinkHandler.CompanyAliasReadyListener() {
                        @Override
                        public void onCompanyAliasReady(String companyAlias) {
                            companyAliasReady(companyAlias);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            afterVersionCheck();
                        }
                    });
                } else {
                    tryAuth();
                }
                break;
        }
    }

    /**
     * Only a stored, non-anonymous session with a non-empty refresh token is refreshed. A missing
     * session, an empty token or an anonymous session all get a fresh anonymous login. The outcome
     * arrives as AuthSuccess or as a failure event.
     */
    private void tryAuth() {
        AuthData authData = AuthUtils.getInstance().getAuthData();
        if (authData == null) {
            new AuthAnonymous().execute();
        } else {
            if (TextUtils.isEmpty(authData.refreshToken) || AuthUtils.getInstance().getAnonymous()) {
                new AuthAnonymous().execute();
            } else {
                new AuthRefresh(null).execute();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        // Shows the server's message and hides the progress bar, leaving the user on this screen.
        if (event != null) {
            App.showAlertDialog(this, -1, event.content, R.string.ok);
            hideProgressBar();
        }
    }

    /**
     * The trimmed input counts as an email only if StringUtils accepts it. Anything else,
     * including an empty field, is sent as an operator code. Example: "  ops-12 " becomes "ops-12"
     * and goes to GetCompanyByCode. The answer arrives as a CompaniesByEmail or CompanyByCode
     * event.
     */
    private void next() {
        showProgressBar();

        String mailOrAlias = emailOrOperatorCodeTextView.getText().toString().trim();
        if (StringUtils.isValidEmail(mailOrAlias)) {
            new GetCompaniesByEmail(mailOrAlias).execute();
        } else {
            new GetCompanyByCode(mailOrAlias).execute();
        }
    }

    private void findViews() {
        logoImageView = (ImageView) findViewById(R.id.company_logo);
        emailOrOperatorCodeTextView = (EditText) findViewById(R.id.mail_or_operator_code);
        continueButton = (FrameLayout) findViewById(R.id.continue_button);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    /**
     * Cancels any running pulse animation and swaps the logo for the input form.
     */
    private void showScrollView() {
        logoImageView.setVisibility(View.INVISIBLE);
        Animation a = logoImageView.getAnimation();
        if (a != null) a.cancel();
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * When the logo is already visible, ScaleUp and ScaleDown are chained to each other to form an
     * endless pulse. The pulse stops when the logo is no longer VISIBLE. Otherwise the logo is
     * shown and the form hidden without animation.
     */
    private void showSplashLogo() {
        if (logoImageView.getVisibility() == View.VISIBLE) {
            ScaleDown sd = new ScaleDown(logoImageView);
            ScaleUp su = new ScaleUp(logoImageView);

            sd.setEndAction(su);
            su.setEndAction(sd);

            su.run();
        } else {
            logoImageView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.AuthSuccess payload) {
        // Every successful authentication leads to a version check before any routing.
        new CheckAppVersion().execute();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CheckAppVersionSuccess payload) {
        // LessThanRequired shows a dialog that cannot be cancelled and whose only button opens the
        // store and finishes this activity. LessThanRecommended also offers skip, which continues
        // through afterVersionCheck. UpToDate continues at once.
        appVersionCheckResult = AppVersionUtils.handleVersionCheck(payload.content, this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (appVersionCheckResult) {
            case LessThanRequired:
                builder
                        .setTitle(getString(R.string.app_update_required))
                        .setMessage(getString(R.string.app_update_required_alert_message))
                        .setCancelable(false)
                        .setPositiveButton(
                                getString(R.string.update),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppVersionUtils.openPlayStore(SSOWelcomeActivity.this);
                                        SSOWelcomeActivity.this.finish();
                                    }
                                }
                        )
                        .show();
                break;

            case LessThanRecommended:
                builder
                        .setTitle(getString(R.string.app_update_available))
                        .setMessage(getString(R.string.update_available_alert_message))
                        .setCancelable(false)
                        .setNeutralButton(
                                getString(R.string.skip),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                        afterVersionCheck();
                                    }
                                })
                        .setPositiveButton(
                                getString(R.string.update),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppVersionUtils.openPlayStore(SSOWelcomeActivity.this);
                                        SSOWelcomeActivity.this.finish();
                                    }
                                })
                        .show();
                break;

            case UpToDate:
                afterVersionCheck();
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.AuthRefreshFailure payload) {
        // A failed refresh drops straight to the input form.
        showScrollView();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompanyByCodeSuccess payload) {
        if (payload != null) {
            hideProgressBar();
            // The operator-code path stores the company id as the alias and opens LoginActivity
            // with registration allowed.
            SettingsUtils.setCompanyAlias(payload.content.id);
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("login activity mode", LoginActivity.LoginActivityMode.WithRegister);
            i.putExtra("company info", payload.content);
            startActivity(i);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompanyByCodeFailure payload) {
        if (payload != null) {
            App.showAlertDialog(this, getString(R.string.unknown_operator_code), getString(R.string.unknown_operator_code_message), getString(R.string.ok));
            hideProgressBar();
        }

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompaniesByEmailSuccess payload) {
        if (payload != null) {
            hideProgressBar();

            // An empty company list means the email is unknown: an alert is shown and the user
            // stays here. Otherwise the field text is remembered as the last username, and the
            // list goes to SelectOperatorActivity.
            if (payload.content.size() < 1) {
                App.showAlertDialog(this, getString(R.string.unknown_account), getString(R.string.unknown_account_alert_message), getString(R.string.ok));
                return;
            }

            SettingsUtils.setLastUsername(emailOrOperatorCodeTextView.getText().toString());
            Intent i = new Intent(this, SelectOperatorActivity.class);
            i.putExtra("companies", payload.content);
            startActivity(i);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompanyModulesSuccess payload) {
        // The flow continues to login page info only when CompanyUtils finds the module it checks
        // for. Otherwise the alias is cleared, so afterVersionCheck will show the form instead of
        // retrying this company.
        if (CompanyUtils.hasDrivenAnywhereModule((ArrayList) payload.content)) {
            new GetCompanyLoginPageInfo().execute();
        } else {
            SettingsUtils.setCompanyAlias("");
            showScrollView();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompanyModulesFailure payload) {
        // A modules failure is handled like a company without the module: the alias is forgotten
        // and the form is shown.
        SettingsUtils.setCompanyAlias("");
        showScrollView();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void on(NetworkingEvents.CompanyLoginPageInfoSuccess payload) {
        if (payload != null) {
            hideProgressBar();

            Intent i = new Intent(this, LoginActivity.class);

            // A company reached by deep link may register. A company resumed from stored settings
            // is opened without registration.
            if (deepLinkHandler.isDeepLink) {
                i.putExtra("login activity mode", LoginActivity.LoginActivityMode.WithRegister);
            } else {
                i.putExtra("login activity mode", LoginActivity.LoginActivityMode.WithoutRegister);
            }

            i.putExtra("company info", payload.content);
            startActivity(i);
        }
    }

    /**
     * Stores the alias, then requests modules. The modules result decides whether the alias is
     * kept or cleared.
     */
    private void companyAliasReady(String companyAlias) {
        SettingsUtils.setCompanyAlias(companyAlias);
        new GetCompanyModules().execute();
    }

    /**
     * Deep links hand control back to the handler. An anonymous session resumes a stored company
     * only when both the alias and the last username are non-empty. Example: alias "acme" with an
     * empty last username shows the form. A signed-in session loads company and profile data
     * instead.
     */
    private void afterVersionCheck() {
        if (deepLinkHandler.isDeepLink) {
            deepLinkHandler.versionCheckDone();
        } else {
            if (AuthUtils.getInstance().getAnonymous()) {
                if (SettingsUtils.getCompanyAlias().equals("") || SettingsUtils.getLastUsername().equals("")) {
                    showScrollView();
                } else {
                    new GetCompanyModules().execute();
                }
            } else {
                getCompanyAndProfileData();
            }
        }
    }

    /**
     * ScaleDown eases the view back to normal size over 600 ms, and ScaleUp grows it to 1.5x over
     * the same time. Each runs its end action when it finishes. The visibility check at the start
     * of run is the only way the alternating loop ends.
     */
    private static class ScaleDown implements Runnable {
        private Runnable endAction;
        private View view;

        ScaleDown(View view) {
            this.view = view;
        }

        public void setEndAction(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void run() {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().scaleX(1).scaleY(1).setDuration(600).withEndAction(endAction)
                    .start();

        }
    }

    private static class ScaleUp implements Runnable {
        private Runnable endAction;
        private View view;

        ScaleUp(View view) {
            this.view = view;
        }

        public void setEndAction(Runnable endAction) {
            this.endAction = endAction;
        }

        @Override
        public void run() {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().scaleX(1.5F).scaleY(1.5F).setDuration(600).withEndAction(endAction)
                    .start();

        }
    }
}
