/*
 * Hosts a LookupAirlineFragment and returns null for both drawer lookups; the fragment is added
 * only on first creation and reports its choice to SelectFlightActivity.WEAK_INSTANCE.get().
 */
package com.jalvator.laca.activities.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;

public class LookupAirlineActivity
		extends BaseDrawerActivity
{

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_holder);

		if (savedInstanceState == null)
		{
			LookupAirlineFragment fragment = new LookupAirlineFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_holder, fragment).commit();
			// The fragment ignores a null delegate when a row is chosen.
			fragment.setDelegate(SelectFlightActivity.WEAK_INSTANCE.get());
		}
		else if (SelectFlightActivity.WEAK_INSTANCE != null)
		{
			// A fragment restored after a rotation has lost its delegate.
			((LookupAirlineFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_holder)).setDelegate(SelectFlightActivity.WEAK_INSTANCE.get());
		}
	}

	@Override
	protected View findDrawer()
	{
		return null;
	}

	@Override
	protected DrawerLayout findDrawerLayout()
	{
		return null;
	}
}
