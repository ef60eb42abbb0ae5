/*
 * Lets the user pick a pickup, dropoff, stop or stored address from a search-driven list, then
 * hands the choice to a Delegate and closes the host activity. Before any search, the list shows
 * the current location (Pickup only), stored addresses and addresses from past reservations. A
 * timer polls the search bar every second. Any new text of 3 or more characters fires reservation,
 * address and (for Pickup and Dropoff) airport requests, and the list switches to headed sections.
 * Each request raises a pending counter. EventBus handlers, registered only between onResume and
 * onPause, store results, lower the counter and redraw once it reaches zero. Airport rows open
 * SelectFlightActivity, whose successful result closes this screen on resume.
 */
package com.jalvator.laca.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.m4b.maps.model.LatLng;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.activities.main.viewwrappers.AirportViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.BaseViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.CurrentLocationViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.GoogleAddressViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.ReservationViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.SelectLocationSectionViewWrapper;
import com.jalvator.laca.activities.main.viewwrappers.StoredAddressViewWrapper;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.Location;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.networking.GetAirports;
import com.jalvator.laca.networking.GetCompletedReservations;
import com.jalvator.laca.networking.GetStoredAddresses;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.networking.nonapi.GetGooglePlaceDetails;
import com.jalvator.laca.networking.nonapi.SearchGoogleAddresses;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.GpsUtils;
import com.jalvator.laca.util.SettingsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
* A fragment for selecting a location (pickup, dropoff, stop or stored address)
*
*/
public class SelectLocationFragment extends Fragment {

    /**
     * How long CurrentLocationFetcher waits for a live fix before it stops location updates and
     * shows a dialog. startCancelTimer multiplies it by 1000, so 10 becomes a 10000 ms delay.
     */
    private static long LOCATION_TIMEOUT_SECONDS = 10;

    private boolean navigationWasHidden;

    private static final String TAG = "SEL_LOC_FRG";

    /**
     * Request code for SelectFlightActivity. onActivityResult only reacts to this code together
     * with RESULT_OK.
     */
    private static final int SELECT_FLIGHT_REQUEST_CODE = 7;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder to choose
     * between the address row layout and the section header layout.
     */
    private static final int ADDRESS_TYPE = 0;
    private static final int HEADER_TYPE = 1;


    /**
     * Decides which rows and requests appear. Pickup adds the current-location row and a reverse
     * geocode, Pickup and Dropoff also search airports, and StoredAddress skips fetching stored
     * addresses. The mode is also passed to the delegate and to SelectFlightActivity.
     */
    public enum SelectLocationMode {
        Pickup("Pickup"),
        Dropoff("Dropoff"),
        Stop("Stop"),
        StoredAddress("StoredAddress"),
        ;

        private String val;

        SelectLocationMode(String value) {
            this.val = value;
        }

        /**
         * Matches the exact, case-sensitive label, so "Pickup" gives Pickup while "pickup",
         * unknown text or null text give null.
         */
        public static SelectLocationMode fromString(String text) {
            for (SelectLocationMode b : SelectLocationMode.values()) {
                if (b.val.equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Returns the same label that fromString looks for, so fromString(mode.toString()) gives
         * back the same constant.
         */
        @Override
        public String toString() {
            return val;
        }
    }

    /**
     * Receives the final choice. addressIsSelected calls it without a null check, so a delegate
     * must be set before any row can be chosen.
     */
    public interface Delegate {
        void addressSelected(SelectLocationMode mode, Address _address);
        void airportSelected(SelectLocationMode mode, Airport airport, ScheduledFlight scheduledFlight);
    }

    /**
     * Used as both the first delay and the period of the polling timer, so a change in the search
     * bar is seen within about one second.
     */
    private static final long REQUEST_DELAY_MILLIS = 1000;


    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }



    /**
     * Created in onResume and cancelled and cleared in onPause, so polling only runs while the
     * fragment is resumed.
     */
    private Timer requestTimer;
    /**
     * Last text read by performSearch. Comparing against it keeps the same text from being
     * searched twice, and CompletedReservationsSuccess filters streets against it.
     */
    private String lastSearchText = "";
    /**
     * Set once a query of at least 3 characters is sent and never reset. It switches reservation
     * filtering to text matching and lets displayData leave the initial layout.
     */
    private boolean searchPerformed = false;
    /**
     * True means one flat list with no headers. displayData sets it to false after the first
     * search, and nothing sets it back.
     */
    private boolean initialResults = true;
    /**
     * Filled by StoredAddressesSuccess and shown only in the initial layout, after the
     * current-location row.
     */
    private List<StoredAddress> storedAddresses = new ArrayList<>();
    /**
     * Street addresses taken from completed reservations, filtered and de-duplicated in
     * CompletedReservationsSuccess. They form the first section after a search.
     */
    private List<StoredAddress> reservationAddresses = new ArrayList<>();
    /**
     * Address search results with airport-typed entries removed. They form the last section and
     * are resolved to details when tapped.
     */
    private List<Address> googleAddresses = new ArrayList<>();
    /**
     * At most the first 3 airports from the latest airport search. They form the middle section
     * after a search.
     */
    private List<Airport> airports = new ArrayList<>();

    // UI elements

    private RecyclerView resultsTable;
    private Adapter resultsTableAdapter;
    private EditText searchBar;

    /**
     * Number of requests started but not yet answered. displayData redraws only when it is zero or
     * below.
     */
    private int _waitingCounter = 0;

    private SelectLocationMode mode = SelectLocationMode.Pickup;

    public void setMode(SelectLocationMode mode) {
        this.mode = mode;
    }

    /**
     * When longer than 3 characters (4 or more), onViewCreated puts it in the search bar and
     * searches at once instead of loading the initial content.
     */
    private String initialSearchText = "";

    public void setInitialSearchText(String initialSearchText) {
        this.initialSearchText = initialSearchText;
    }

    /**
     * When non-null, it takes priority over the last saved device location as the bias for the
     * address search.
     */
    public Location searchLocationBias;
    public void setSearchLocationBias(Location searchLocationBias) {
        this.searchLocationBias = searchLocationBias;
    }

    /**
     * Reverse-geocoded from the last saved location in getPickupAddressAsync and shown in row 0 in
     * Pickup mode. It stays null if geocoding returns no address.
     */
    private Address currentLocationAddress;

    public SelectLocationFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_location, container, false);
    }

