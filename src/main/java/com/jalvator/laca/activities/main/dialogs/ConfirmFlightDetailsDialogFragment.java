/*
 * Lists scheduled flights in a dialog and reports the one the user taps to a delegate, then
 * closes. The caller passes the delegate, airport and flights to init. A RecyclerView adapter
 * reads the shared flights list and binds each row through a holder. After a rotation or restart,
 * the airport and flights come back from the saved state and the host activity is used as the
 * delegate. The list is refreshed when the view is created, on resume and on each init call.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.views.NoTitleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class ConfirmFlightDetailsDialogFragment extends NoTitleDialogFragment {
    public interface Delegate{
        void flightSelected(ScheduledFlight flight);
    }

    private RecyclerView table;
    /**
     * Created with the fragment, so init can notify it before any view exists.
     */
    private Adapter adapter = new Adapter();
    private Delegate delegate;
    /**
     * Read by the adapter on every count and bind; it must be set by init before the table lays
     * out, or getItemCount throws.
     */
    private List<ScheduledFlight> flights;
    private Airport airport;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restart without an init call: the flights come back from
        // the saved state, and the host activity takes the choice.
        if (savedInstanceState != null) {
            // The host activity must implement Delegate, otherwise this cast throws a
            // ClassCastException.
            init((Delegate) getActivity(), (Airport) savedInstanceState.getSerializable("airport"),
                    (List<ScheduledFlight>) savedInstanceState.getSerializable("flights"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("airport", airport);
        // Copied into an ArrayList because putSerializable needs a Serializable list and the list
        // passed to init may be of another type.
        outState.putSerializable("flights", new ArrayList<>(flights));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_flight_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        table = (RecyclerView) view.findViewById(R.id.table);
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(adapter);
        // Refreshes the new table in case init ran before the view was created.
        adapter.notifyDataSetChanged();
        CustomizerPipe.customize(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the delegate, airport and flights together; the list is kept by reference, so later
     * changes to it show up on the next refresh.
     */
    public void init(Delegate delegate, Airport airport, List<ScheduledFlight> flights){
        this.delegate = delegate;
        this.airport = airport;
        this.flights = flights;

        adapter.notifyDataSetChanged();
    }


    //--- Recycler adapter

    class Adapter extends RecyclerView.Adapter<ViewHolderImpl> {

        @Override
        public ViewHolderImpl onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_confirm_flight_details_element, viewGroup, false);
            return new ViewHolderImpl(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderImpl viewHolder, int position) {
            ScheduledFlight flight = flights.get(position);
            viewHolder.bind(flight);
            // With three flights, position 0 hides its top padding and position 2 hides its
            // separator; a single flight does both in one row.
            viewHolder.setFirst(position == 0);
            // Both flags are set on every bind because holders are reused, and a reused row must
            // not keep an earlier row's state.
            viewHolder.setLast(position == (flights.size() - 1));
        }

        @Override
        public int getItemCount() {
            return flights.size();
        }
    }

    //--- holder

    class ViewHolderImpl extends RecyclerView.ViewHolder {
        private TextView airlineName;
        private TextView flightInfo;
        private TextView arrivalInfo;
        private View topPadding;
        private View separator;
        private ScheduledFlight flight;

        public ViewHolderImpl(final View view) {
            super(view);
            airlineName = (TextView) view.findViewById(R.id.airline_name);
            flightInfo = (TextView) view.findViewById(R.id.flight_info);
            arrivalInfo = (TextView) view.findViewById(R.id.arrival_info);
            topPadding = view.findViewById(R.id.top_padding);
            separator = view.findViewById(R.id.separator);
            // Only the arrival text is clickable, not the whole row.
            arrivalInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the flight most recently bound to this holder, which is the row
                    // currently shown.
                    delegate.flightSelected(flight);
                    dismiss();
                }
            });
        }

        public void bind(ScheduledFlight flight){
            this.flight = flight;

            airlineName.setText(flight.airlineName);
            flightInfo.setText(getString(R.string.confirm_flight_details_flight_info,
                    flight.flightNumber, flight.departureAirportCode, flight.arrivalAirportCode));
            // The arrival label and the formatted arrival time are joined with a single space.
            arrivalInfo.setText(getString(R.string.confirm_flight_details_arriving) + " " + DateUtil.Format.asTimeString(flight.arrivalTime));
        }

        public void setLast(boolean isLast) {
            if (isLast) {
                // INVISIBLE keeps the separator's space in the last row, while the top padding
                // below uses GONE and gives its space up.
                separator.setVisibility(View.INVISIBLE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
        }

        public void setFirst(boolean isFirst) {
            if (isFirst) {
                topPadding.setVisibility(View.GONE);
            } else {
                topPadding.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean useWrapContent() {
        return true;
    }
}
