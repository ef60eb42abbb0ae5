/*
 * Shows past reservations in a scrolling list. onCreate sets up a RecyclerView whose adapter reads
 * the activity's pastReservations list, then requests completed reservations once. The reply
 * arrives as a bus event. A non-empty result replaces the list and refreshes the adapter; an empty
 * or null result shows a placeholder with a button that opens MainActivity. Events are received
 * only while the activity is resumed.
 */
package com.jalvator.laca.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.activities.MainActivity;
import com.jalvator.laca.activities.viewholders.MyRideCellViewHolder;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.GetCompletedReservations;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RideHistoryActivity extends BaseDrawerActivity {

    private RecyclerView table;
    private View noRidesView;

    /**
     * Starts empty, so the adapter reports zero rows until the reply arrives. The event handler
     * replaces this list object rather than changing its contents.
     */
    List<Reservation> pastReservations = new ArrayList<>();

    //region Overrides

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_history);

        table = (RecyclerView) findViewById(R.id.table);
        table.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no data of its own; it reads pastReservations on every call.
        table.setAdapter(new Adapter());

        noRidesView = findViewById(R.id.no_rides_holder);
        noRidesView.findViewById(R.id.make_a_reservation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeReservationClicked();
            }
        });

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        CustomizerPipe.customize(this);

        // The argument is minus 180 days in seconds: 180 × 24 × 3600 = 15,552,000, negated. The L
        // suffix makes the arithmetic long.
        new GetCompletedReservations(
                -180L * 24 * 3600
        ).execute();
    }

    /**
     * Opens MainActivity on top of this screen; this activity is not finished, so pressing back
     * returns here.
     */
    @App.IBAction
    private void makeReservationClicked() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @Subscribe
    public void on(NetworkingEvents.CompletedReservationsSuccess event) {

        // A null or empty result counts as no rides: the placeholder is shown, the list is hidden,
        // and the stored list is kept.
        if (event.content == null
                || event.content.size() == 0) {

            if (noRidesView != null) {

                showView(noRidesView);

                if (table != null) {
                    table.setVisibility(View.GONE);
                }
            }

            return;
        }

        // Replacing the reference and then notifying the adapter makes it rebind every row from
        // the new list.
        pastReservations = event.content;
        table.getAdapter().notifyDataSetChanged();
    }

    //endregion

    private class Adapter extends RecyclerView.Adapter<MyRideCellViewHolder> {

        @Override
        public MyRideCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so its layout params apply.
            View v = getLayoutInflater().inflate(R.layout.layout_my_ride_element, parent, false);
            return new MyRideCellViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyRideCellViewHolder cell, int i) {
            // The adapter position maps directly to an index in pastReservations.
            cell.setReservation(pastReservations.get(i));
        }

        @Override
        public int getItemCount() {
            return pastReservations.size();
        }
    }

    //region Menu Actions

    @Override
    protected View findDrawer() {
        // Neither a drawer view nor a drawer layout is given to BaseDrawerActivity for this
        // screen.
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }
    //endregion
}