    /**
     * Shows the host's progress bar before any request starts. Only displayData hides it, once the
     * pending counter drops to zero.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        searchBar = rootView.findViewById(R.id.search_bar);
        resultsTable = rootView.findViewById(R.id.results_table);
        resultsTableAdapter = new Adapter();
        resultsTable.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultsTable.setAdapter(resultsTableAdapter);

        showProgressBar();

        if(initialSearchText != null && initialSearchText.length() > 3)
        {
            // Setting the text first means performSearch records it as lastSearchText, so the
            // first poll tick sees no change and does not send the same requests again.
            this.searchBar.setText(this.initialSearchText);
            this.performSearch();
        }
        else
        {
            this.fetchInitialContent();
        }

        View xButtonView = rootView.findViewById(R.id.x_button);

        xButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the next poll tick the empty text is recorded as lastSearchText and
                // performSearch returns before sending requests, so the results already shown stay
                // in place.
                searchBar.setText("");
            }
        });

        View backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        CustomizerPipe.customize(this.getActivity());
    }

    /**
     * Set when SelectFlightActivity returns RESULT_OK. Android delivers onActivityResult before
     * onResume, so the check in onResume sees it.
     */
    private boolean gotResult = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == SELECT_FLIGHT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            gotResult = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A completed flight selection also closes the activity hosting this picker.
        if(gotResult) {
            getActivity().finish();
        }

        // Paired with the unregister in onPause, so the @Subscribe handlers below only run while
        // the fragment is resumed.
        EventBus.register(this);

        // Any earlier timer is cancelled first so that two timers never poll the search bar at
        // once.
        if (this.requestTimer != null) {
            this.requestTimer.cancel();
            this.requestTimer = null;
        }

