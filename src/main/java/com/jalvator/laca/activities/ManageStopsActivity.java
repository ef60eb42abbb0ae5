/*
 * Hosts a single ManageStopsFragment and gives it the stops from the intent, along with the main
 * fragment as the delegate that receives changes.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvator.laca.R;
import com.jalvator.laca.activities.main.MainFragment;
import com.jalvator.laca.model.Address;

import java.util.ArrayList;

public class ManageStopsActivity extends CustomizableActivity {

	public static final String STOPS_ADDRESS_ARRAY_KEY = "stops key";

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_holder);

		// On recreation the fragment manager restores the fragment, which reloads its own stops,
		// so adding it again would make a second copy.
		if (savedInstanceState == null) {
			ManageStopsFragment fragment = new ManageStopsFragment();
			fragment.setStops(getStopsFromIntent());
			fragment.setDelegate(MainFragment.WEAK_INSTANCE.get());

			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_holder, fragment)
					.commit();
		}
	}

	/**
	 * Returns the list from the extra, or a new empty list when there is none; the fragment then
	 * edits this list in place.
	 */
	private ArrayList<Address> getStopsFromIntent() {
		Intent intent = getIntent();

		if (intent.hasExtra(STOPS_ADDRESS_ARRAY_KEY)) {
			return (ArrayList<Address>) intent.getSerializableExtra(STOPS_ADDRESS_ARRAY_KEY);
		}

		return new ArrayList<Address>();
	}
}
