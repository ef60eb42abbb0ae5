/*
 * Hosts a SelectLocationFragment and configures it from the intent extras: mode, initial search
 * text and a location bias. The fragment's delegate comes from the static delegateWeakRef when a
 * caller set one, otherwise from MainFragment, and extending PermissionHandlerActivity brings in
 * the location permission flow.
 */
package com.jalvator.laca.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalvator.laca.R;
import com.jalvator.laca.model.Location;

import java.lang.ref.WeakReference;

public class SelectLocationActivity extends PermissionHandlerActivity {

    public static final String MODE_KEY = "mode key";
    public static final String INITIAL_SEARCH_KEY = "initial search key";
    public static final String SEARCH_LOCATION_BIAS = "search location bias";

    /**
     * One-shot hand-off: a caller sets it before launching, and onCreate clears it, so it applies
     * to a single launch only.
     */
    public static WeakReference<SelectLocationFragment.Delegate> delegateWeakRef;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        Intent intent = getIntent();
        // Each extra is optional and stays null when missing.
        SelectLocationFragment.SelectLocationMode mode = null;
        if (intent.hasExtra(MODE_KEY)) {
            mode = (SelectLocationFragment.SelectLocationMode) intent.getSerializableExtra(MODE_KEY);
        }

        String initialSearchText = null;
        if (intent.hasExtra(INITIAL_SEARCH_KEY)) {
            initialSearchText = intent.getStringExtra(INITIAL_SEARCH_KEY);
        }

        Location searchLocationBias = null;
        if (intent.hasExtra(SEARCH_LOCATION_BIAS)) {
            searchLocationBias = (Location) intent.getSerializableExtra(SEARCH_LOCATION_BIAS);
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment and none of these setters run again.
        if (savedInstanceState == null) {
            SelectLocationFragment fragment = new SelectLocationFragment();
            fragment.setMode(mode);
            fragment.setInitialSearchText(initialSearchText);
            fragment.setSearchLocationBias(searchLocationBias);

            // A non-null reference can still yield null from get, which then becomes the
            // fragment's delegate.
            if (delegateWeakRef != null) {
                fragment.setDelegate(delegateWeakRef.get());
            } else {
                fragment.setDelegate(MainFragment.WEAK_INSTANCE.get());
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_holder, fragment).commit();
        }
        // Cleared even on recreation, so a stale delegate never carries over to a later launch.
        delegateWeakRef = null;
    }

    // EMPTY DRAWER ================================================================================
    @Override
    protected View findDrawer() {
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }
}