        // Polling replaces per-keystroke requests. Starting with a delay of REQUEST_DELAY_MILLIS
        // debounces typing. The timer is rebuilt on every resume and cancelled in onPause. The
        // search itself runs on the main thread, where the results arrive and use the same fields.
        this.requestTimer = new Timer();
        requestTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        performSearch();
                    }
                });
            }
        }, REQUEST_DELAY_MILLIS, REQUEST_DELAY_MILLIS);
    }

    /**
     * Loads the unsearched list. Signed-in users get completed reservations and, except in
     * StoredAddress mode, stored addresses. Pickup mode also reverse-geocodes the last location.
     * Each request raises the pending counter.
     */
    private void fetchInitialContent() {
        if (!AuthUtils.getInstance().getAnonymous()) {
            this.waitingCounterInc("GetCompletedReservations");
            // The argument is -30*24*60*60 = -2592000, which is 30 days expressed in seconds, as a
            // negative number.
            new GetCompletedReservations(-30*24*60*60L).execute();

            // In StoredAddress mode stored addresses are not requested, so storedAddresses stays
            // empty and the initial list shows only reservation rows.
            if (mode != SelectLocationMode.StoredAddress) {
                this.waitingCounterInc("GetSoredAddresses");
                new GetStoredAddresses().execute();
            }
        }

        if (mode == SelectLocationMode.Pickup) {
            this.getPickupAddressAsync();
        }
    }

    /**
     * Called at start-up and on every poll tick, and returns at once when the text is unchanged.
     * For example, typing "ab" then "abc" makes one tick record "ab" and stop, and the next tick
     * send requests for "abc". Each request raises the pending counter.
     */
    private void performSearch() {
        String searchText = searchBar.getText().toString();
        if (searchText.equals(lastSearchText)) {
            return;
        }
        // Recording the text before the length check means short text is not checked again until
        // it changes.
        lastSearchText = searchText;

        if (lastSearchText.length() < 3) {
            return;
        }

        searchPerformed = true;

        // Reservations are fetched again on each search so that CompletedReservationsSuccess can
        // filter them against the new lastSearchText.
        if (!AuthUtils.getInstance().getAnonymous()) {
            this.waitingCounterInc("GetCompletedReservations");
            new GetCompletedReservations(-30*24*60*60L).execute();
        }

        //if geobiased search use that
        if( this.searchLocationBias != null) {
            this.waitingCounterInc("SearchGoogleAddresses");
            new SearchGoogleAddresses(this.lastSearchText, this.searchLocationBias).execute();
        }
        else if (!SettingsUtils.isLatLngDefault(SettingsUtils.getLastLocation())) {
            this.waitingCounterInc("SearchGoogleAddresses");
            new SearchGoogleAddresses(this.lastSearchText,
                    new Location(SettingsUtils.getLastLocation().latitude, SettingsUtils.getLastLocation().longitude)
            ).execute();
        }
        else {
            this.waitingCounterInc("SearchGoogleAddresses");
            new SearchGoogleAddresses(this.lastSearchText).execute();
        }

        // Only pickup and dropoff search airports, so Stop and StoredAddress never show an airport
        // section.
        if (mode == SelectLocationMode.Pickup || mode == SelectLocationMode.Dropoff) {
            this.waitingCounterInc("GetAirports");
            new GetAirports(lastSearchText).execute();
        }
    }

    private int numberOfHeadersInTableView() {
        if (initialResults) {
            return 0;
        }

        int returnCount = 0;

        if (airports.size() > 0) {
            returnCount += 1;
        }

        if (reservationAddresses.size() > 0) {
            returnCount += 1;
        }

        if (googleAddresses.size() > 0) {
            returnCount += 1;
        }

        return returnCount;
    }

    /**
     * Each request started here must be matched by exactly one decrement from its success event,
     * ApiFailure, NetworkFailure or callback. Otherwise the progress bar stays up or the table
     * refreshes early. The message is ignored.
     */
    private void waitingCounterInc(String counterMessage) {
        this._waitingCounter += 1;
    }

    /**
     * Called once per answered request, whether from a success event, a failure event or the
     * geocode callback.
     */
    private void waitingCounterDec(String counterMessage) {
        this._waitingCounter -= 1;
    }

    /**
     * Reports the address with the current mode and then finishes the host activity. It is reached
     * from row taps, from place-details success and from CurrentLocationFetcher.
     */
    private void addressIsSelected(Address _address) {
        delegate.addressSelected(mode, _address);
        getActivity().finish();
        return;
    }

    private void airportIsSelected(Airport _airport, ScheduledFlight _scheduledFlight) {
        delegate.airportSelected(mode, _airport, _scheduledFlight);
        getActivity().finish();
        return;
    }

    /**
     * Mirrors onResume by stopping event delivery and polling. A running CurrentLocationFetcher is
     * not tied to this and keeps going.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventBus.unregister(this);

        if (this.requestTimer != null) {
            this.requestTimer.cancel();
            this.requestTimer = null;
        }


    }



    /**
     * Reverse-geocodes the last saved location as one pending request. The callback lowers the
     * counter and redraws whether or not an address came back. A null result leaves
     * currentLocationAddress unchanged.
     */
    private void getPickupAddressAsync() {
        this.waitingCounterInc("getPickupAddressAsync");

        LatLng location = SettingsUtils.getLastLocation();
        GpsUtils.getAddressFromLocation(getActivity(), location, new GpsUtils.AddressFromLocationCallback() {
            @Override
            public void call(android.location.Address _address) {
                if (_address != null) {
                    currentLocationAddress = new Address(_address);
                }

                waitingCounterDec("getPickupAddressAsync");
                displayData();
            }
        });
    }

    /**
     * Each failed request is expected to post one failure event, which matches its one increment.
     * The list is redrawn with whatever data has already arrived.
     */
    @Subscribe
    public void on(NetworkingEvents.ApiFailure message) {
        this.waitingCounterDec("on ApiFailure message: " + message.content);
        this.displayData();
    }

    @Subscribe
    public void on(NetworkingEvents.NetworkFailure message) {
        this.waitingCounterDec("on NetworkFailure message: " + message.content);
        this.displayData();
    }

    /**
     * Arrives after an address search row is tapped and its details are fetched. The details are
     * selected at once and the activity finishes, so the pending counter is not lowered here.
     */
    @Subscribe
    public void on(NetworkingEvents.GooglePlaceDetailsSuccess message) {
        this.addressIsSelected(message.content);
    }

    @Subscribe
    public void on(NetworkingEvents.AirportsSuccess message) {
        ArrayList<Airport> allAirports = message.content;

        // Only show the first 3 airports
        int numberToKeep = allAirports.size() < 3 ? allAirports.size() : 3;
        // Clearing first makes each airport response replace the previous one instead of adding to
        // it. For example, 5 results keep 3, and 2 results keep 2.
        airports.clear();
        airports.addAll(allAirports.subList(0, numberToKeep));

        this.waitingCounterDec("on AirportsSuccess message");
        this.displayData();
    }

    /**
     * Collects pickup and dropoff addresses that have a street, keeps only those matching the
     * search when one has been made, drops airport-typed entries, removes duplicates, then lowers
     * the counter and redraws.
     */
    @Subscribe
    public void on(NetworkingEvents.CompletedReservationsSuccess message) {
        reservationAddresses.clear();

        List<StoredAddress> possibleAddresses = new ArrayList<>();

        for (Reservation reservation : message.content) {
            if (reservation.pickupAddress != null && reservation.pickupAddress.street != null) {
                possibleAddresses.add(reservation.pickupAddress);
            }
            if (reservation.dropoffAddress != null && reservation.dropoffAddress.street != null) {
                possibleAddresses.add(reservation.dropoffAddress);
            }
        }

        // After a search, an address is kept only if its street contains the search text, ignoring
        // case. For example, the search "Main" keeps "12 main st". Before any search, every
        // candidate is kept.
        if (this.searchPerformed) {
            String search = this.lastSearchText.toLowerCase();

            for (StoredAddress address : possibleAddresses) {
                if (address.street == null) {
                    continue;
                }

                String lower = address.street.toLowerCase();
                if (lower.contains(search)) {
                    reservationAddresses.add(address);
                }
            }
        }
        else {
            reservationAddresses.addAll(possibleAddresses);
        }

        // Stepping i back after a removal rechecks the element that moved into slot i. For
        // example, [airport, airport, home] leaves only [home].
        for (int i = 0; i < reservationAddresses.size(); i++) {
            StoredAddress address = reservationAddresses.get(i);

            if (address.type != null && address.type.equals("airport")) {
                reservationAddresses.remove(i);
                i--;
            }
        }

        // Keeps the first occurrence and removes later matches. Stepping j back rechecks the
        // element that moved into slot j.
        for (int i = 0; i < reservationAddresses.size(); i++) {
            StoredAddress a = reservationAddresses.get(i);
            for (int j = i+1; j < reservationAddresses.size(); j++) {
                StoredAddress b = reservationAddresses.get(j);
                if (isSame(a, b)) {
                    reservationAddresses.remove(j);
                    j--;
                }

            }
        }

        this.waitingCounterDec("on CompletedReservationsSuccess");
        this.displayData();
    }

    /**
     * Two addresses match when their city is non-null and equal and their street is equal or both
     * null. For example, two copies of ("Main St", city X) match, but two with a null city never
     * do, so both are kept.
     */
    private boolean isSame(StoredAddress a, StoredAddress b) {
        if (a == b)
            return true;

        if (a == null || b == null)
            return false;

        boolean cityMatches = a.city != null && a.city.equals(b.city);
        // Reference equality covers the case where both streets are null. The next line covers
        // equal text.
        boolean streetMatches =  a.street == b.street;
        streetMatches |= (a.street != null && a.street.equals(b.street));

        return streetMatches && cityMatches;
    }

    /**
     * Replaces the whole list with the response. It is shown only in the initial layout.
     */
    @Subscribe
    public void on(NetworkingEvents.StoredAddressesSuccess message) {
        storedAddresses.clear();
        storedAddresses.addAll(message.content);

        this.waitingCounterDec("on StoredAddressesSuccess");
        this.displayData();
    }

    /**
     * Replaces the previous results, then drops airport-typed entries because airports get their
     * own section from GetAirports.
     */
    @Subscribe
    public void on(NetworkingEvents.GoogleAddressSuccess message) {
        googleAddresses.clear();
        googleAddresses.addAll(message.content);
        filterOutAirportsFromGoogleAddresses();

        this.waitingCounterDec("on GoogleAddressSuccess");
        this.displayData();
    }

    /**
     * Results that arrive while other requests are still pending are stored but not drawn.
     * Switching to sections here puts that change into the same redraw as the search results.
     */
    private void displayData() {
        if (!this.waitingForData()) {
            hideProgressBar();

            // Once a search has been performed, results are shown in sections
            if (searchPerformed) {
                initialResults = false;
            }

            resultsTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walking backwards means a removal only shifts elements that have already been checked.
     */
    private void filterOutAirportsFromGoogleAddresses() {
        for (int i = googleAddresses.size() - 1; i >= 0; i--) {
            if (googleAddresses.get(i).addressTypes.contains("airport")) {
                googleAddresses.remove(i);
            }
        }
    }

    /**
     * Any value of zero or below counts as done.
     */
    private boolean waitingForData() {
        return _waitingCounter > 0;
    }

    /**
     * Uses the variant that loads no string. An empty caption still counts as a header, and only
     * null means a data row.
     */
    private boolean isHeader(int position) {
        return getHeaderCaption(position, false) != null;
    }


    private String getHeaderCaption(int position) {
        return getHeaderCaption(position, true);
    }

    /**
     * A row is a header when it equals a non-empty section's header offset. Checking in this order
     * matters when offsets coincide. For example, with no reservations, both the reservations and
     * airports headers sit at 0, and the empty check lets airports win.
     */
    private String getHeaderCaption(int position, boolean includeText) {
        if (position == this.getReservationsHeaderOffset() && reservationAddresses.size() > 0) {
            return includeText ? getString(R.string.select_location_history_header) : "";
        }
        else if (position == this.getAirportsHeaderOffset() && airports.size() > 0) {
            return includeText ? getString(R.string.select_location_airports_header) : "";
        }
        else if (position == this.getGoogleAddressesHeaderOffset() && googleAddresses.size() > 0) {
            return includeText ? getString(R.string.select_location_addresses_header) : "";
        }
        else {
            return null;
        }
    }



    /**
     * In the sectioned layout, with 2 reservations, 3 airports and 4 addresses, the rows are:
     * header 0, reservations 1–2, header 3, airports 4–6, header 7, addresses 8–11. An empty
     * reservation list fails the range check, so no separate empty check is needed.
     */
    private boolean areReservationsInSection(int rowIndex) {
        int relativeIndex = rowIndex - this.getReservationsElementOffset();
        return relativeIndex >= 0 && relativeIndex < reservationAddresses.size();

    }

    /**
     * Reservations always come first, so their header is row 0.
     */
    private int getReservationsHeaderOffset() {
        return 0;
    }

    private int getReservationsElementOffset() {
        return getReservationsHeaderOffset() + (reservationAddresses.size() > 0 ? 1 : 0);
    }


    private boolean areAirportsInSection(int rowIndex) {
        if (airports.size() <= 0) {
            return false;
        }

        int relativeIndex = rowIndex - this.getAirportsElementOffset();
        return relativeIndex >= 0 && relativeIndex < airports.size();
    }

    /**
     * The airport header follows the reservation block (its header plus its rows), or sits at 0
     * when there are no reservations.
     */
    private int getAirportsHeaderOffset() {
        int returnValue = 0;
        returnValue += reservationAddresses.size() > 0 ? reservationAddresses.size() + 1 : 0;
        return returnValue;
    }

    private int getAirportsElementOffset() {
        return getAirportsHeaderOffset() + (airports.size() > 0 ? 1 : 0);
    }


    private boolean areGoogleAddressesInSection(int rowIndex) {
        if (googleAddresses.size() <= 0) {
            return false;
        }

        int relativeIndex = rowIndex - this.getGoogleAddressesElementOffset();
        return relativeIndex >= 0 && relativeIndex < googleAddresses.size();
    }

    /**
     * Header rows are counted only in the sectioned layout. With 2 reservations and 3 airports,
     * this gives 2 + 3 + 1 + 1 = 7.
     */
    private int getGoogleAddressesHeaderOffset() {
        int returnValue = 0;
        returnValue += reservationAddresses.size();
        returnValue += airports.size();

        if (!initialResults) {
            if (reservationAddresses.size() > 0) {
                returnValue += 1;
            }

            if (airports.size() > 0) {
                returnValue += 1;
            }
        }

        return returnValue;
    }

    /**
     * The first address row comes right after its header. With the offset 7 above, the first
     * address is row 8.
     */
    private int getGoogleAddressesElementOffset() {
        return getGoogleAddressesHeaderOffset() + (googleAddresses.size() > 0 ? 1 : 0);
    }

    private int getGooglePOIsHeaderOffset() {
        int returnValue = 0;
        returnValue += reservationAddresses.size();
        returnValue += airports.size();
        returnValue += googleAddresses.size();

        if (!initialResults) {
            if (reservationAddresses.size() > 0) {
                returnValue += 1;
            }

            if (airports.size() > 0) {
                returnValue += 1;
            }

            if (googleAddresses.size() > 0) {
                returnValue += 1;
            }
        }

        return returnValue;
    }


    ////////////////////////////////////////////////////////////////////////////
    // Progress bar helpers
    ////////////////////////////////////////////////////////////////////////////

    private void showProgressBar() {
        // The progress bar belongs to the host activity. Hosts other than BaseDrawerActivity show
        // none, and this call does nothing.
        if (this.getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)this.getActivity()).showProgressBar();
        }
    }

    private void hideProgressBar() {
        // The same host check as showProgressBar, so both calls do nothing on other hosts.
        if (this.getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)this.getActivity()).hideProgressBar();
        }

    }

    /**
     * Each tap creates a new fetcher. The fetcher holds the fragment only weakly, so it does not
     * keep a closed fragment alive.
     */
    private void selectCurrentLocation() {
        new CurrentLocationFetcher(this).start();
    }

    /**
     * Steps: ask for permission, read the last known location, and if there is none, request live
     * updates with a timeout. The fix is then reverse-geocoded and selected. Each step checks the
     * weak reference again before touching the fragment.
     */
    private static class CurrentLocationFetcher extends LocationCallback implements PermissionHandlerActivity.LocationPermissionListener {

        private WeakReference<SelectLocationFragment> fragmentRef;
        /**
         * Non-null only while the timeout is pending. cancelTimer clears it.
         */
        private Handler handler = null;

        private CurrentLocationFetcher(SelectLocationFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void start() {
            SelectLocationFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // The host activity must be a PermissionHandlerActivity, otherwise this cast throws.
            PermissionHandlerActivity activity = (PermissionHandlerActivity)fragment.getActivity();
            activity.requestLocationPermission(true, this);
        }

        @Override
        public void locationPermissionAllowed() {
            SelectLocationFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            try {
                // Reading the last location needs the location permission, so a SecurityException
                // is turned into a toast instead of a crash.
                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(fragment.getActivity());
                locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<android.location.Location>() {
                    @Override
                    public void onSuccess(android.location.Location location) {
                        getLastKnownLocationSuccess(location);
                    }
                });
            }
            catch (SecurityException e) {
                App.showToast(fragment.getString(R.string.permission_missing));
            }
        }

        private void getLastKnownLocationSuccess(android.location.Location location) {
            SelectLocationFragment fragment = fragmentRef.get();

            if (fragment == null) return;

            // A null result means no cached location, so fresh updates are requested. A cached
            // location is geocoded directly and, unlike a live fix, is not saved to SettingsUtils.
            if (location == null) {
                requestLocationUpdates();
            }
            else {
                fetchAddressFromLocation(location);
            }
        }

        /**
         * Starts the timeout before asking for updates, so a provider that never delivers still
         * ends with the dialog.
         */
        @SuppressWarnings("MissingPermission")
        private void requestLocationUpdates() {
            if (fragmentRef.get().getActivity() == null) return;

            try {
                startCancelTimer();

                fragmentRef.get().showProgressBar();
                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(App.getContext());
                locationClient.requestLocationUpdates(createLocationRequest(), this, null);
            }
            catch (SecurityException e) {
                // Undoes the timeout and the progress bar that were just started, since no updates
                // were registered.
                cancelTimer();
                fragmentRef.get().hideProgressBar();
            }
        }


        /**
         * The first usable fix is saved, resolved to an address, and then the cancel timer and the
         * updates stop. When the fragment is gone, updates are removed, and the timer is
         * cancelled. The code then still goes on to the null checks below.
         */
        @Override
        public void onLocationResult(final LocationResult locationResult) {
            if (fragmentRef.get() == null) {
                cancelTimer();
                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(App.getContext());
                locationClient.removeLocationUpdates(this);
            }

            if (locationResult != null && locationResult.getLastLocation() != null) {
                android.location.Location location = locationResult.getLastLocation();

                // Saving the fix means later reverse geocoding and address search biasing in the
                // fragment use this position.
                SettingsUtils.setLastLocation(new LatLng(location.getLatitude(), location.getLongitude()));

                fetchAddressFromLocation(location);

                cancelTimer();
                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(App.getContext());
                locationClient.removeLocationUpdates(this);
            }
        }

        /**
         * Availability changes are ignored, so only a fix or the timeout ends the wait.
         */
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {

        }

        /**
         * Shows progress until the geocode callback runs. A null address gives a toast and leaves
         * the picker open, and otherwise the address is selected and the activity finishes.
         */
        private void fetchAddressFromLocation(@NonNull android.location.Location location) {
            SelectLocationFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.showProgressBar();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            GpsUtils.getAddressFromLocation(fragment.getActivity(), latLng, new GpsUtils.AddressFromLocationCallback() {
                @Override
                public void call(android.location.Address _address) {
                    SelectLocationFragment fragment = fragmentRef.get();
                    if (fragment == null) return;

                    fragment.hideProgressBar();
                    if (_address == null) {
                        App.showToast(fragment.getString(R.string.location_unavailable));
                    } else {
                        fragment.addressIsSelected(new Address(_address));
                    }
                }
            });
        }

        @Override
        public void locationPermissionDisallowed() {
            if (fragmentRef.get() == null) return;
            App.showToast(fragmentRef.get().getString(R.string.permission_missing));
        }


        /**
         * Asks for high accuracy every 3000 ms, accepting updates as often as every 1000 ms. The
         * first usable fix ends the request.
         */
        private LocationRequest createLocationRequest() {
            LocationRequest req = LocationRequest.create();
            req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            req.setInterval(3000);
            req.setFastestInterval(1000);
            return req;
        }

        /**
         * Removes every pending callback on the handler, which is only the timeout task. Calling
         * it again does nothing.
         */
        private void cancelTimer() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }

        /**
         * On timeout: remove the updates, hide the progress bar and show the "current location
         * unavailable" dialog, stopping early if the fragment or its activity is gone.
         */
        private void startCancelTimer() {
            // The TimerTask is only used as a Runnable posted to a main-thread Handler; no
            // java.util.Timer runs it.
            startTimer(LOCATION_TIMEOUT_SECONDS*1000, new TimerTask() {
                @Override
                public void run() {
                    cancelTimer();

                    if (fragmentRef.get() == null) return;

                    FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(App.getContext());
                    locationClient.removeLocationUpdates(CurrentLocationFetcher.this);

                    if (fragmentRef.get().getActivity() == null) return;

                    fragmentRef.get().hideProgressBar();
                    App.showAlertDialog(fragmentRef.get().getActivity(), R.string.select_location_current_location_unavailable_dialog_header,
                        R.string.select_location_current_location_unavailable_dialog_message, R.string.ok);
                }
            });
        }

        /**
         * Cancels any previous timeout first, so at most one is pending.
         */
        private void startTimer(long interval, final TimerTask taskToPerform) {
            cancelTimer();
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(taskToPerform, interval);
        }
    }







    /**
     * Turns a row position into data using the fragment's offset helpers, in either the flat
     * initial layout or the sectioned layout. Binding and click handling use the same mapping.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolderImpl> {

        /**
         * One wrapper per row kind is shared by every row. Each bind calls wrapView on the holder
         * before setting the data.
         */
        CurrentLocationViewWrapper currentLocationViewWrapper;
        AirportViewWrapper airportViewWrapper;
        GoogleAddressViewWrapper googleAddressViewWrapper;
        ReservationViewWrapper reservationViewWrapper;
        StoredAddressViewWrapper storedAddressViewWrapper;
        SelectLocationSectionViewWrapper selectLocationSectionViewWrapper;

        public Adapter() {
            currentLocationViewWrapper = new CurrentLocationViewWrapper();
            airportViewWrapper = new AirportViewWrapper();
            googleAddressViewWrapper = new GoogleAddressViewWrapper();
            reservationViewWrapper = new ReservationViewWrapper();
            storedAddressViewWrapper = new StoredAddressViewWrapper();
            selectLocationSectionViewWrapper = new SelectLocationSectionViewWrapper();
        }

        @Override
        public Adapter.ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
            View locationViewItem = null;

            switch (viewType)
            {
                case ADDRESS_TYPE:
                    locationViewItem = LayoutInflater.from(getActivity()).
                            inflate(R.layout.layout_default_location_view, parent, false);
                    break;

                case HEADER_TYPE:
                    locationViewItem = LayoutInflater.from(getActivity()).
                            inflate(R.layout.layout_select_location_header, parent, false);
                    break;
            }

            return new Adapter.ViewHolderImpl(locationViewItem);
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolderImpl holder, int position) {
            // Stores the position for the click handler, which uses the position from the last
            // bind.
            holder.setItemPosition(position);
            Adapter.this.setDataForRowWithIndex(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // In the initial layout every row uses the address layout, because header captions are
            // never asked for there.
            if (!SelectLocationFragment.this.initialResults) {
                if (SelectLocationFragment.this.isHeader(position)) {
                    return HEADER_TYPE;
                }
            }

            return ADDRESS_TYPE;
        }

        @Override
        public int getItemCount() {
            // In the initial layout with Pickup, 2 stored addresses and 3 reservations, the count
            // is 1 + 2 + 3 = 6. In the sectioned layout each non-empty section adds one header
            // row.
            int count = 0;

            if(SelectLocationFragment.this.initialResults)
            {
                if(SelectLocationFragment.this.mode == SelectLocationMode.Pickup) {
                    count += 1; // for current location
                }

                count += SelectLocationFragment.this.storedAddresses.size();
            }

            count += SelectLocationFragment.this.reservationAddresses.size();
            count += SelectLocationFragment.this.googleAddresses.size();
            count += SelectLocationFragment.this.airports.size();

            if (!SelectLocationFragment.this.initialResults) {
                if (SelectLocationFragment.this.reservationAddresses.size() > 0) {
                    count += 1; // for reservations label
                }

                if (SelectLocationFragment.this.googleAddresses.size() > 0) {
                    count += 1; // for google addresses header
                }

                if (SelectLocationFragment.this.airports.size() > 0) {
                    count += 1; // for airports header
                }
            }

            return count;
        }

        /**
         * In the initial layout with Pickup, 2 stored addresses and 3 reservations: row 0 is the
         * current location, rows 1–2 are stored (index row − 1), and rows 3–5 are reservations
         * (index row − 3). In the sectioned layout, header rows match no branch and do nothing.
         */
        public void rowSelected(Adapter.ViewHolderImpl holder, int rowIndex) {

            if(initialResults)
            {
                int offset = 0; //dependant on mode
                if(mode == SelectLocationMode.Pickup)
                    offset = 1;

                if (mode == SelectLocationMode.Pickup && rowIndex == 0) {
                    SelectLocationFragment.this.selectCurrentLocation();
                }
                else if (rowIndex < SelectLocationFragment.this.storedAddresses.size()+offset) {
                    addressIsSelected(SelectLocationFragment.this.storedAddresses.get(rowIndex-offset));
                }
                else if (rowIndex < SelectLocationFragment.this.storedAddresses.size()+offset + SelectLocationFragment.this.reservationAddresses.size()) {
                    addressIsSelected(SelectLocationFragment.this.reservationAddresses.get(rowIndex-offset - SelectLocationFragment.this.storedAddresses.size()));
                }
            }
            else //view as table
            {
                if (areReservationsInSection(rowIndex)) {
                    addressIsSelected(SelectLocationFragment.this.reservationAddresses.get(rowIndex - getReservationsElementOffset()));
                } else if (areAirportsInSection(rowIndex)) {
                    Airport airport = SelectLocationFragment.this.airports.get(rowIndex - getAirportsElementOffset());

                    // The airport and mode go to the flight screen under these extra keys. The
                    // outcome comes back through onActivityResult.
                    Intent intent = new Intent(getActivity(), SelectFlightActivity.class);
                    intent.putExtra("airport key", airport);
                    intent.putExtra("mode key", mode);

                    startActivityForResult(intent, SELECT_FLIGHT_REQUEST_CODE);
                }

                // Address rows are not selected directly. Their place id and location type are
                // sent to GetGooglePlaceDetails, and the GooglePlaceDetailsSuccess handler makes
                // the selection.
                if (areGoogleAddressesInSection(rowIndex)) {
                    String googlePlaceId = SelectLocationFragment.this.googleAddresses.get(rowIndex - getGoogleAddressesElementOffset()).id;
                    Address.LocationType locationType = SelectLocationFragment.this.googleAddresses.get(rowIndex - getGoogleAddressesElementOffset()).locationType;
                    waitingCounterInc("GetGooglePlaceDetails");
                    new GetGooglePlaceDetails(googlePlaceId, locationType).execute();
                }
            }

        }

        /**
         * Uses the same position mapping as rowSelected. The last flag, rowIndex + 1 == offset +
         * size, is true only for a section's last row. For example, airports starting at 4 with 3
         * entries mark row 6 as last.
         */
        public void setDataForRowWithIndex(Adapter.ViewHolderImpl holder, int rowIndex) {

            if (initialResults) {

                int offset = 0; //dependant on mode
                if(mode == SelectLocationMode.Pickup) {
                    offset = 1;

                    if (rowIndex == 0) {
                        // The first row shows the current location
                        holder.setItemPosition(rowIndex);
                        setCurrentLocation(holder, rowIndex);
                        return;
                    }
                }

                if (rowIndex < SelectLocationFragment.this.storedAddresses.size()+offset) {
                    setStoredAddress(holder, rowIndex-offset, false);
                }
                else if (rowIndex < SelectLocationFragment.this.storedAddresses.size()+offset + SelectLocationFragment.this.reservationAddresses.size()) {
                    setReservation(holder, rowIndex-offset - SelectLocationFragment.this.storedAddresses.size(), false);
                }
            }
            else { // View results as table view
                String headerCaption = SelectLocationFragment.this.getHeaderCaption(rowIndex);

                if (headerCaption != null ) {
                    setHeader(holder, headerCaption);
                }
                else if (areAirportsInSection(rowIndex)) {
                    int airportOffset = getAirportsElementOffset();
                    setAirport(holder, rowIndex - airportOffset, rowIndex+1 == airportOffset+SelectLocationFragment.this.airports.size());
                }
                else if (areReservationsInSection(rowIndex)) {
                    int reservationOffset = getReservationsElementOffset();
                    setReservation(holder, rowIndex - reservationOffset, rowIndex+1 == reservationOffset+SelectLocationFragment.this.reservationAddresses.size());
                }
                else if (areGoogleAddressesInSection(rowIndex)) {
                    int googleAddressOffset = getGoogleAddressesElementOffset();
                    setGoogleAddress(holder, rowIndex - googleAddressOffset, rowIndex+1 == googleAddressOffset+SelectLocationFragment.this.googleAddresses.size());
                }
                else {
                    // A row outside every section is left unbound and only logged.
                    Log.d("WTF", "Empty holder! position: " + rowIndex +" airports: " + airports.size() + " reservations: " + reservationAddresses.size() + " google Address: " + googleAddresses.size());
                }
            }
        }

        /**
         * The address may still be null here when the reverse geocode has not answered or found
         * nothing.
         */
        private void setCurrentLocation(Adapter.ViewHolderImpl holder, int rowIndex) {
            currentLocationViewWrapper.wrapView(holder);
            currentLocationViewWrapper.setAddress(currentLocationAddress);
        }

        private void setStoredAddress(Adapter.ViewHolderImpl holder, int rowIndex, boolean hideSeparator) {
            storedAddressViewWrapper.wrapView(holder);
            storedAddressViewWrapper.setAddress(storedAddresses.get(rowIndex));
            storedAddressViewWrapper.setLast(hideSeparator);
        }

        private void setReservation(Adapter.ViewHolderImpl holder, int rowIndex, boolean hideSeparator) {
            reservationViewWrapper.wrapView(holder);
            reservationViewWrapper.setAddress(reservationAddresses.get(rowIndex));
            reservationViewWrapper.setLast(hideSeparator);
        }

        private void setGoogleAddress(Adapter.ViewHolderImpl holder, int rowIndex, boolean hideSeparator) {
            googleAddressViewWrapper.wrapView(holder);
            googleAddressViewWrapper.setAddress(googleAddresses.get(rowIndex));
            googleAddressViewWrapper.setLast(hideSeparator);
        }

        private void setAirport(Adapter.ViewHolderImpl holder, int rowIndex, boolean hideSeparator) {
            airportViewWrapper.wrapView(holder);
            airportViewWrapper.setAirport(airports.get(rowIndex));
            airportViewWrapper.setLast(hideSeparator);
        }


        private void setHeader(Adapter.ViewHolderImpl holder, String headerCaption) {
            selectLocationSectionViewWrapper.wrapView(holder);
            selectLocationSectionViewWrapper.setHeader(headerCaption);
        }

        /**
         * Looks up the same view ids in both layouts. A view missing from the inflated layout
         * stays null, so each getter checks for null before making the view visible and returning
         * it.
         */
        public class ViewHolderImpl extends RecyclerView.ViewHolder implements BaseViewWrapper.ViewWrap {

            private View baseView;
            private TextView title;
            private TextView subtitle;
            private ImageView icon;
            private View separator;

            /**
             * Updated on every bind, so a recycled holder reports the row it currently shows.
             */
            private int itemPosition;

            public ViewHolderImpl(View itemView) {
                super(itemView);
                baseView = itemView;
                title = (TextView) baseView.findViewById(R.id.title);
                subtitle = (TextView) baseView.findViewById(R.id.subtitle);
                icon = (ImageView) baseView.findViewById(R.id.icon_image);
                separator = baseView.findViewById(R.id.separator);

                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position stored at the last bind to decide which row was
                        // tapped.
                        Adapter.this.rowSelected(ViewHolderImpl.this, itemPosition);
                    }
                });

                CustomizerPipe.customize(baseView);
            }

            @Override
            public TextView getTitle() {
                if(title != null)
                    title.setVisibility(View.VISIBLE);

                return title;
            }

            @Override
            public TextView getSubtitle() {
                if(subtitle != null)
                    subtitle.setVisibility(View.VISIBLE);

                return subtitle;
            }

            @Override
            public ImageView getIcon() {
                if(icon != null)
                    icon.setVisibility(View.VISIBLE);

                return icon;
            }

            @Override
            public View getSeparator() {
                if(separator != null)
                    separator.setVisibility(View.VISIBLE);

                return separator;
            }

            @Override
            public View getBaseView() {
                return baseView;
            }

            public void setItemPosition(int itemPosition) {
                this.itemPosition = itemPosition;
            }
        }
    }

}
