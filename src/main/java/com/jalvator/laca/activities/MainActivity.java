/*
 * The main screen, which draws its content only when UI preferences are loaded and sends the user
 * back to the welcome screen whenever no profile is loaded on resume.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.main.PermissionHandlerActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.locator.Data;

/**
 * This is the main activity in the app.
 */
public class MainActivity extends PermissionHandlerActivity {

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without UI preferences the activity returns early with no content view and no
		// customization; onResume still runs its profile check.
		if (Data.uiPreferences == null) {
			return;
		}

		setContentView(R.layout.activity_main);

		CustomizerPipe.customize(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without a loaded profile, restart from the welcome screen in a fresh task
		if (Data.profile == null) {
			Intent intent = new Intent(this, App.getWelcomeActivityClass());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			this.finish();
		}
	}

	/**
	 * Both finders look up the drawer and its panel by id in activity_main.
	 */
	protected DrawerLayout findDrawerLayout() {
		return (DrawerLayout) findViewById(R.id.navigation_drawer);
	}
	protected View findDrawer() {
		return findViewById(R.id.drawer_view);
	}

}
