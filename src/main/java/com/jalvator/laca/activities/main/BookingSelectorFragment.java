package com.jalvator.laca.activities.main;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.Charge;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.ImageUtil;
import com.jalvator.laca.util.SettingsUtils;
import com.jalvator.laca.views.PageControlView;

import java.util.ArrayList;
import java.util.Date;

public class BookingSelectorFragment extends Fragment {

    // UI constants
    public static final @ColorInt int INACTIVE_TITLE_COLOR = Color.parseColor("#b6b6b6");

    // FIELDS

    private Delegate delegate;

    // Booking fields
    private Address pickupAddress;
    /**
     * Pickup is held either as pickupAddress or as pickupAirport with an optional flight. Each
     * pickupSelected overload nulls the other form, so at most one of address and airport is
     * non-null.
     */
    private Airport pickupAirport;
    private ScheduledFlight pickupFlight;
    /**
     * Dropoff uses the same either/or form; the dropoffSelected overloads and clearDropoff each
     * reset the fields they don't set.
     */
    private Address dropoffAddress;
    private Airport dropoffAirport;
    private ScheduledFlight dropoffFlight;
    /**
     * Replaced in place by stopsChanged. getStops returns this same list, so edits made by callers
     * land here directly.
     */
    private ArrayList<Address> stops = new ArrayList<>();
    /**
     * updateTimeLayout fills a null pickupTime from the pickup flight's arrival time, so this
     * field can change during a redraw.
     */
    private Date pickupTime;
    /**
     * An optional end time. When set, areLookupParamsSet can pass without any dropoff location.
     */
    private Date dropoffTime;
    private VehicleTypeWithRate vehicleType;
    private PaymentType paymentType;
    private CreditCard creditCard;
    /**
     * Both start empty rather than null. The layout methods call isEmpty on them, so they must
     * stay non-null.
     */
    private String noteToDriver = "";
    private String enteredPromoCode = "";

    /**
     * Null until chargesLoaded. vehicleTypeSelected resets it, and while it is null the
     * price-details view stays hidden.
     */
    private ArrayList<Charge> charges;

    public String getNoteToDriver() {
        return noteToDriver;
    }

    /**
     * Most change callbacks set this to true, but the pickup callbacks leave it as it is. Nothing
     * here sets it back to false; only the public setter does.
     */
    private boolean bookingParamsChanged;

    public void setBookingParamsChanged(boolean bookingParamsChanged) {
        this.bookingParamsChanged = bookingParamsChanged;
    }

    public boolean getBookingParamsChanged() {
        return bookingParamsChanged;
    }

    // Elements
    private ElementBind pickup;
    private ElementBind dropoff;
    private ElementBind time;
    private ElementBind vehicle;
    private ElementBind payment;
    private ElementBind driverNote;
    private ElementBind promoCode;
    /**
     * The price-details view inside the vehicle row. It is clickable only while the loaded charges
     * add up to a non-zero total.
     */
    private View vehiclePriceDetails;

    // Book View
    private View bookView;
    private View bookViewSeparator;
    private TextView bookViewPrice;
    private PageControlView bookViewProgress;
    /**
     * The last availability state reported through bookingAvailabilityChanged, so that callback
     * fires only when the state flips. setBookingAvailable overwrites it without notifying the
     * delegate.
     */
    private boolean bookingAvailable;

    // Loader
    private View vehicleLoader;

    public interface Delegate {
        /*** Book ***/

        // Pickup
        void selectPickup();
        void selectPickupFlight();

        // Dropoff
        void selectDropoff();
        void selectDropoffFlight();
        void addFirstStop();
        void manageStops();

        // Time
        void selectTime();

        // Vehicle
        void selectVehicle();
        /**
         * Requested whenever a change leaves areLookupParamsSet true. vehicleTypeSelected and
         * paymentSelected also require a vehicle to be chosen.
         */
        void rateLookup();

        // Payment
        void selectPayment();

        // Note to driver
        void addNoteToDriver();

        // Promo Code
        void addPromoCode();

        // Book
        void startPerformingBooking();

        /*** General ***/

        boolean isCheckoutInProgress();
        /**
         * Called only when bookingAvailable flips, from updateLayoutBeforeRateLookup.
         */
        void bookingAvailabilityChanged();
        void hideBookNowButton();
        void showBookNowButton();

        /*** Price details ***/

        void showPriceDetails();
    }
    
    // GETTERS

    public int getPaymentTypeId(int defaultId) {
        // Returns the caller's fallback while no payment type is selected. For example,
        // getPaymentTypeId(-1) returns -1 in that state.
        if (paymentType == null) {
            return defaultId;
        } else {
            return paymentType.id;
        }
    }

