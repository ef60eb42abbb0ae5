/*
 * Collects a flight number and date, looks them up and hands the chosen airport and flight back to
 * a delegate before closing. validate starts GetArrivalFlightsByNumber in Pickup mode or
 * GetDepartureFlightsByNumber otherwise, and results come back as EventBus events handled by the
 * on(...) methods only between onResume and onPause. A single match, or one picked in
 * ConfirmFlightDetailsDialogFragment, is checked against the current airport; a mismatch triggers
 * GetAirports and resumes in the AirportsSuccess handler. The screen then either shows the
 * pickup-options step or reports through notifyFlightSelectedAndClose. airport, selectedFlight,
 * date and mode are the state shared by all these steps.
 */
package com.jalvator.laca.activities.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.activities.main.dialogs.ConfirmFlightDetailsDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PickupOptionsDialogFragment;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Airline;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.GetAirports;
import com.jalvator.laca.networking.GetArrivalFlightsByNumber;
import com.jalvator.laca.networking.GetDepartureFlightsByNumber;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.SimpleDatePickerDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectFlightActivity extends BaseDrawerActivity implements LookupAirlineFragment.Delegate, DatePickerDialog.OnDateSetListener, ConfirmFlightDetailsDialogFragment.Delegate, PickupOptionsDialogFragment.Delegate {

    private static final String TAG = "SEL_FLIGHT";
    /**
     * Points at this activity from onCreate onward; being weak, it never keeps a finished activity
     * alive.
     */
    public static WeakReference<LookupAirlineFragment.Delegate> WEAK_INSTANCE;
    public static final String MODE_KEY = "mode key";
    public static final String AIRPORT_KEY = "airport key";
    public static final String FLIGHT_KEY = "flight key";

    private TextView validateAndConfirmButton;
    private TextView pickupOptionsButton;
    private TextView descriptionLabel;
    private TextView dateField;
    private Date date;
    private Airport airport;
    private ScheduledFlight selectedFlight;
    private SimpleDatePickerDialog datePicker = new SimpleDatePickerDialog();
    private EditText flightNumberField;
    /**
     * Pickup unless the MODE_KEY extra says otherwise; it chooses arrival versus departure lookup
     * and which airport code of a flight gets compared.
     */
    private SelectLocationFragment.SelectLocationMode mode = SelectLocationFragment.SelectLocationMode.Pickup;
    /**
     * Read once from MainFragment in onCreate and may be null; without it, skip and confirm close
     * the screen without reporting anything or setting RESULT_OK.
     */
    SelectLocationFragment.Delegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_flight);

        // Default result, so any exit other than a delegate notification reports cancellation to
        // the caller.
        setResult(Activity.RESULT_CANCELED);

        Intent intent = getIntent();
        if (intent.hasExtra(AIRPORT_KEY)) {
            airport = (Airport) intent.getSerializableExtra(AIRPORT_KEY);
        }
        if (intent.hasExtra(FLIGHT_KEY)) {
            selectedFlight = (ScheduledFlight) intent.getSerializableExtra(FLIGHT_KEY);
        }
        if (intent.hasExtra(MODE_KEY)) {
            mode = (SelectLocationFragment.SelectLocationMode) intent.getSerializableExtra(MODE_KEY);
        }

        delegate = MainFragment.WEAK_INSTANCE.get();
        SelectFlightActivity.WEAK_INSTANCE = new WeakReference<LookupAirlineFragment.Delegate>(this);

        flightNumberField = (EditText) findViewById(R.id.flight_code);
        dateField = (TextView) findViewById(R.id.time_label);
        descriptionLabel = (TextView) findViewById(R.id.info_message);

        findViewById(R.id.lookup_airline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookupAirline();
            }
        });

        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });

        findViewById(R.id.time_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the currently chosen date.
                datePicker.setDate(date);
                datePicker.show(getSupportFragmentManager(), datePicker.getClass().getName());
            }
        });

        validateAndConfirmButton = (TextView) findViewById(R.id.confirm_button);
        pickupOptionsButton = (TextView) findViewById(R.id.greet_options_button);
        pickupOptionsButton.setVisibility(View.GONE);
        pickupOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickupOptionsDialogFragment dialog = new PickupOptionsDialogFragment();
                dialog.setDelegate(SelectFlightActivity.this);
                dialog.show(getSupportFragmentManager(), PickupOptionsDialogFragment.class.getSimpleName());
            }
        });
        // The screen starts in the validate step; displayPickupOptionsStep and
        // displayValidateFlightStep swap the confirm button's label and click handler between the
        // two steps.
        displayValidateFlightStep();

        if (!pickOptionsShouldBeOffered()) {
            // When pickup options will not be offered, a successful lookup closes the screen
            // directly, so the button reads as confirm from the start while still running
            // validate.
            validateAndConfirmButton.setText(R.string.flight_info_confirm_button);
        }

        datePicker.setListener(this);

        App.showSoftKeyboardBySimulatingTouchEvent(flightNumberField);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // INVISIBLE rather than GONE, so the layout keeps the label's space in Dropoff mode.
        descriptionLabel.setVisibility(mode == SelectLocationFragment.SelectLocationMode.Dropoff ? View.INVISIBLE : View.VISIBLE);
        CustomizerPipe.customize(this);
    }

    private boolean pickOptionsShouldBeOffered() {
        // Both conditions must hold: the UI preference flag and Pickup mode.
        return Data.uiPreferences.isAirportPickupOptionsVisible && mode == SelectLocationFragment.SelectLocationMode.Pickup;
    }

    @Override
    public void pickupOptionSelected(String settingValue, String settingDisplay) {
        pickupOptionsButton.setText(getString(R.string.flight_info_pickup_option_selection, settingDisplay));
        // The chosen value is stored on the flight only if one is already selected; otherwise only
        // the button label changes.
        if (selectedFlight != null) {
            selectedFlight.airportPickupOption = settingValue;
        }
    }

    // PUBLIC DATE LISTENER PROTOCOL ===============================================================
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from the current instant, so the present hour and minutes remain and only year,
        // month and day are replaced. month arrives zero-based from DatePicker, which matches
        // Calendar.MONTH.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        datePicked(c.getTime());
    }

    // BUTTONS =====================================================================================
    @App.IBAction
    private void lookupAirline() {
        startActivity(new Intent(this, LookupAirlineActivity.class));
    }

    @App.IBAction
    private void validate() {
        String flightNumberText = flightNumberField.getText().toString().trim();
        // At least three characters are required so there is a two-character airline code plus at
        // least one character of flight number.
        if (flightNumberText.length() < 3) {
            App.showAlertDialog(this, -1, R.string.flight_info_please_enter_flight_number, R.string.ok);
            return;
        }

        // Example: the trimmed text "XY 100" splits into airline code "XY" and, after trimming "
        // 100", flight number "100".
        String airlineCode = flightNumberText.substring(0, 2);
        String flightNumber = flightNumberText.substring(2).trim();

        // The progress bar stays up until one of the event handlers hides it.
        showProgressBar();
        if (mode == SelectLocationFragment.SelectLocationMode.Pickup) {
            // airport must already be set, normally from the AIRPORT_KEY extra, because its IATA
            // code is read here.
            new GetArrivalFlightsByNumber(airport.iata, airlineCode, flightNumber, date).execute();
        } else {
            new GetDepartureFlightsByNumber(airport.iata, airlineCode, flightNumber, date).execute();
        }
    }

    @App.IBAction
    private void skip() {
        if (delegate != null) {
            // Reports the airport with no flight; the screen closes whether or not a delegate
            // exists.
            delegate.airportSelected(mode, airport, null);
            setResult(Activity.RESULT_OK);
        }
        onBackPressed();
    }

    // LIFECYCLE ===================================================================================
    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so lookup results arriving while paused are not delivered
        // to this activity.
        EventBus.register(this);

        // Runs on every resume: until a date is set, the field and date come from the selected
        // flight's code and arrival time when there is one, otherwise the date is today; a date
        // and code chosen later stay.
        if (selectedFlight != null && date == null) {
            flightNumberField.setText(selectedFlight.airlineCode + selectedFlight.flightNumber);
            flightNumberField.setSelection(flightNumberField.getText().length());
            date = selectedFlight.arrivalTime;
        } else if (date == null) {
            date = new Date();
        }

        dateField.setText(formatDate(date));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    // EVENT LISTENERS =============================================================================

    @Subscribe
    public void on(NetworkingEvents.ScheduledFlightFailure event) {
        hideProgressBar();
        App.showAlertDialog(this, null, getString(R.string.flight_info_could_not_find_flight), getString(R.string.ok));
    }

    @Subscribe
    public void on(NetworkingEvents.ScheduledFlightsSuccess event) {
        hideProgressBar();

        List<ScheduledFlight> flights = event.content;
        // Several matches go to a chooser dialog whose callback continues in
        // flightSelectedFromConfirmFlightDetailsDialog.
        if (flights.size() > 1) {

            ConfirmFlightDetailsDialogFragment dialogFragment = new ConfirmFlightDetailsDialogFragment();
            dialogFragment.init(new ConfirmFlightDetailsDialogFragment.Delegate() {
                @Override
                public void flightSelected(ScheduledFlight flight) {
                    flightSelectedFromConfirmFlightDetailsDialog(flight);
                }
            }, airport, flights);
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());

        } else if (flights.size() == 1) {

            String airportCode;
            // The arrival code is compared only in Pickup mode with a delegate, the departure code
            // in every other case. Example: in Pickup mode, if the current airport's IATA code
            // equals the flight's arrival code, selection proceeds at once; otherwise the flight
            // is kept and the matching airport is fetched, continuing in the AirportsSuccess
            // handler.
            if (delegate == null || mode != SelectLocationFragment.SelectLocationMode.Pickup) {
                airportCode = flights.get(0).departureAirportCode;
            } else {
                airportCode = flights.get(0).arrivalAirportCode;
            }

            if (airport.iata.equals(airportCode)) {
                selectedFlight = flights.get(0);
                proceedWithPickupOptionsAndFlightSelection();
            } else {
                showProgressBar();
                selectedFlight = flights.get(0);
                new GetAirports(airportCode).execute();
            }
        }

        // A separate check rather than an else branch; an empty list shows a dialog offering to
        // dismiss it or to skip without a flight.
        if (flights.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SelectFlightActivity.this);
            builder.setTitle(App.getSpannedWithColor(getString(R.string.flight_info_flight_not_found), Data.uiPreferences.getThemeColor()));
            builder.setMessage(R.string.flight_info_flight_not_found_message);
            builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.flight_info_skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    skip();
                    dialog.dismiss();
                }
            });

            App.showCustomizedAlertDialog(this, builder.create());
        }
    }

    @Subscribe
    public void on(NetworkingEvents.AirportsSuccess event) {
        hideProgressBar();

        // Continues only when a flight is pending. The intended code follows the same Pickup and
        // delegate rule as the single-match case; if no returned airport matches it, nothing
        // further happens.
        if (selectedFlight != null) {
            String intendedAirportIataCode;
            if (delegate == null || mode != SelectLocationFragment.SelectLocationMode.Pickup) {
                intendedAirportIataCode = selectedFlight.departureAirportCode;
            } else {
                intendedAirportIataCode = selectedFlight.arrivalAirportCode;
            }

            for (Airport airport : event.content) {
                if (airport.iata.equals(intendedAirportIataCode)) {
                    this.airport = airport;
                    // Passing the stored flight back through flightSelected compares the newly set
                    // airport with the same code before going on.
                    flightSelected(selectedFlight);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        hideProgressBar();
        // Shows the message carried by the event.
        App.showAlertDialog(this, -1, event.content, R.string.ok);
    }

    // FLIGHT SELECTION PROCEDURE ==================================================================
    public void flightSelectedFromConfirmFlightDetailsDialog(ScheduledFlight selectedFlight) {
        showProgressBar();
        flightSelected(selectedFlight);
    }

    @Override
    public void flightSelected(ScheduledFlight selectedFlight) {
        // The same code as the single-match path; a null or different airport triggers
        // GetAirports, and the AirportsSuccess handler calls back into this method once the
        // airport is found.
        String airportCode = delegate == null || mode != SelectLocationFragment.SelectLocationMode.Pickup
                ? selectedFlight.departureAirportCode : selectedFlight.arrivalAirportCode;
        if (airport == null || !airport.iata.equals(airportCode)) {
            showProgressBar();
            this.selectedFlight = selectedFlight;
            new GetAirports(airportCode).execute();
        } else {
            this.selectedFlight = selectedFlight;
            proceedWithPickupOptionsAndFlightSelection();
        }
    }

    private void notifyFlightSelectedAndClose() {
        // RESULT_OK is set only when the delegate was actually notified.
        if (delegate != null) {
            delegate.airportSelected(mode, airport, selectedFlight);
            setResult(Activity.RESULT_OK);
        }
        hideProgressBar();
        onBackPressed();
    }

    private void proceedWithPickupOptionsAndFlightSelection() {
        // Chooses between the extra pickup-options step and closing at once.
        if (pickOptionsShouldBeOffered())
            displayPickupOptionsStep();
        else
            notifyFlightSelectedAndClose();
    }

    /**
     * After a flight is accepted the button becomes confirm, so a second tap reports the flight
     * instead of looking it up again.
     */
    private void displayPickupOptionsStep() {
        hideProgressBar();
        pickupOptionsButton.setVisibility(View.VISIBLE);
        validateAndConfirmButton.setText(R.string.flight_info_confirm_button);
        validateAndConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyFlightSelectedAndClose();
            }
        });
        // Any edit of the flight number returns the screen to the validate step, so a changed
        // number must be looked up again before it can be confirmed.
        flightNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Removed first so the watcher fires only once; displayPickupOptionsStep adds a
                // fresh one each time it runs.
                flightNumberField.removeTextChangedListener(this);
                displayValidateFlightStep();
            }

        });
    }

    private void displayValidateFlightStep() {
        pickupOptionsButton.setVisibility(View.GONE);
        validateAndConfirmButton.setText(R.string.flight_info_validate_button);
        validateAndConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }

    // PRIVATE =====================================================================================


    private void datePicked(Date date) {
        this.date = date;
        dateField.setText(formatDate(date));
    }

    // PUBLIC LOOKUP AIRLINE PROTOCOL ==============================================================
    @Override
    public void airlineSelected(Airline airline) {
        // Fills in only the airline's IATA code and puts the cursor after it, ready for the flight
        // number.
        flightNumberField.setText(airline.iata);
        flightNumberField.setSelection(flightNumberField.getText().length());
        flightNumberField.requestFocus();
    }

    // PRIVATE =====================================================================================


    private String formatDate(Date date) {
        return DateUtil.Format.asMediumDateOnly(date);
    }

    // EMPTY DRAWER ================================================================================
    @Override
    protected View findDrawer() {
        // This screen has no navigation drawer, so both finders return null.
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }

}
