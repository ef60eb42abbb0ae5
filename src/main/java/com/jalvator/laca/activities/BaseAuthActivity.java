/*
 * Before entering the main screen, loads company info, company config, system preferences, UI
 * preferences and the user profile. getCompanyAndProfileData starts all five requests at once and
 * raises one waiting flag for each. Each success event clears its own flag and calls the shared
 * gate, and the gate opens MainActivity only after all five flags are clear, whatever order the
 * responses arrive in. Event handlers receive events only while the activity is resumed, so a
 * request still awaited on resume is sent again.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.networking.GetCompanyConfig;
import com.jalvator.laca.networking.GetCompanyInfo;
import com.jalvator.laca.networking.GetProfile;
import com.jalvator.laca.networking.GetSystemPreferences;
import com.jalvator.laca.networking.GetUiPreferences;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import org.greenrobot.eventbus.Subscribe;

abstract public class BaseAuthActivity extends BaseDrawerActivity {

    /**
     * One flag per outstanding request. Each is set to true just before its request starts and is
     * cleared only by the matching success event.
     */
    protected boolean waitingForCompanyInfo = false;
    protected boolean waitingForCompanyConfig = false;
    protected boolean waitingForSystemPreferences = false;
    protected boolean waitingForUiPreferences = false;
    protected boolean waitingForProfile = false;

    public void getCompanyAndProfileData() {
        waitingForCompanyInfo = true;
        new GetCompanyInfo().execute();

        waitingForCompanyConfig = true;
        new GetCompanyConfig().execute();

        waitingForSystemPreferences = true;
        new GetSystemPreferences().execute();

        waitingForUiPreferences = true;
        new GetUiPreferences().execute();

        waitingForProfile = true;
        new GetProfile().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(this);
        // A success that came while paused was not delivered, so what is still awaited is asked
        // for again.
        if (waitingForCompanyInfo) new GetCompanyInfo().execute();
        if (waitingForCompanyConfig) new GetCompanyConfig().execute();
        if (waitingForSystemPreferences) new GetSystemPreferences().execute();
        if (waitingForUiPreferences) new GetUiPreferences().execute();
        if (waitingForProfile) new GetProfile().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @Subscribe
    public void on(NetworkingEvents.CompanyInfoSuccess event) {
        waitingForCompanyInfo = false;
        gotoMainActivityIfWaitingIsOver();
    }

    @Subscribe
    public void on(NetworkingEvents.CompanyConfigSuccess event) {
        waitingForCompanyConfig = false;
        gotoMainActivityIfWaitingIsOver();
    }

    @Subscribe
    public void on(NetworkingEvents.SystemPreferencesSuccess event) {
        waitingForSystemPreferences = false;
        gotoMainActivityIfWaitingIsOver();
    }

    @Subscribe
    public void on(NetworkingEvents.UiPreferencesSuccess event) {
        waitingForUiPreferences = false;
        // The UI preferences are passed to the customizer before the gate is checked, so the
        // customization data is already in place when MainActivity starts.
        CustomizerPipe.getInstance().updateConfigData(event.content);
        gotoMainActivityIfWaitingIsOver();
    }

    @Subscribe
    public void on(NetworkingEvents.ProfileSuccess event) {
        waitingForProfile = false;
        gotoMainActivityIfWaitingIsOver();
    }

    /**
     * The activity moves on only when none of the five requests is still pending. A success event
     * that arrives while other requests are outstanding only clears its own flag.
     */
    protected void gotoMainActivityIfWaitingIsOver() {
        // A success asked for again on resume may still come once the main screen is opened.
        if (isFinishing()) {
            return;
        }
        if (waitingForCompanyInfo) {
            return;
        }
        if (waitingForCompanyConfig) {
            return;
        }
        if (waitingForProfile) {
            return;
        }
        if (waitingForSystemPreferences) {
            return;
        }
        if (waitingForUiPreferences) {
            return;
        }
        gotoMainActivity();
    }

    private void gotoMainActivity() {
        hideProgressBar();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task, so Back from
        // MainActivity does not return to the sign-in flow.
        finishAffinity();
    }

    @Override
    protected View findDrawer() {
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }
}