    public int getCreditCardId(int defaultId) {
        // Same rule for the card: the fallback is returned while creditCard is null.
        if (creditCard == null) {
            return defaultId;
        } else {
            return creditCard.id;
        }
    }

    public ArrayList<Charge> getCharges() {
        return charges;
    }

    public VehicleTypeWithRate getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleTypeWithRate vehicleType) {
        // Stores the vehicle without redrawing, clearing charges or starting a lookup, unlike
        // vehicleTypeSelected.
        this.vehicleType = vehicleType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public ScheduledFlight getPickupFlight() {
        return pickupFlight;
    }

    public ScheduledFlight getDropoffFlight() {
        return dropoffFlight;
    }

    public ArrayList<Address> getStops() {
        return stops;
    }

    public void setBookingAvailable(boolean bookingAvailable) {
        // Sets the flag silently. The next transition check in updateLayoutBeforeRateLookup
        // compares against this value.
        this.bookingAvailable = bookingAvailable;
    }

    // SETTERS

    public void setPromoCode(String title) {
        // Changes only the promo row's title, not enteredPromoCode. The row is bound in
        // onViewCreated, so this needs the view.
        promoCode.setTitle(title);
    }

    public String getEnteredPromoCode() {
        return enteredPromoCode;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Address getPickupAddress() {
        return pickupAddress;
    }
    public Airport getPickupAirport() {
        return pickupAirport;
    }
    public Address getDropoffAddress() {
        return dropoffAddress;
    }
    public Airport getDropoffAirport() {
        return dropoffAirport;
    }
    public Date getPickupTime() {
        return pickupTime;
    }
    public Date getDropoffTime() {
        return dropoffTime;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_booking_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each listener reads delegate when the click happens, so the delegate may be set after
        // binding but before the first tap.
        pickup = ElementBind.Build(view.findViewById(R.id.pickup), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.selectPickup();
            }
        });
        // The flight-tracking area is optional in the row layout, hence the null check. Its tap
        // goes through selectPickupFlight instead of selectPickup.
        View pickupFlightTracking = pickup.holder.findViewById(R.id.flight_tracking_holder);
        if (pickupFlightTracking != null) {
            pickupFlightTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPickupFlight();
                }
            });
        }
        dropoff = ElementBind.Build(view.findViewById(R.id.dropoff), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.selectDropoff();
            }
        });
        View dropoffFlightTracking = dropoff.holder.findViewById(R.id.flight_tracking_holder);
        if (dropoffFlightTracking != null) {
            dropoffFlightTracking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDropoffFlight();
                }
            });
        }
        // Clearing is handled inside the fragment without asking the delegate. It may still start
        // a lookup if the times alone satisfy areLookupParamsSet.
        View clearButton = dropoff.holder.findViewById(R.id.clear_button);
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearDropoff();
                }
            });
        }
        // The stops button goes through manageStops, which decides between adding the first stop
        // and editing the list.
        View stopsButton = dropoff.holder.findViewById(R.id.stops_button);
        if (stopsButton != null) {
            stopsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    manageStops();
                }
            });
        }
        time = ElementBind.Build(view.findViewById(R.id.time), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.selectTime();
            }
        });
        vehicle = ElementBind.Build(view.findViewById(R.id.vehicle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.selectVehicle();
            }
        });
        payment = ElementBind.Build(view.findViewById(R.id.payment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.selectPayment();
            }
        });
        driverNote = ElementBind.Build(view.findViewById(R.id.note), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.addNoteToDriver();
            }
        });
        promoCode = ElementBind.Build(view.findViewById(R.id.promo_code), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.addPromoCode();
            }
        });
        // Assumed present in the vehicle row, since there is no null check. It stays unclickable
        // until chargesLoaded brings a non-zero total.
        vehiclePriceDetails = vehicle.holder.findViewById(R.id.price_details);
        vehiclePriceDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriceDetails();
            }
        });
        vehiclePriceDetails.setClickable(false);

        // Book view
        bookView = view.findViewById(R.id.book_view);
        // The separator, price text and progress view make up the book view's two states, switched
        // by the before/after rate-lookup methods.
        bookViewSeparator = view.findViewById(R.id.vertical_separator);
        bookViewPrice = (TextView) view.findViewById(R.id.book_view_price);

        bookViewProgress = (PageControlView) view.findViewById(R.id.book_view_progress);

        // Taps count only while the book view is clickable. updateLayoutAfterRateLookup enables
        // it, and updateLayoutBeforeRateLookup and resetFields disable it.
        bookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book();
            }
        });

        // Rows get their first, non-animated state before the activity-wide customizer runs over
        // them.
        initToDefault();
        CustomizerPipe.customize(getActivity());
    }

    private void initToDefault() {
        // Without animation, so nothing fades on first display. The vehicle row starts
        // deactivated, and every row starts unchecked.
        pickup.activate(false).setChecked(false).title.setText(R.string.booking_selector_updating_location);
        dropoff.activate(false).setChecked(false).title.setText(R.string.booking_selector_select_dropoff);
        time.activate(false).setChecked(false).title.setText(R.string.booking_selector_select_time);
        vehicle.deactivate(false).setChecked(false).title.setText(R.string.booking_selector_select_vehicle);
        payment.activate(false).setChecked(false).title.setText(R.string.booking_selector_select_payment);
    }

    /**
     * Clears the whole draft but restores payment from the last stored choice. It then redraws
     * every row. The final updateLayoutAfterRateLookup changes nothing, because pickup is now
     * null, so the book view stays unclickable. bookingParamsChanged and bookingAvailable are left
     * untouched.
     */
    public void resetFields() {
        pickupAddress = null;
        pickupAirport = null;
        pickupFlight = null;
        dropoffAddress = null;
        dropoffAirport = null;
        dropoffFlight = null;
        stops.clear();
        pickupTime = null;
        dropoffTime = null;
        vehicleType = null;
        creditCard = SettingsUtils.getLastCreditCard();
        paymentType = SettingsUtils.getLastPaymentType();
        noteToDriver = "";
        enteredPromoCode = "";
        charges = null;

        bookView.setClickable(false);

        updatePickupLayout();
        updateDropoffLayout();
        updateTimeLayout();
        updateVehicleTypeLayout();
        updatePaymentTypeLayout();
        updateNoteToDriverLayout();
        updatePromoCodeLayout();
        updateLayoutAfterRateLookup();
    }

    /**
     * Brings back the stored payment choice without touching the rest of the draft or starting a
     * lookup.
     */
    public void resetPaymentType() {
        creditCard = SettingsUtils.getLastCreditCard();
        paymentType = SettingsUtils.getLastPaymentType();
        updatePaymentTypeLayout();
    }

    @App.IBAction
    public void selectPickup() {
        delegate.selectPickup();
    }
    public void selectPickupFlight() { delegate.selectPickupFlight(); }

    public void selectDropoffFlight() { delegate.selectDropoffFlight(); }

    public void manageStops() {

        // With no stops yet, the host is asked to add the first one; otherwise it is asked to edit
        // the list. Both paths do nothing if no delegate is set.
        if (stops.size() == 0) {
            if (delegate != null) {
                delegate.addFirstStop();
            }
        } else {
            if (delegate != null) {
                delegate.manageStops();
            }
        }
    }

    /**
     * Switching to an address drops any airport and flight. The times are kept, and the time row
     * is redrawn because a flight may have been driving it.
     */
    public void pickupSelected(Address pickupAddress) {
        this.pickupAddress = pickupAddress;
        this.pickupAirport = null;
        this.pickupFlight = null;
        updatePickupLayout();
        updateTimeLayout();

        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }
    /**
     * When a flight is given, its arrival becomes the pickup time and any end time is dropped. For
     * example, a flight landing at 18:20 sets pickupTime to 18:20. Without a flight, both times
     * are kept.
     */
    public void pickupSelected(Airport pickupAirport, ScheduledFlight pickupFlight) {
        this.pickupAddress = null;
        this.pickupAirport = pickupAirport;
        this.pickupFlight = pickupFlight;
        if (pickupFlight != null) {
            this.pickupTime = pickupFlight.arrivalTime;
            this.dropoffTime = null;
        }
        updatePickupLayout();
        updateTimeLayout();

        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }

    @App.IBAction
    public void selectDropoff() {
        delegate.selectDropoff();
    }
    /**
     * Also redraws the time row, since removing a dropoff flight changes what that row shows.
     */
    public void dropoffSelected(Address dropoffAddress) {
        this.dropoffAddress = dropoffAddress;
        this.dropoffAirport = null;
        this.dropoffFlight = null;
        updateDropoffLayout();
        updateTimeLayout();
        bookingParamsChanged = true;
        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }
    /**
     * When a dropoff flight is given, both times are cleared so the time row shows the departure
     * date with a prompt. If a pickup flight exists, updateTimeLayout immediately refills
     * pickupTime from its arrival.
     */
    public void dropoffSelected(Airport dropoffAirport, ScheduledFlight dropoffFlight) {
        this.dropoffAddress = null;
        this.dropoffAirport = dropoffAirport;
        this.dropoffFlight = dropoffFlight;
        if (dropoffFlight != null) {
            this.pickupTime = null;
            this.dropoffTime = null;
        }
        updateDropoffLayout();
        updateTimeLayout();
        bookingParamsChanged = true;
        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }
    /**
     * Unlike the other dropoff changes, this also calls updateLayoutBeforeRateLookup, so the book
     * view goes into its progress state and the book-now button is re-evaluated before any lookup.
     */
    private void clearDropoff() {
        this.dropoffAddress = null;
        this.dropoffAirport = null;
        this.dropoffFlight = null;
        updateDropoffLayout();
        updateTimeLayout();
        bookingParamsChanged = true;
        updateLayoutBeforeRateLookup();

        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }

    /**
     * Copies the given list into the existing one, so the caller's list is not kept. Only the
     * dropoff row shows stops, so only that row is redrawn.
     */
    public void stopsChanged(ArrayList<Address> stopList) {
        stops.clear();
        stops.addAll(stopList);
        updateDropoffLayout();
        bookingParamsChanged = true;
        if (areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }

    @App.IBAction
    public void selectTime() {
        delegate.selectTime();
    }
    /**
     * When the times don't complete the lookup parameters, the book-now button is hidden instead
     * of starting a lookup.
     */
    public void timeSelected(Date pickupTime, Date dropoffTime) {
        this.pickupTime = pickupTime;
        this.dropoffTime = dropoffTime;
        updateTimeLayout();
        bookingParamsChanged = true;
        if (areLookupParamsSet()) {
            delegate.rateLookup();
        } else {
            delegate.hideBookNowButton();
        }
    }

    @App.IBAction
    public void selectVehicle() {
        delegate.selectVehicle();
    }
    /**
     * Charges belong to the previous vehicle, so they are dropped. Passing null clears the vehicle
     * and starts no lookup.
     */
    public void vehicleTypeSelected(VehicleTypeWithRate vehicleType) {
        this.vehicleType = vehicleType;
        this.charges = null;
        updateVehicleTypeLayout();
        bookingParamsChanged = true;
        if (this.vehicleType != null && areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }

    public void rateLookupStarted() {
        updateLayoutBeforeRateLookup();
    }

    public void rateLookupEnded() {
        // Waits one second on the main thread before showing the result, keeping the progress
        // state on screen that long. The runnable reads the fields only when it runs, so changes
        // made during that second are reflected.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                updateLayoutAfterRateLookup();
            }
        }, 1000);
    }

    public void chargesLoaded(ArrayList<Charge> charges) {
        // Only the vehicle row is redrawn, which decides whether the price-details view appears.
        this.charges = charges;
        updateVehicleTypeLayout();
    }

    @App.IBAction
    public void showPriceDetails() {
        delegate.showPriceDetails();
    }

    @App.IBAction
    public void selectPayment() {
        delegate.selectPayment();
    }
    public void paymentSelected(PaymentType paymentType, CreditCard creditCard) {
        this.paymentType = paymentType;
        this.creditCard = creditCard;
        updatePaymentTypeLayout();
        // The changed flag is set only when a payment type is present. Clearing the payment keeps
        // the flag from earlier changes.
        if (this.paymentType != null) {
            bookingParamsChanged = true;
        }
        // A lookup runs only with a vehicle chosen, because payment affects the price only then.
        if (vehicleType != null && areLookupParamsSet()) {
            delegate.rateLookup();
        }
    }

    public void addNoteToDriver() {
        delegate.addNoteToDriver();
    }
    /**
     * No lookup follows, since the note does not affect the price.
     */
    public void noteToDriverAdded(String noteToDriver) {
        this.noteToDriver = noteToDriver;
        bookingParamsChanged = true;
        updateNoteToDriverLayout();
    }

    public void promoCodeAdded(String code) {
        this.enteredPromoCode = code;
        bookingParamsChanged = true;
        updatePromoCodeLayout();
        // The only callback here that also checks the delegate for null before starting the
        // lookup.
        if (areLookupParamsSet() && delegate != null) {
            delegate.rateLookup();
        }
    }

    // Booking
    @App.IBAction
    public void book() {
        delegate.startPerformingBooking();
    }

    // Updating layout

    public void updatePickupLayout() {
        // There are three cases: nothing chosen shows the locating prompt, an address shows street
        // plus city/state, and an airport shows its name. The check mark appears only while
        // checkout is in progress.
        if (pickupAddress == null && pickupAirport == null) {
            pickup.setChecked(false);
            pickup.setTitle(getString(R.string.booking_selector_updating_location));
            pickup.setSubtitle("");
        } else if (pickupAddress != null) {
            pickup.setChecked(delegate.isCheckoutInProgress());
            String street = pickupAddress != null ? pickupAddress.street : "";
            pickup.setTitle(street);
            // An address without a street falls back to its stored name when it is a
            // StoredAddress.
            if (pickup.title.getText().equals("")) {
                if (pickupAddress instanceof StoredAddress) {
                    StoredAddress sa = (StoredAddress) pickupAddress;
                    String storedName = sa.name != null ? sa.name : "";
                    pickup.setTitle(storedName);
                }
            }

            String city = "", state = "";
            if (pickupAddress != null) {
                city = pickupAddress.city != null ? pickupAddress.city : "";
                state = pickupAddress.state != null ? pickupAddress.state : "";
            }

            // The subtitle joins the parts that are present. For example, city "Springfield" with
            // state "IL" gives "Springfield, IL"; a state alone gives "IL"; neither hides the
            // subtitle.
            if (!city.isEmpty() && !state.isEmpty()) {
                pickup.setSubtitle(city + ", " + state);
            } else if (!city.equals("")) {
                pickup.setSubtitle(city);
            } else if (!state.equals("")) {
                pickup.setSubtitle(state);
            } else {
                pickup.setSubtitle("");
            }
        } else {
            pickup.setChecked(delegate.isCheckoutInProgress());
            if (pickupAirport != null) {
                pickup.setTitle(pickupAirport.name != null ? pickupAirport.name : "");
            }
            pickup.setSubtitle("");
        }

        // The flight-tracking area appears only for an airport pickup that has no flight yet.
        boolean showFlightTrackingHolder = true;
        if (pickupAirport == null || pickupFlight != null) {
            showFlightTrackingHolder = false;
        }
        layoutFlight(pickup, showFlightTrackingHolder);
    }

    private void layoutFlight(ElementBind elementBind, boolean showFlightTracking) {
        // Rows without the flight-tracking area are left unchanged.
        View flightTrackingHolder = elementBind.holder.findViewById(R.id.flight_tracking_holder);
        if (flightTrackingHolder != null) {
            flightTrackingHolder.setVisibility(showFlightTracking ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDropoffLayout() {
        // Made visible first, then hidden below only when no dropoff is chosen.
        View clearButton = dropoff.holder.findViewById(R.id.clear_button);
        if (clearButton != null) {
            clearButton.setVisibility(View.VISIBLE);
        }

        if (dropoffAddress == null && dropoffAirport == null) {
            dropoff.setChecked(false);
            dropoff.setTitle(getString(R.string.booking_selector_select_dropoff));
            dropoff.setSubtitle("");
            if (clearButton != null) {
                clearButton.setVisibility(View.GONE);
            }
        } else if (dropoffAddress != null) {
            dropoff.setChecked(true);
            String street = dropoffAddress.street != null ? dropoffAddress.street : "";
            dropoff.setTitle(street);
            if (dropoff.title.getText().equals("")) {
                if (dropoffAddress instanceof StoredAddress) {
                    StoredAddress sa = (StoredAddress) dropoffAddress;
                    String storedName = sa.name != null ? sa.name : "";
                    dropoff.setTitle(storedName);
                }
            }

            String city = dropoffAddress.city != null ? dropoffAddress.city : "";
            String state = dropoffAddress.state != null ? dropoffAddress.state : "";
            if (!city.isEmpty() && !state.isEmpty()) {
                dropoff.setSubtitle(city + ", " + state);
            } else if (!city.isEmpty()) {
                dropoff.setSubtitle(city);
            } else if (!state.isEmpty()) {
                dropoff.setSubtitle(state);
            } else {
                dropoff.setSubtitle("");
            }
        } else {
            dropoff.setChecked(true);
            // A null airport name leaves the title hidden, because setTextToView hides empty text.
            dropoff.setTitle(dropoffAirport.name);
            dropoff.setSubtitle("");
        }

        // The stops label depends on the count. With 0 it offers to add a stop, with 1 it uses the
        // singular text, and otherwise the count goes into the format, e.g. 3 stops gives "3".
        // Unlike the clear button, this view is required to exist.
        if (stops.size() == 0) {
            ((TextView) dropoff.holder.findViewById(R.id.stops_button)).setText(getString(R.string.booking_selector_add_stop));
        } else if (stops.size() == 1) {
            ((TextView) dropoff.holder.findViewById(R.id.stops_button)).setText(getString(R.string.booking_selector_one_stop));
        } else {
            ((TextView) dropoff.holder.findViewById(R.id.stops_button)).setText(getString(R.string.booking_selector_n_stops, String.valueOf(stops.size())));
        }

        boolean showFlightTrackingHolder = true;
        if (dropoffAirport == null || dropoffFlight != null) {
            showFlightTrackingHolder = false;
        }
        layoutFlight(dropoff, showFlightTrackingHolder);
    }

    private void updateTimeLayout() {
        // This fills pickupTime from the pickup flight as a side effect, which the lookup check
        // and later redraws then see.
        if (pickupTime == null) {
            if (pickupFlight != null) {
                pickupTime = pickupFlight.arrivalTime;
            }
        }

        // Flight info is laid out first, using the pickupTime just filled in.
        layoutFlightInfo(this.time, this.pickupFlight, this.dropoffFlight);

        if (pickupTime != null) {
            time.setChecked(true);
            // A single time shows as a date-at-time title. With an end time, the title uses the
            // from-date-time-to-time format.
            if (dropoffTime == null) {
                time.setTitle(DateUtil.Format.asMediumDateAtTime(pickupTime));
            } else {
                String title = String.format(getResources().getString(R.string.from_date_time_to_time), DateUtil.Format.asMediumDateAndTime(pickupTime), DateUtil.Format.asTimeString(dropoffTime));
                time.setTitle(title);
            }
        } else {
            // Without a pickup time, a dropoff flight still provides the date, so the row shows
            // the departure date together with the select-time prompt.
            if (dropoffFlight != null) {
                time.setChecked(false);
                String title = String.format(getString(R.string.date_at_time_string),
                        DateUtil.Format.asMediumDateOnly(dropoffFlight.departureTime),
                        getResources().getString(R.string.booking_selector_select_time));
                time.setTitle(title);
            } else {
                time.setChecked(false);
                time.setTitle(getString(R.string.booking_selector_select_time));
            }
        }
    }

    private void layoutFlightInfo(ElementBind elementBind, ScheduledFlight pickupFlight, ScheduledFlight dropoffFlight) {
        // The time row may not include the flight-info area. When it does, the two offset views
        // are assumed present too.
        View holder = elementBind.holder.findViewById(R.id.flight_arrival_info_holder);
        TextView timeOffset = (TextView)elementBind.holder.findViewById(R.id.flight_time_offset);
        TextView timeOffsetText = (TextView)elementBind.holder.findViewById(R.id.flight_time_offset_text);

        if (holder == null) {
            // This layout has no flight info
            return;
        }

        // A pickup flight takes precedence over a dropoff flight. Only the arriving-flight text is
        // shown, without an offset.
        if (pickupFlight != null) {
            holder.setVisibility(View.VISIBLE);
            timeOffset.setVisibility(View.GONE);
            timeOffsetText.setVisibility(View.GONE);

            TextView arrivalInfo = (TextView)holder.findViewById(R.id.flight_arrival_info);
            String flightInfo = getString(R.string.booking_selector_flight_arriving, pickupFlight.airlineCode + pickupFlight.flightNumber);
            arrivalInfo.setText(flightInfo);
        } else if (dropoffFlight != null) {
            holder.setVisibility(View.VISIBLE);
            TextView arrivalInfo = (TextView)holder.findViewById(R.id.flight_arrival_info);
            String flightInfo = getString(R.string.booking_selector_flight_departing, dropoffFlight.airlineCode + dropoffFlight.flightNumber);
            arrivalInfo.setText(flightInfo);

            if (pickupTime != null) {
                timeOffset.setVisibility(View.VISIBLE);
                timeOffsetText.setVisibility(View.VISIBLE);

                // Shows the gap between pickup and departure as hours and minutes. For example, a
                // 14:30 departure and a 12:45 pickup give 6,300,000 ms = 105 min, which shows as 1
                // h 45 min, before departure. A pickup at 16:15 gives -105 min; integer division
                // truncates toward zero, so abs still gives 1 and 45, with the after-departure
                // text.
                long millis = dropoffFlight.departureTime.getTime() - pickupTime.getTime();
                long offsetMinutes = Math.abs((millis / (1000 * 60)) % 60);
                long offsetHours = Math.abs((millis / (1000 * 60 * 60)));
                timeOffset.setText(getString(R.string.booking_selector_flight_offset, offsetHours, offsetMinutes));

                // A gap of exactly zero takes the after-departure text.
                if (millis > 0) {
                    timeOffsetText.setText(getString(R.string.booking_selector_flight_pickup_before_dropoff_offset));
                } else {
                    timeOffsetText.setText(getString(R.string.booking_selector_flight_pickup_after_dropoff_offset));
                }
            } else {
                timeOffset.setVisibility(View.GONE);
                timeOffsetText.setVisibility(View.GONE);
            }
        } else {
            timeOffset.setVisibility(View.GONE);
            timeOffsetText.setVisibility(View.GONE);
            holder.setVisibility(View.GONE);
        }
    }

    private void updateVehicleTypeLayout() {
        // The row is enabled (with animation) only when the lookup parameters are complete.
        // Enabling runs the colour fade again on every redraw.
        boolean areLookupParamsSetForVehicleChoice = areLookupParamsSet();
        vehicle.setEnabled(areLookupParamsSetForVehicleChoice);

        if (vehicleType != null) {
            vehicle.setTitle(vehicleType.name != null ? vehicleType.name : "");
            vehicle.setSubtitle("");
            vehicle.setChecked(true);
        } else {
            vehicle.setTitle(getString(R.string.booking_selector_select_vehicle));
            vehicle.setSubtitle("");
            vehicle.setChecked(false);
        }

        if (charges == null) {
            vehiclePriceDetails.setVisibility(View.INVISIBLE);
            vehiclePriceDetails.setClickable(false);
        } else {
            // The details are shown only for a non-zero total. An empty list, or charges of +5 and
            // -5, both sum to 0 and keep the view hidden.
            double totalCharges = 0;
            for (Charge c : charges) {
                totalCharges += c.value;
            }

            if (totalCharges != 0) {
                vehiclePriceDetails.setVisibility(View.VISIBLE);
                vehiclePriceDetails.setClickable(true);
            } else {
                vehiclePriceDetails.setVisibility(View.INVISIBLE);
                vehiclePriceDetails.setClickable(false);
            }
        }
    }

    private void updatePaymentTypeLayout() {
        // The card image is hidden first and shown again only by the branches that set it.
        ImageView icon = (ImageView) payment.holder.findViewById(R.id.credit_card_image);
        if (icon != null) icon.setVisibility(View.GONE);

        // A card takes precedence over a payment type. Its labels get a customization tag, and
        // only this branch re-runs the customizer on the row.
        if (creditCard != null) {
            payment.setChecked(true);
            payment.setTitle(creditCard.lastDigits);
            payment.setSubtitle("");
            payment.icon.setVisibility(View.VISIBLE);
            // Tag the labels so the customizer restyles them
            payment.title.setTag(R.id.customization_class, "label");
            payment.subtitle.setTag(R.id.customization_class, "label");
            if (icon != null) {
                icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), ImageUtil.getDrawableIdFromCreditCardType(creditCard.type)));
                icon.setVisibility(View.VISIBLE);
            }

            CustomizerPipe.customize(payment.holder);
        } else if (paymentType != null) {
            payment.setChecked(true);
            payment.setTitle(paymentType.name);
            payment.setSubtitle("");
            payment.icon.setVisibility(View.VISIBLE);

            if (icon != null) {
                // A payment type without a card asks ImageUtil for the drawable of an empty card
                // type.
                icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), ImageUtil.getDrawableIdFromCreditCardType("")));
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            payment.setChecked(false);
            payment.setTitle(getString(R.string.booking_selector_select_payment));
            payment.setSubtitle("");

            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        }
    }

    private void updateNoteToDriverLayout() {
        // An empty note shows the placeholder title instead of blank text.
        if (noteToDriver.isEmpty()) {
            driverNote.setTitle(getString(R.string.booking_selector_note_to_driver));
        } else {
            driverNote.setTitle(noteToDriver);
        }
    }

    private void updatePromoCodeLayout() {
        // Goes through setPromoCode, so only the row title changes here.
        if (enteredPromoCode.isEmpty()) {
            setPromoCode(getResources().getString(R.string.add_promo_code));
        } else {
            setPromoCode(enteredPromoCode);
        }
    }

    /**
     * Always puts the book view into its progress state. The book-now button is shown only with
     * complete lookup parameters, a vehicle and a payment type, and the delegate is notified only
     * when availability flips.
     */
    private void updateLayoutBeforeRateLookup() {
        bookView.setClickable(false);
        bookViewProgress.setVisibility(View.VISIBLE);
        bookViewSeparator.setVisibility(View.VISIBLE);
        bookViewProgress.startAnimation();
        bookViewPrice.setVisibility(View.GONE);

        if (areLookupParamsSet() && vehicleType != null && paymentType != null) {
            if (!bookingAvailable) {
                bookingAvailable = true;
                delegate.bookingAvailabilityChanged();
            }
            delegate.showBookNowButton();
        } else {
            delegate.hideBookNowButton();

            if (bookingAvailable) {
                bookingAvailable = false;
                delegate.bookingAvailabilityChanged();
            }
        }
    }

    private void updateLayoutAfterRateLookup() {
        // With anything missing, the book view is left as it is, still in progress state if it was
        // there. Otherwise it becomes tappable and shows the formatted total.
        if (areLookupParamsSet() && vehicleType != null && paymentType != null) {
            bookView.setClickable(true);
            bookViewProgress.setVisibility(View.GONE);
            bookViewProgress.stopAnimation();
            bookViewPrice.setVisibility(View.VISIBLE);
            bookViewPrice.setText(CurrencyUtils.formatCurrency(vehicleType.totalAmount));
            // The separator shows only when the vehicle has a total amount. formatCurrency is
            // called either way.
            if (vehicleType.totalAmount != null) {
                bookViewSeparator.setVisibility(View.VISIBLE);
            } else {
                bookViewSeparator.setVisibility(View.GONE);
            }
        }
    }

    private boolean areLookupParamsSet() {
        // There are two ways to pass. The first is a pickup location, a dropoff location and a
        // pickup time. The second is a pickup location, a pickup time and a dropoff time, with no
        // dropoff location needed. For example, an address pickup with 10:00 and 13:00 passes
        // without a dropoff. Stops, vehicle and payment are not checked.
        boolean pickupAndDropoffCorrect = (pickupAddress != null || pickupAirport != null) && (dropoffAddress != null || dropoffAirport != null) && pickupTime != null;
        boolean timesCorrect = (pickupAddress != null || pickupAirport != null) && pickupTime != null && dropoffTime != null;
        return pickupAndDropoffCorrect || timesCorrect;
    }

    // Convenience classes

    public static class ElementBind {
        /**
         * The views of one row. activate, deactivate and setChecked use icon, check and title
         * without null checks. setTitle and setSubtitle tolerate a missing TextView.
         */
        View holder;
        View icon;
        View check;
        TextView title;
        TextView subtitle;

        public static ElementBind Build(View holder) {
            ElementBind bind = new ElementBind();
            bind.initWith(holder);
            return bind;
        }

        public static ElementBind Build(View holder, View.OnClickListener action) {
            ElementBind bind = new ElementBind();
            bind.initWith(holder, action);
            return bind;
        }

        public void initWith(View holder) {
            this.holder = holder;
            this.icon = holder.findViewById(R.id.icon);
            this.check = holder.findViewById(R.id.checkout_check);
            this.title = (TextView) holder.findViewById(R.id.title);
            this.subtitle = (TextView) holder.findViewById(R.id.subtitle);
        }

        public void initWith(View holder, View.OnClickListener action) {
            initWith(holder);
            holder.setOnClickListener(action);
        }

        public ElementBind setEnabled(boolean enabled) {
            // Both directions animate; initToDefault calls the non-animated forms directly.
            return enabled ? activate() : deactivate();
        }

        public ElementBind activate() {
            return activate(true);
        }

        /**
         * The animated form fades the icon in only if it was not already visible, but always fades
         * the title to the text_color resource. The plain form sets both at once, with the colour
         * taken from the UI preferences.
         */
        public ElementBind activate(boolean animated) {
            if (animated) {
                if (icon.getVisibility() != View.VISIBLE) {
                    icon.setAlpha(0.0f);
                    icon.setVisibility(View.VISIBLE);
                    icon.animate().alpha(1).setDuration(300).start();
                }
                doFadeColorOnUsingColorRes(title, R.color.text_color, 300);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setAlpha(1.0f);
                @ColorInt int color = Data.uiPreferences.getTextColor();
                title.setTextColor(color);
            }
            holder.setClickable(true);
            return this;
        }

        public ElementBind deactivate() {
            return deactivate(true);
        }

        public ElementBind setTitle(String title) {
            setTextToView(this.title, title);
            return this;
        }

        public ElementBind setSubtitle(String subtitle) {
            setTextToView(this.subtitle, subtitle);
            return this;
        }

        /**
         * Null or empty text hides the view, so blank subtitles collapse instead of keeping an
         * empty line.
         */
        private void setTextToView(TextView textView, String text) {
            if (textView != null) {
                textView.setText(text);
                if (text != null && !text.isEmpty()) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The icon and title change only while the icon is visible, so on a row that is already
         * inactive this just disables clicks. The animated path hides the icon at the end of the
         * fade; INVISIBLE keeps its space in the layout.
         */
        public ElementBind deactivate(boolean animated) {
            if (icon.getVisibility() == View.VISIBLE) {
                if (animated) {
                    icon.animate().alpha(0).setDuration(300).withEndAction(new App.AnimationEndCallback() {
                        @Override
                        public void run() {
                            icon.setVisibility(View.INVISIBLE);
                        }
                    }).start();
                    doFadeColorOn(title, INACTIVE_TITLE_COLOR, 300);
                } else {
                    icon.setVisibility(View.INVISIBLE);
                    title.setTextColor(INACTIVE_TITLE_COLOR);
                }
            }
            holder.setClickable(false);
            return this;
        }

        private void doFadeColorOnUsingColorRes(final TextView textView, @ColorRes int colorRes, int duration) {
            int toColor = Data.uiPreferences.getColor(colorRes);
            doFadeColorOn(textView, toColor, duration);
        }

        /**
         * ObjectAnimator calls setTextColor with values from ArgbEvaluator, which blends each
         * channel from the current colour to the target.
         */
        private void doFadeColorOn(final TextView textView, int toColor, int duration) {
            int fromColor = textView.getCurrentTextColor();
            ObjectAnimator colorAnimation = ObjectAnimator.ofObject(textView, "textColor",
                    new ArgbEvaluator(), fromColor, toColor);
            colorAnimation.setDuration(duration);
            colorAnimation.start();
        }

        /**
         * Unchecked uses INVISIBLE rather than GONE, so the row keeps its width and the text does
         * not shift.
         */
        public ElementBind setChecked(boolean checked) {
            if (checked) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.INVISIBLE);
            }
            return this;
        }
    }
}
