/*
 * Base for every app activity. It sends the user back to the welcome activity when the UI
 * preferences have not been loaded yet, and it routes all layout inflation through a
 * CustomizationLayoutInflater created once for each activity.
 */
package com.jalvator.laca.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.jalvator.laca.AppSetup;
import com.jalvator.laca.customizer.CustomizationLayoutInflater;
import com.jalvator.laca.model.locator.Data;

public class CustomizableActivity extends AppCompatActivity {

    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If application is shown with some activity before welcome activity
        if (Data.uiPreferences == null) {
            Class welcomeActivity = AppSetup.getInstance().getWelcomeActivityClass();

            // Any activity other than the welcome and auth activities restarts from the welcome activity
            if (!(this instanceof BaseAuthActivity) && !welcomeActivity.isInstance(this)) {
                // finish does not stop onCreate, so subclass onCreate code still runs after this
                // point for the activity that is being closed.
                startActivity(new Intent(this, welcomeActivity));
                finish();
            }
        }
    }

    @Override
    @NonNull
    public LayoutInflater getLayoutInflater() {
        // Created lazily and cached, so every caller in this activity shares one customization
        // inflater.
        if (layoutInflater == null) {
            layoutInflater = new CustomizationLayoutInflater(this);
        }
        return layoutInflater;
    }

    @Override
    public Object getSystemService(String name) {
        // LayoutInflater.from(context) gets its inflater through this service lookup, so views
        // inflated that way, such as the progress overlay in BaseDrawerActivity, also go through
        // the customization inflater.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater();
            }
            return layoutInflater;
        }
        return super.getSystemService(name);
    }
}
