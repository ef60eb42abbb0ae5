/*
 * Shows the saved-addresses screen inside a navigation drawer, applying customization after the
 * layout is set.
 */
package com.jalvator.laca.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class MyAddressesActivity extends BaseDrawerActivity {

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_addresses);

		CustomizerPipe.customize(this);
	}

	/**
	 * Both finders look up the drawer and its panel by id in activity_my_addresses.
	 */
	protected DrawerLayout findDrawerLayout() {
		return (DrawerLayout) findViewById(R.id.navigation_drawer);
	}
	protected View findDrawer() {
		return findViewById(R.id.drawer_view);
	}
}
