/*
 * Drawer-based activity that hosts the profile screen: onCreate sets the layout and runs
 * CustomizerPipe over the activity, and the two finders give BaseDrawerActivity the drawer layout
 * and drawer view by id.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class MyProfileActivity extends BaseDrawerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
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
