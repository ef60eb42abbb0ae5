/*
 * Drawer-based activity that hosts the rides screen: it sets its layout, runs CustomizerPipe over
 * itself, and supplies BaseDrawerActivity with the drawer layout and drawer view by id.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class MyRidesActivity extends BaseDrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rides);
        CustomizerPipe.customize(this);
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return (DrawerLayout)findViewById(R.id.navigation_drawer);
    }

    @Override
    protected View findDrawer() {
        return findViewById(R.id.drawer_view);
    }
}
