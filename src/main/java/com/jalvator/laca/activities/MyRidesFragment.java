/*
 * Shows the user's rides as one list, with reservations in progress first and then upcoming
 * reservations, which are loaded from the server page by page. Each resume resets the paging state
 * and sends both requests. The replies come back as EventBus events, which this fragment receives
 * only between onResume and onPause. Two waiting flags hold back the empty-state decision until
 * both lists have answered. Binding the last row asks for the next upcoming page.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.activities.viewholders.MyRideCellViewHolder;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.networking.GetReservationsInProgress;
import com.jalvator.laca.networking.GetUpcomingReservations;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyRidesFragment extends Fragment
{
    /**
     * Upcoming rows in page order. Each resume replaces this with a new list, and each accepted
     * page reply adds to it.
     */
    private List<Reservation> upcomingReservations = new ArrayList<>();
    /**
     * Each in-progress reply replaces the whole contents of this list. Its rows are shown ahead of
     * the upcoming rows.
     */
    private List<Reservation> reservationsInProgress = new ArrayList<>();

    private RecyclerView table;
    private Adapter adapter = new Adapter();
    private View noRidesView;

    /**
     * Each flag is true while a request for its list is outstanding. Both must be false before the
     * empty state is judged, and waitingForUpcoming also stops the adapter from asking for a page
     * twice.
     */
    private boolean waitingForUpcoming = true;
    private boolean waitingForInProgress = true;
    /**
     * The 1-based number of the next upcoming page to request. It advances only when a page comes
     * back with rows.
     */
    private int upcomingPageIndex = 1;
    /**
     * The first empty page clears this, which stops further paging until the next resume.
     */
    private boolean mayBeMoreData = true;

    /**
     * One dialog instance is reused for every cancellation notice.
     */
    private BookingResultDialogFragment bookingResult = new BookingResultDialogFragment();

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_my_rides, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        table = (RecyclerView) view.findViewById(R.id.table);
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(adapter);

        view.findViewById(R.id.side_menu_toggle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // If the host activity does not implement TogglesDrawer, the button does nothing.
                if(getActivity() instanceof TogglesDrawer)
                    ((TogglesDrawer)getActivity()).toggleDrawer();
            }
        });

        noRidesView = view.findViewById(R.id.no_rides_holder);
        noRidesView.findViewById(R.id.make_a_reservation_button).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                makeReservationClicked();
            }
        });
    }

    @App.IBAction
    private void makeReservationClicked()
    {
        // Finishing the current activity after starting the main screen means the back button does
        // not return here.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The subscription is registered before the requests go out, so their replies can reach
        // the handlers below.
        EventBus.register(this);

        // All paging state is reset here, so coming back to this screen reloads from page 1
        // instead of adding to the old rows.
        waitingForUpcoming = true;
        waitingForInProgress = true;
        upcomingPageIndex = 1;
        mayBeMoreData = true;
        upcomingReservations = new ArrayList<>();
        reservationsInProgress = new ArrayList<>();
        // The adapter is told about the emptied lists straight away, so it stops showing rows from
        // before the reset.
        adapter.notifyDataSetChanged();
        new GetUpcomingReservations(upcomingPageIndex).execute();
        new GetReservationsInProgress().execute();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.unregister(this);
    }

    @Subscribe
    public void on(NetworkingEvents.UpcomingReservationsSuccess event)
    {
        // Takes only the page asked for next, so a late reply from before onResume reset the index
        // cannot append stale rows or push the index past the fresh first page.
        if(event.content.page != upcomingPageIndex)
            return;

        ArrayList<Reservation> reservations = event.content.reservations;
        upcomingReservations.addAll(reservations);
        adapter.notifyDataSetChanged();

        // An empty page marks the end. For example, if pages 1 and 2 return rows and page 3
        // returns none, the index stays at 3 and mayBeMoreData becomes false.
        if(reservations.size() > 0)
            upcomingPageIndex++;
        else
            mayBeMoreData = false;

        waitingForUpcoming = false;

        updateNoRidesVisibility();
    }

    @Subscribe
    public void on(NetworkingEvents.ReservationsInProgressSuccess event)
    {
        reservationsInProgress.clear();
        reservationsInProgress.addAll(event.content);
        adapter.notifyDataSetChanged();

        waitingForInProgress = false;

        updateNoRidesVisibility();
    }

    private void updateNoRidesVisibility()
    {
        // Nothing is decided until both lists have answered. This stops a fast empty reply for one
        // list from flashing the empty view while the other list is still loading.
        if(!waitingForInProgress && !waitingForUpcoming && noRidesView != null)
        {
            // With 0 in progress and 0 upcoming, the empty view is shown and the list is hidden. A
            // single row in either list sends control to the else branch.
            if(upcomingReservations.size() + reservationsInProgress.size() <= 0)
            {
                BaseDrawerActivity.showView(noRidesView);
                if(table != null)
                    table.setVisibility(View.GONE);
            }
            else
            {
                // The table is restored only when the empty view is currently showing, so later
                // replies that bring rows do nothing here.
                if(noRidesView.getVisibility() == View.VISIBLE)
                {
                    BaseDrawerActivity.hideView(noRidesView, new App.AnimationEndCallback()
                    {
                        @Override
                        public void run()
                        {
                            // The view is set to GONE in the end callback, so it stops taking
                            // layout space once the hide animation finishes.
                            noRidesView.setVisibility(View.GONE);
                        }
                    });
                    if(table != null)
                        table.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void reservationCanceled(Reservation r)
    {
        bookingResult.setDate(r.pickupTime);
        // CANCEL selects the cancellation result in the dialog.
        bookingResult.setType(BookingResultDialogFragment.CANCEL);
        bookingResult.show(getChildFragmentManager(), bookingResult.getClass().getName());
    }

    /**
     * Positions map onto the two lists placed back to back. With 2 in progress and 3 upcoming,
     * positions 0–1 are in-progress rows and positions 2–4 are upcoming rows 0–2.
     */
    class Adapter extends RecyclerView.Adapter<MyRideCellViewHolder>
    {
        @Override public MyRideCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_ride_element, parent, false);
            return new MyRideCellViewHolder(v);
        }

        @Override public void onBindViewHolder(MyRideCellViewHolder holder, int position)
        {
            Reservation r;
            if(position < reservationsInProgress.size())
                r = reservationsInProgress.get(position);
            else
                r = upcomingReservations.get(position - reservationsInProgress.size());
            // Binding the last row triggers the next page load, but only when no upcoming request
            // is pending and the end has not been reached. The flag is set first, so binding that
            // row again does not send a duplicate request.
            if(position == reservationsInProgress.size() + upcomingReservations.size() - 1 &&
               waitingForUpcoming == false && mayBeMoreData)
            {
                waitingForUpcoming = true;
                new GetUpcomingReservations(upcomingPageIndex).execute();
            }
            holder.setReservation(r);
        }

        @Override public int getItemCount()
        {
            return reservationsInProgress.size() + upcomingReservations.size();
        }
    }

}
