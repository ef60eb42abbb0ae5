/*
 * Shows one reservation's details and offers either to cancel it or to call the company. onResume
 * registers on the event bus and requests the reservation by the id taken from the intent. The
 * details response picks the cancel or call action, then requests payment types and, when the
 * reservation has a vehicle type, that vehicle type. Each of those responses clears its waiting
 * flag and calls showDetails(), which renders only once both flags are false, so whichever answer
 * comes last fills the cells. onPause unregisters, so responses arriving while paused are dropped,
 * and every resume fetches everything again.
 */
package com.jalvator.laca.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PriceDetailsDialogFragment;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.ServiceTypeMapping;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.VehicleType;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.CancelReservation;
import com.jalvator.laca.networking.GetPaymentTypes;
import com.jalvator.laca.networking.GetReservationDetails;
import com.jalvator.laca.networking.GetVehicleType;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CurrencyUtils;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.ImageUtil;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class RideDetailsActivity extends BaseDrawerActivity
{

    /**
     * Intent extra holding the reservation id as an int; if the extra is absent, reservationId
     * stays 0.
     */
    public static final String RESERVATION_ID_KEY = "reservation id key";

    private static final String TAG = "RIDE_DETAILS";

    /**
     * Callback contract for being told that a reservation was cancelled.
     */
    public interface Delegate {
        void reservationCancelled(Reservation reservation);
    }

    private int reservationId;

    private Reservation reservation;
    private VehicleType vehicleType;
    private PaymentType paymentType;

    /**
     * Both flags start true so that showDetails() cannot render before the details and their
     * lookups arrive; the details handler sets them again on each load.
     */
    private boolean waitingForVehicleTypes = true;
    private boolean waitingForPaymentTypes = true;
    private boolean cancelRideAlert = true;

    private View pickupInfoHolder;
    private ViewGroup stopsHolder;
    private View dropoffInfoHolder;
    private View timeInfoHolder;
    private View vehicleInfoHolder;
    private View paymentInfoHolder;
    private View noteHolder;
    private TextView totalPrice;
    private View shareButtonView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ride_details);

        Intent intent = getIntent();
        if(intent.hasExtra(RESERVATION_ID_KEY))
        {
            reservationId = intent.getIntExtra(RESERVATION_ID_KEY, -1);
        }

        pickupInfoHolder = findViewById(R.id.pickup_info_holder);
        stopsHolder = (ViewGroup) findViewById(R.id.stops_holder);
        dropoffInfoHolder = findViewById(R.id.dropoff_info_holder);
        timeInfoHolder = findViewById(R.id.time_info_holder);
        vehicleInfoHolder = findViewById(R.id.vehicle_info_holder);
        paymentInfoHolder = findViewById(R.id.payment_info_holder);
        noteHolder = findViewById(R.id.note_holder);
        totalPrice = (TextView) findViewById(R.id.price_label);
        shareButtonView = findViewById(R.id.share_button);

        // Cells start INVISIBLE, so they keep their layout space, and the fill methods reveal them
        // one by one once the data is in.
        pickupInfoHolder.setVisibility(View.INVISIBLE);
        dropoffInfoHolder.setVisibility(View.INVISIBLE);
        timeInfoHolder.setVisibility(View.INVISIBLE);
        vehicleInfoHolder.setVisibility(View.INVISIBLE);
        paymentInfoHolder.setVisibility(View.INVISIBLE);
        noteHolder.setVisibility(View.INVISIBLE);
        totalPrice.setVisibility(View.INVISIBLE);
        shareButtonView.setVisibility(View.GONE);

        findViewById(R.id.price_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceDetails();
            }
        });

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        CustomizerPipe.customize(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        EventBus.register(this);

        showProgressBar();
        // Fetched on every resume, not only on creation, so returning to the screen reloads the
        // reservation; the progress bar is hidden again in showDetails().
        new GetReservationDetails(reservationId).execute();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        EventBus.unregister(this);
    }

    @App.IBAction
    private void showPriceDetails()
    {
        // The dialog fragment is kept in a field and reused across taps, with only its charges and
        // amount refreshed. This relies on the reservation already having been loaded.
        PriceDetailsDialogFragment dialog = priceDetailsDialogFragment;
        if (dialog == null)
        {
            dialog = new PriceDetailsDialogFragment();
        }

        priceDetailsDialogFragment = dialog;

        dialog.setCharges(reservation.charges);
        dialog.setAmount(reservation.totalAmount);

        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    private PriceDetailsDialogFragment priceDetailsDialogFragment;

    public void cancelRide()
    {
        // The formatted pickup time is inserted into the confirmation message, so the user sees
        // which ride is about to be cancelled.
        String time = DateUtil.Format.asLongDateAtTime(reservation.pickupTime);

        cancelRideAlert = true;

        // Argument order matters here: the third string becomes the negative button, which only
        // dismisses, and the fourth becomes the positive button, which runs the cancellation.
        showAlertDialog(
                getString(R.string.ride_details_cancel_ride_title),
                getString(R.string.ride_details_cancel_ride_message, time),
                getString(R.string.ride_details_cancel_ride_cancel_button),
                getString(R.string.ride_details_cancel_ride_ok_button),
                new Runnable() {
                    @Override
                    public void run() {
                        new CancelReservation(reservation).execute();
                    }
                }
        );
    }

    public void callCompany()
    {
        cancelRideAlert = false;

        // If no company phone number has been loaded, the tap does nothing.
        if(Data.companyInfo == null || Data.companyInfo.phone1 == null)
        {
            return;
        }

        // A false result from callNumber is reported to the user with a toast.
        if(!App.callNumber(this, Data.companyInfo.phone1))
        {
            App.showToast(getString(R.string.can_not_make_phone_call));
        }
    }

    /**
     * This screen supplies neither a drawer view nor a drawer layout to the base class.
     */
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

    private void showAlertDialog(String title, String message, String negativeButtonTitle, String positiveButtonTitle, final Runnable callback)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The title is tinted with the theme color. The mask keeps only the low 24 bits and drops
        // alpha, so 0xFF3366CC is written as #3366CC.
        if (title != null && !title.isEmpty())
            builder.setTitle(Html.fromHtml("<font color='" + String.format("#%06X", 0xFFFFFF & Data.uiPreferences.getThemeColor()) + "'>" + title + "</font>"));
        if (message != null && !message.isEmpty())
            builder.setMessage(message);
        // Each button is added only when its label is non-empty, so passing null or an empty
        // string leaves that button out; the negative button only dismisses the dialog.
        if (negativeButtonTitle != null && !negativeButtonTitle.isEmpty())
            builder.setNegativeButton(negativeButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { dialog.dismiss(); }});
        if (positiveButtonTitle != null && !positiveButtonTitle.isEmpty())
            builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { callback.run(); }});

        App.showCustomizedAlertDialog(this, builder.create());
    }

    /*
        Networking
     */

    @Subscribe
    public void on(NetworkingEvents.ReservationDetailsSuccess event)
    {
        reservation = event.content;

        // The action button can be set up right away because it depends only on the reservation
        // and the system preferences, not on the lookups.
        setupCancelButton();

        waitingForPaymentTypes = true;
        // A vehicleTypeId of 0 means no vehicle type is requested. showDetails() then waits only
        // for payment types, and the vehicle cell shows "not specified".
        waitingForVehicleTypes = reservation.vehicleTypeId != 0;

        if(reservation.vehicleTypeId != 0)
        {
            new GetVehicleType(reservation.vehicleTypeId).execute();
        }

        new GetPaymentTypes().execute();
    }

    @Subscribe
    public void on(NetworkingEvents.VehicleTypeSuccess event)
    {
        vehicleType = event.content;

        waitingForVehicleTypes = false;
        // The vehicle lookup is done; this renders only if the payment types have already arrived.
        showDetails();
    }

    @Subscribe
    public void on(NetworkingEvents.PaymentTypesSuccess event)
    {
        // The event content is cast through a raw ArrayList to reach the PaymentType element type.
        ArrayList<PaymentType> paymentTypes = (ArrayList<PaymentType>) (ArrayList) event.content;

        // The first type whose id matches the reservation's paymentTypeId is used. If none
        // matches, paymentType keeps its previous value, which is null on the first load.
        for(PaymentType paymentType : paymentTypes)
        {
            if(paymentType.id == reservation.paymentTypeId)
            {
                this.paymentType = paymentType;
                break;
            }
        }

        waitingForPaymentTypes = false;
        showDetails();
    }

    /**
     * Reached after the user confirms in cancelRide()'s dialog and CancelReservation succeeds.
     */
    @Subscribe
    public void on(NetworkingEvents.CancelReservationSuccess event)
    {
        BookingResultDialogFragment dialog = new BookingResultDialogFragment();
        // Uses the reservation carried by the event, which shadows the field, for the pickup date
        // shown in the result dialog.
        Reservation reservation = event.content;
        dialog.setDate(reservation.pickupTime);
        // type of the result shown: cancellation
        dialog.setType(BookingResultDialogFragment.CANCEL);
        // Dismissing or cancelling the result dialog finishes this activity.
        dialog.setOnDismissOrCancel(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    /*
        UI methods
     */

    private void showDetails()
    {
        // Both lookup handlers call this method. The first to arrive returns here and the later
        // one renders: for example, if payment types arrive first, the vehicle type response does
        // the rendering.
        if(waitingForPaymentTypes || waitingForVehicleTypes)
            return;

        hideProgressBar();

        // The progress bar is hidden before this check, so a null reservation leaves the cells
        // hidden without a spinner.
        if(reservation == null)
            return;

        TextView headerView = (TextView) findViewById(R.id.header);
        headerView.setText("#" + reservation.confirmationNumber);
        showView(headerView);

        fillPickupCell();
        fillStops();
        fillDropoffCell();
        fillTimeCell();
        fillVehicleCell();
        fillPaymentCell();
        fillNoteCell();

        // The total is formatted as currency and only then revealed; it starts invisible like the
        // cells.
        String totalPriceDescription = CurrencyUtils.formatCurrency(Double.valueOf(reservation.totalAmount));
        totalPrice.setText(totalPriceDescription);
        showView(totalPrice);
    }

    private void fillPickupCell()
    {
        View cell = pickupInfoHolder;

        // The title prefers the street and falls back to the address name when the street comes
        // out empty. An empty city hides the subtitle.
        TextView titleView = (TextView) cell.findViewById(R.id.pickup_title);
        titleView.setText(reservation.pickupAddress.street);

        TextView subtitleView = (TextView) cell.findViewById(R.id.pickup_subtitle);
        subtitleView.setText(reservation.pickupAddress.city);
        if (TextUtils.isEmpty(subtitleView.getText()))
        {
            subtitleView.setVisibility(View.GONE);
        }

        if(titleView.length() == 0)
            titleView.setText(reservation.pickupAddress.name);

        showView(cell);
    }

    private void fillStops()
    {
        // Cleared first because showDetails() runs again after each resume's reload; without this
        // the stops would be appended a second time.
        stopsHolder.removeAllViews();

        for(int i = 0; i < reservation.stops.length; i++)
        {
            // Each stop gets its own inflated row, created with attachToRoot false and added only
            // after it is filled.
            View cell = getLayoutInflater().inflate(R.layout.layout_ride_item, stopsHolder, false);
            fillStop(cell, reservation.stops[i]);
            stopsHolder.addView(cell);
        }

        showView(stopsHolder);
    }

    private void fillStop(View cell, StoredAddress saddr)
    {
        TextView titleView = (TextView) cell.findViewById(R.id.title);
        titleView.setText(saddr.street);

        TextView subtitleView = (TextView) cell.findViewById(R.id.subtitle);
        subtitleView.setText(saddr.city);
        if (TextUtils.isEmpty(subtitleView.getText()))
        {
            subtitleView.setVisibility(View.GONE);
        }

        if(titleView.length() == 0)
            titleView.setText(saddr.name);
    }

    private void fillDropoffCell()
    {
        View cell = dropoffInfoHolder;

        TextView titleView = (TextView) cell.findViewById(R.id.dropoff_title);
        titleView.setText(reservation.dropoffAddress.street);

        TextView subtitleView = (TextView) cell.findViewById(R.id.dropoff_subtitle);
        subtitleView.setText(reservation.dropoffAddress.city);

        // The dropoff falls back from street to name, then to a "no dropoff" label with the
        // subtitle hidden. Unlike pickup, an empty city alone does not hide the subtitle.
        if(titleView.length() == 0)
            titleView.setText(reservation.dropoffAddress.name);

        if (TextUtils.isEmpty(titleView.getText()))
        {
            titleView.setText(getString(R.string.ride_no_dropoff));
            subtitleView.setVisibility(View.GONE);
        }

        showView(cell);
    }

    private void fillTimeCell()
    {
        View cell = timeInfoHolder;

        Date pickupTime = reservation.pickupTime;
        String text;
        if (pickupTime != null)
        {
            ServiceTypeMapping stm = null;

            if (Data.systemPreferences != null)
            {
                stm = Data.systemPreferences.serviceTypeMapping;
            }

            // Hourly rides are recognised by matching the system's default hourly service type id
            // and show a time range. Other rides show a single date and time.
            if (stm != null && stm.defaultHourlyServiceTypeId == reservation.serviceTypeId)     //if it's a Hourly service type.
            {
                // The duration is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, so a duration of 7200 ends two hours after pickup.
                Date endDate = new Date(pickupTime.getTime() + reservation.duration * 1000L);
                String fromDate = DateUtil.Format.asMediumDateAndTime(pickupTime);
                String toDate = DateUtil.Format.asTimeString(endDate);
                text = String.format(getResources().getString(R.string.from_date_time_to_time), fromDate, toDate);
            }
            else
                text = DateUtil.Format.asMediumDateAtTime(pickupTime);

            ((TextView) cell.findViewById(R.id.time_title)).setText(text);
        }
        else
        {
            ((TextView) cell.findViewById(R.id.time_title)).setText("");
        }

        showView(cell);
    }

    private void fillVehicleCell()
    {
        View cell = vehicleInfoHolder;

        ((TextView) cell.findViewById(R.id.vehicle_title)).setText(vehicleType != null ? vehicleType.name : getString(R.string.ride_details_not_specified));

        showView(cell);
    }

    private void fillPaymentCell()
    {
        View cell = paymentInfoHolder;

        ((TextView) cell.findViewById(R.id.payment_title)).setText(paymentType != null ? paymentType.name : "");

        ImageView iconView = ((ImageView) cell.findViewById(R.id.credit_card_image));
        if(iconView != null)
        {
            // A null paymentType passes null to the icon lookup, and the icon is made visible
            // whatever drawable comes back.
            iconView.setImageDrawable(ContextCompat.getDrawable(this, ImageUtil.getDrawableIdFromCreditCardType(paymentType != null ? paymentType.type : null)));
            iconView.setVisibility(View.VISIBLE);
        }

        showView(cell);
    }

    private void fillNoteCell()
    {
        View cell = noteHolder;

        // When there is no note, the cell is set to GONE rather than INVISIBLE, so it takes no
        // space.
        if(reservation.note != null && reservation.note.length() > 0)
        {
            TextView noteView = (TextView) cell.findViewById(R.id.note_text);
            noteView.setText(reservation.note);
            showView(cell);
        }
        else
        {
            cell.setVisibility(View.GONE);
        }
    }

    private void setupCancelButton()
    {
        boolean cancelAllowed;
        int cancelAllowedUpTo;

        // Without system or online-reservation preferences, the action button is left as the
        // layout defines it, with no listener.
        if (Data.systemPreferences == null || Data.systemPreferences.ores == null)
        {
            return;
        }

        cancelAllowed = Data.systemPreferences.ores.cancelAndModifyReservationAllowed;
        // The limit arrives in seconds and is converted to milliseconds: 3600 becomes 3,600,000,
        // which is one hour.
        cancelAllowedUpTo = Data.systemPreferences.ores.cancelAndModifyReservationAllowedUpTo * 1000;
        Log.d(TAG, "limit: " + (cancelAllowedUpTo / 1000));

        Date cancelAndModifyAllowedLimit = new Date();
        cancelAndModifyAllowedLimit.setTime(cancelAndModifyAllowedLimit.getTime() + cancelAllowedUpTo);

        TextView actionButtonText = (TextView) findViewById(R.id.action_button_text);

        // Cancel is offered only when it is allowed and pickup is later than now plus the limit.
        // With a one-hour limit, a ride 30 minutes away gets the call-company action instead.
        if (cancelAllowed && cancelAndModifyAllowedLimit.getTime() < reservation.pickupTime.getTime())
        {
            actionButtonText.setText(R.string.cancel);
            actionButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelRide();
                }
            });
        }
        else
        {
            actionButtonText.setText(R.string.ride_details_call_company_call);
            actionButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callCompany();
                }
            });
        }
    }
}
