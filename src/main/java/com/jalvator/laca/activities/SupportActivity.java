/*
 * Support screen hosted in the drawer base activity, which gets its drawer layout and drawer view
 * from the two lookups below by id.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class SupportActivity extends BaseDrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Runs after setContentView so the customizer can reach the inflated views.
        CustomizerPipe.customize(this);
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.navigation_drawer);
    }

    @Override
    protected View findDrawer() {
        return findViewById(R.id.drawer_view);
    }
}
